/*
 * Dialog listener for SettingPwdFragment. Confirming registers with the trimmed confirm password
 * and an empty referrer, and cancelling clears the referrer field so it can be entered again.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.view.RemindDialog;

class PwdViewListener implements RemindDialog.RemindListener {
    final SettingPwdFragment owner;

    PwdViewListener(SettingPwdFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSure() {
        this.owner.requestRegister(this.owner.mobile, this.owner.secondPwdInput.getText().toString().trim(), this.owner.extraInfo, "");
    }

    @Override
    public void onCancel() {
        this.owner.recomIdInput.setText("");
    }
}
