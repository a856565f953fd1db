/*
 * Opens the register flow from the login form by replacing the content of login_frame with a
 * ForgetPwdFragment given 3, where the reset link gives 1. The back stack entry lets Back return
 * to the login form.
 */
package com.qualarel.didi.business.login;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualarel.didi.business.R;

class RegOperateClickListener implements View.OnClickListener {
    final PwdLoginFragment owner;

    RegOperateClickListener(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The shared mode goes to -1 here; the login fragment's onResume sets guestMode again when
        // it comes back.
        PwdLogin.currentMode = -1;
        FragmentTransaction ft = owner.fragmentManager.beginTransaction();
        ft.replace(R.id.login_frame,
                new ForgetPwdFragment(
                        owner.context,
                        owner.fragmentManager, 3));
        ft.addToBackStack(null);
        ft.commit();
    }
}
