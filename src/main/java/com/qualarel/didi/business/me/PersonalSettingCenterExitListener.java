/*
 * Click handler for the settings center's exit button. It shows a reminder dialog with the exit
 * prompt and cancel and OK labels, and passes confirmation to PersonalSettingCenterExitConfirm,
 * which reaches the center through this listener's field.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

class PersonalSettingCenterExitListener implements View.OnClickListener {
    final PersonalSettingCenter center;

    PersonalSettingCenterExitListener(PersonalSettingCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View arg0) {
        new RemindDialog(
                center,
                center.getResources().getString(R.string.personal_setting_center_exit),
                center.getResources().getString(R.string.cancel),
                center.getResources().getString(R.string.dialog_ok),
                new PersonalSettingCenterExitConfirm(this)
        ).show();
    }
}
