/*
 * Opens the account management screen from the settings center on click, using the center activity
 * itself as the intent's context.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class PersonalSettingCenterAccountListener implements View.OnClickListener {
    final PersonalSettingCenter center;

    PersonalSettingCenterAccountListener(PersonalSettingCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(center, PersonalSettingAccountManage.class);
        center.startActivity(intent);
    }
}
