/*
 * Verify-button handler for the second change-phone step; it checks the typed code against the
 * code the activity holds, then picks which bind request to make.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class PersonalSettingChangePhoneTwoVerifyListener implements View.OnClickListener {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoVerifyListener(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onClick(View v) {
        String code = two.codeEdit.getText().toString().trim();
        if (code != null && !"".equals(code)) {
            // The trimmed entry must equal verifyCode exactly. An empty box shows the input tip
            // and a mismatch shows the code-error tip. A match binds a third-party account when
            // openId is non-empty, and binds the phone otherwise.
            if (!code.equals(two.verifyCode)) {
                TipsToast.show(two, two.getResources().getString(R.string.personal_setting_phoneTwo_verificationCodeError), Toast.LENGTH_SHORT);
            } else {
                if (two.openId != null && !"".equals(two.openId)) {
                    two.requestByAction(two.ACTION_BIND_THIRD_PARTY);
                } else {
                    two.requestByAction(two.ACTION_BIND_PHONE);
                }
            }
        } else {
            TipsToast.show(two, two.getResources().getString(R.string.personal_setting_phoneTwo_inputVerificationCode), Toast.LENGTH_SHORT);
        }
    }
}
