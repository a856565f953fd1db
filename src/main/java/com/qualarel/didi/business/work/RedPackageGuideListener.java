/*
 * Shows a one-time red package guide popup when the business screen's scroll view reaches its
 * bottom, but only for users whose cid is "10". The guide counter lives on the activity and is
 * saved through its guideSettings.
 */
package com.qualarel.didi.business.work;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.PreferencesHelper;
import com.qualarel.didi.business.view.GuidePopup;
import com.qualarel.didi.business.view.OverScrollViewCustom;

/**
 * 红包操作引导
 * 
 */
class RedPackageGuideListener implements OverScrollViewCustom.BottomListener {
	final BusinessActivity activity;

	RedPackageGuideListener(BusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBottomReached() {
		// With the counter at 0 the popup shows and the counter becomes 1, so later bottom events
		// skip it. The cid check calls equals on getCid, which therefore must not be null.
		if(activity.redPackageGuideState < 1 && BusinessApplication.getInstance().getUserInfo().getCid().equals("10"))
		{
			View viewGuider = this.activity.sendRedLayout.findViewById(R.id.ll_sendredpage_tv);
			GuidePopup guidePopupRedPackage=new GuidePopup(activity, viewGuider, false);
			guidePopupRedPackage.setNoticeImage(R.drawable.guide_notice_shop_redpackage);
			guidePopupRedPackage.setBackgroundImage(R.drawable.guide_bg_redpackage);
			guidePopupRedPackage.show();
			PreferencesHelper guideSettings = activity.guideSettings;
			// The counter is incremented before it is stored, so "1" is saved after the first
			// show.
			guideSettings.putString("guide_redpackage",
					String.valueOf(++activity.redPackageGuideState));
		}
	}
}
