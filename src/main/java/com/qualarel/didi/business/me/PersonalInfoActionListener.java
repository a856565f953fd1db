/*
 * Popup item listener that starts the camera from the PersonalInfo photo dialog; unlike the album
 * listener, it does not dismiss that dialog.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class PersonalInfoActionListener implements BasePopupWindow.PopupItemClickListener {

    final PersonalInfo personalInfo;

    PersonalInfoActionListener(PersonalInfo personalInfo)  {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onItemClick(View v) {
        personalInfo.openCamera();
    }
}
