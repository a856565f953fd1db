/*
 * Submit handler for the change-password screen that checks the trimmed old, new and confirm
 * fields in a fixed order. At the first failing rule it shows that rule's message and returns.
 * Only when every check passes does it call requestChangePassword with the trimmed old and new
 * passwords.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;

class PersonalSettingModifyPasswordSubmitListener implements View.OnClickListener {
    final PersonalSettingModifyPassword password;

    PersonalSettingModifyPasswordSubmitListener(PersonalSettingModifyPassword password) {
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // The error tip area becomes visible before any check runs, so it stays shown even when
        // every check passes.
        password.errorTipsLayout.setVisibility(View.VISIBLE);
        if (password.oldPwdEdit.getText().toString().trim().equals("") || password.oldPwdEdit.getText().toString().trim() == null) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_oldPssCanNotEmpty), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (password.oldPwdEdit.getText().toString().trim().length() < 6) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_oldPssHintTip), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (password.newPwdEdit.getText().toString().trim().equals("") || password.oldPwdEdit.getText().toString().trim() == null) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_newPssCanNotEmpty), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (password.newPwdEdit.getText().toString().trim().length() < 6) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_newPssHintTip), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (password.confirmPwdEdit.getText().toString().trim().equals("") || password.oldPwdEdit.getText().toString().trim() == null) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_confirmPssCanNotEmpty), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (password.confirmPwdEdit.getText().toString().trim().length() < 6) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_confirmPssHintTip), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (!password.newPwdEdit.getText().toString().trim().equals(password.confirmPwdEdit.getText().toString().trim())) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_pssInputDiff), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else if (password.oldPwdEdit.getText().toString().trim().equals(password.confirmPwdEdit.getText().toString().trim())) {
            password.showMessage(password.getString(R.string.personal_setting_modifyPss_pssCanNotToSame), LoadingToast.LoadState.LOAD_NOIMG);
            return;
        } else {
            password.requestChangePassword(0, password.oldPwdEdit.getText().toString().trim(), password.newPwdEdit.getText().toString().trim());
        }
    }
}
