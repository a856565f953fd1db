/*
 * Sets the stored user info's auth field to "2" and saves it through BusinessApplication. It then
 * shows the attestationed drawable in the main screen's auth image; ShopMainUnattestedRunnable
 * does the same with "0".
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.BusinessInfo;

class ShopMainAttestedRunnable implements Runnable {
    final ShopMainActivity activity;

    ShopMainAttestedRunnable(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BusinessInfo info = BusinessApplication.getInstance().getUserInfo();
        info.setAuth("2");
        BusinessApplication.getInstance().saveUserInfo(info);
        this.activity.authImage.setImageResource(R.drawable.attestationed);
    }
}
