/*
 * Shows the add-distribution guide popup at most while a stored counter is below 1. It reads
 * guide_add_distribution from the guide_setting preferences and looks up the view with id 3. Only
 * when that view exists does it show a GuidePopup anchored to it and save the counter plus one. If
 * the view is missing, nothing is shown or saved, so a later run can try again.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.PreferencesHelper;
import com.qualarel.didi.business.view.GuidePopup;

class ShopMyDistributionGuideRunnable implements Runnable {
    final ShopMyDistribution distribution;

    ShopMyDistributionGuideRunnable(ShopMyDistribution distribution) {
        super();
        this.distribution = distribution;
    }

    @Override
    public void run() {

        // 取出设置，判断是否已经显示过引导，如果没有显示过，就显示引导，并把计数加1
        PreferencesHelper helper = new PreferencesHelper(distribution, "guide_setting");

        int isShow = helper.getInt("guide_add_distribution");
        // 弹出guide
        View target = distribution.findViewById(3);
        if (isShow < 1 && target != null) {
            GuidePopup popupWindow = new GuidePopup(distribution, target, false);
            popupWindow.setNoticeImage(R.drawable.guide_notice_add_item);
            popupWindow.setIconImage(R.drawable.qudaili_ico, 0.8f);
            popupWindow.show();

            helper.putString("guide_add_distribution", String.valueOf(++isShow));

        }
    }
}
