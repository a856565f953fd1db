/*
 * Next-button handler for the first change-phone step; it decides whether the typed phone needs
 * checking before asking the activity to request an SMS code.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class PersonalSettingChangePhoneOneNextListener implements View.OnClickListener {
    final PersonalSettingChagePhoneOne one;

    PersonalSettingChangePhoneOneNextListener(PersonalSettingChagePhoneOne one) {
        this.one = one;
    }

    @Override
    public void onClick(View v) {
        String phone = one.phoneEdit.getText().toString().trim();
        // With a non-empty openId the typed phone is not checked and the code is requested at
        // once. Without one, an empty box shows the input-phone tip, a number not matching
        // phonePattern shows the format-error tip, and only a match requests the code.
        if (one.openId != null && !"".equals(one.openId)) {
            one.requestSmsCode();
        } else {
            if (phone != null && !"".equals(phone)) {
                if (!phone.trim().matches(one.phonePattern)) {
                    TipsToast.show(one, one.getResources().getString(R.string.personal_setting_phoneOne_phoneFormatError), Toast.LENGTH_SHORT);
                } else {
                    one.requestSmsCode();
                }
            } else {
                TipsToast.show(one, one.getResources().getString(R.string.personal_setting_phoneOne_inputPhone), Toast.LENGTH_SHORT);
            }
        }
    }
}
