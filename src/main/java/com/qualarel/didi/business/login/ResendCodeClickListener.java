/*
 * Click handler that asks the Login owner to request a verification code of type 3 for its stored
 * phone number.
 */
package com.qualarel.didi.business.login;

import android.view.View;

/**
 * 请求验证码
 */

class ResendCodeClickListener implements View.OnClickListener {
    final Login owner;

    ResendCodeClickListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.requestApi(3, owner.phoneNumber, "");
    }

}
