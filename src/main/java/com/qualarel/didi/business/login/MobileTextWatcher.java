/*
 * Tracks whether the phone field holds exactly 11 characters and stores the result in the
 * fragment's mobileValid flag, which PwdTextWatcher also reads. After each edit it sets the login
 * button background from the flags.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

class MobileTextWatcher implements TextWatcher {
    final PwdLoginFragment owner;

    MobileTextWatcher(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts raw, untrimmed characters, so "12345678901" (11) sets the flag and a 10- or
        // 12-character text clears it.
        if (s.toString().length() == 11) {
            owner.mobileValid = true;
        } else {
            owner.mobileValid = false;
        }

        if (owner.mobileValid && owner.pwdValid) {
            owner.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        } else if (!owner.mobileValid) {
            owner.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        }
    }

}
