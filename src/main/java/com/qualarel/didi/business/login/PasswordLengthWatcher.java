/*
 * Watches the confirm-password field of SettingPwdFragment. After each edit it sets the fragment's
 * confirmValid flag and cuts text longer than 16 characters back to 16 with a toast. It then sets
 * the submit view's background based on pwdValid and confirmValid.
 */
package com.qualarel.didi.business.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class PasswordLengthWatcher implements TextWatcher {
    final SettingPwdFragment owner;

    PasswordLengthWatcher(SettingPwdFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // confirmValid becomes true from 8 characters up, so 7 characters gives false and 8 gives
        // true; null text counts as invalid.
        if (s != null && s.toString().length() >= 8) {
            this.owner.confirmValid = true;
        } else {
            this.owner.confirmValid = false;
        }
        if (s != null && s.toString().length() > 16) {
            LoadingToast.showLoadingToast(this.owner.context, "不能超过16个字", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
            // Calling setText inside afterTextChanged runs this watcher again with 16 characters,
            // which passes the length check and ends the loop; setSelection(16) keeps the cursor
            // at the end.
            this.owner.secondPwdInput.setText(s.toString().substring(0, 16));
            this.owner.secondPwdInput.setSelection(16);
        }
        if (this.owner.pwdValid && this.owner.confirmValid) {
            this.owner.submitText.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        } else {
            this.owner.submitText.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        }
    }
}
