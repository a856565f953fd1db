/*
 * Gives the activity's top bar the content to share for the QR code: two null values, then a page
 * address and an icon image address.
 */
package com.qualarel.didi.business.me;

import android.view.View;

/**分享二维码
 * @see com.qualarel.didi.business.me.PersonalSettingCenter*/
class CenterQrShareClickListener implements View.OnClickListener {
    final PersonalSettingCenter activity;
    CenterQrShareClickListener(PersonalSettingCenter ref) {
        activity = ref;
    }
    @Override
    public void onClick(View v) {
        //分享二维码
        activity.topBar.setShareContent(null, null, "http://www.vendor.example/home/qr/m", "http://src.vendor.example/app/Upload/image/ic_launcher.png");

    }
}
