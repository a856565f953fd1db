/*
 * Back-button click handler that passes the click to RegisterBuild's onBackPressed.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterBuild owner;

    RegisterBackListener(RegisterBuild owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
