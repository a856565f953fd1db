/*
 * Popup item listener that opens the photo album from the PersonalInfo screen and then dismisses
 * that screen's photo dialog.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class PersonalInfoConfirmListener implements BasePopupWindow.PopupItemClickListener {

    final PersonalInfo personalInfo;

    PersonalInfoConfirmListener(PersonalInfo personalInfo)  {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onItemClick(View v) {
        personalInfo.openAlbum();
        personalInfo.photoDialog.dismiss();
    }
}
