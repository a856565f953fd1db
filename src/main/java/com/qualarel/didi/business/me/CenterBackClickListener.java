/*
 * Passes a back-control tap on the settings center screen to the activity's regular back handling.
 */
package com.qualarel.didi.business.me;

import android.view.View;

/**返回
 * @see PersonalSettingCenter*/
class CenterBackClickListener implements View.OnClickListener {
    final PersonalSettingCenter activity;

    CenterBackClickListener(PersonalSettingCenter ref) {
        this.activity = ref;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
