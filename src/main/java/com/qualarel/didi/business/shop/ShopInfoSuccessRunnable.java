/*
 * Applies a successful shop info save locally. It shows the success toast and copies name, address
 * and description from the screen's views into userInfo. It then saves userInfo through
 * BusinessApplication and finishes the activity.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;

class ShopInfoSuccessRunnable implements Runnable {
    final ShopInfoStatusRunnable parent;

    ShopInfoSuccessRunnable(ShopInfoStatusRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.showToast(parent.parent.activity.getResources().getString(R.string.shop_info_success));
        parent.parent.activity.userInfo.setShopName(parent.parent.activity.shopNameView.getText().toString());
        // photoUrl is set only by a successful image upload. When it is null, setShopPhoto is
        // skipped and the earlier photo stays in userInfo.
        if (parent.parent.activity.photoUrl != null) {
            parent.parent.activity.userInfo.setShopPhoto(parent.parent.activity.photoUrl);
        }
        parent.parent.activity.logDebug("myNetImgPath:" + parent.parent.activity.photoUrl);
        parent.parent.activity.userInfo.setShopAddress(parent.parent.activity.shopAddressView.getText().toString());
        parent.parent.activity.userInfo.setShopName(parent.parent.activity.shopNameView.getText().toString());
        parent.parent.activity.userInfo.setShopDescription(parent.parent.activity.descriptionEdit.getText().toString());
        BusinessApplication.getInstance().saveUserInfo(parent.parent.activity.userInfo);
        parent.parent.activity.finish();
    }
}
