/*
 * Tracks whether the password field holds at least 8 characters and stores the result in the
 * fragment's pwdValid flag, which MobileTextWatcher also reads. After each edit it sets the login
 * button background from the flags.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

class PwdTextWatcher implements TextWatcher {
    final PwdLoginFragment owner;

    PwdTextWatcher(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts raw characters: "abcdefg" (7) clears the flag, and "abcdefgh" (8) sets it.
        if (s.toString().length() >= 8) {
            owner.pwdValid = true;
        } else {
            owner.pwdValid = false;
        }

        if (owner.pwdValid && owner.mobileValid) {
            owner.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        } else {
            owner.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        }
    }

}
