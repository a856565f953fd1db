/*
 * Click handler for the login fragment's back arrow: it asks the host activity to go back, but
 * only when that host is a PwdLogin.
 */
package com.qualarel.didi.business.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PwdLoginFragment owner;

    BackClickListener(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.context instanceof PwdLogin) {
            ((PwdLogin) owner.context).onBackPressed();
        }
    }
}
