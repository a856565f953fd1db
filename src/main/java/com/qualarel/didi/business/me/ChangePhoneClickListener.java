/*
 * Starts the PersonalSettingChagePhoneOne screen from account management; the intent carries no
 * extras.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class ChangePhoneClickListener implements View.OnClickListener {
    final PersonalSettingAccountManage activity;

    ChangePhoneClickListener(PersonalSettingAccountManage ref) {
        this.activity = ref;
    }
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, PersonalSettingChagePhoneOne.class);
        activity.startActivity(intent);
    }
}
