/*
 * When the main screen's scroll view reaches its bottom, shows a guide bubble anchored to the
 * my-sale text view. It fires only when bubblesShown is true, guideState is below 1 and the user's
 * cid equals "10". It then increments guideState and stores it under guide_good_manage in
 * guidePrefs. With guideState at 0, the bubble shows once, guideState becomes 1, and that blocks
 * any further showing.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.GuidePopup;
import com.qualarel.didi.business.view.OverScrollViewCustom;

class ShopMainGuideListener implements OverScrollViewCustom.BottomListener {
    final ShopMainActivity activity;

    ShopMainGuideListener(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomReached() {
        if (this.activity.bubblesShown && this.activity.guideState < 1 && BusinessApplication.getInstance().getUserInfo().getCid().equals("10")) {
            View showView = this.activity.saleLayout.findViewById(R.id.act_shop_main_mysale_tv);
            Logger.debug("bitmap", "showView.getwidth=" + showView.getWidth() + ";showView.getheight=" + showView.getHeight());
            this.activity.bubbleDialog = new GuidePopup(this.activity, showView, false);
            this.activity.bubbleDialog.setNoticeImage(R.drawable.guide_notice_shop_manage);
            this.activity.bubbleDialog.setBackgroundImage(R.drawable.guide_bg_good_manage);
            this.activity.bubbleDialog.show();
            this.activity.guidePrefs.putString("guide_good_manage", String.valueOf(++this.activity.guideState));
        }
    }
}
