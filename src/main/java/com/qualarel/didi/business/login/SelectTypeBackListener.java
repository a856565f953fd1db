/*
 * Back-button click handler that passes the click to BussinessSelectType's onBackPressed.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class SelectTypeBackListener implements View.OnClickListener {
    final BussinessSelectType owner;

    SelectTypeBackListener(BussinessSelectType owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
