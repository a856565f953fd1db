/*
 * Opens the password change screen from account management with a plain intent that carries no
 * extras.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
    final PersonalSettingAccountManage activity;

    ModifyPasswordClickListener(PersonalSettingAccountManage ref) {
        this.activity = ref;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, PersonalSettingModifyPassword.class);
        activity.startActivity(intent);
    }
}
