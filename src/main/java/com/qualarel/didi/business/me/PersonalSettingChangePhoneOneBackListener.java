/*
 * Back button handler for the first change-phone step; it goes through onBackPressed so that the
 * activity's own back handling applies.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingChangePhoneOneBackListener implements View.OnClickListener {
    final PersonalSettingChagePhoneOne one;

    PersonalSettingChangePhoneOneBackListener(PersonalSettingChagePhoneOne one) {
        this.one = one;
    }

    @Override
    public void onClick(View v) {
        one.onBackPressed();
    }
}
