/*
 * Close button handler for the first change-phone step; it acts the same as back by calling the
 * activity's onBackPressed.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class PersonalSettingChangePhoneOneCloseListener implements View.OnClickListener {
    final PersonalSettingChagePhoneOne one;

    PersonalSettingChangePhoneOneCloseListener(PersonalSettingChagePhoneOne one) {
        this.one = one;
    }

    @Override
    public void onClick(View v) {
        one.onBackPressed();
    }
}
