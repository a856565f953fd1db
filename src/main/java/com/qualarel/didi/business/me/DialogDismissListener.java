/*
 * Popup item listener that only closes the PersonalInfo photo dialog, without opening the camera
 * or the album.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.view.BasePopupWindow;

class DialogDismissListener implements BasePopupWindow.PopupItemClickListener {

    final PersonalInfo personalInfo;

    DialogDismissListener(PersonalInfo personalInfo)  {
        this.personalInfo = personalInfo;
    }

    @Override
    public void onItemClick(View v) {
        personalInfo.photoDialog.dismiss();
    }
}
