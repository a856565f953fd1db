/*
 * Shows a guide popup over the add button while a per-tag count in the guide_setting preferences
 * is below 1. After showing it, the count is raised.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.PreferencesHelper;
import com.qualarel.didi.business.view.GuidePopup;

class ShopServiceItemGuideRunnable implements Runnable {
	private final ShopMainServiceItemActivity activity;

	ShopServiceItemGuideRunnable(ShopMainServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int tips = 0;
		PreferencesHelper settingHelper = new PreferencesHelper(
				activity, "guide_setting");
		// Tag 0 reads the add server count and tag 1 the add combo count; any other tag leaves
		// tips at 0.
		if (activity.serverTag == 0) {
			tips = settingHelper.getInt("guide_add_server");
		} else if (1 == activity.serverTag) {
			tips = settingHelper.getInt("guide_add_combo");
		}

		// The add button is found by view id 3; if it is absent, no popup is shown and nothing is
		// stored.
		View addBtn = activity.findViewById(3);
		if (tips < 1 && null != addBtn) {
			GuidePopup gp = new GuidePopup(activity, addBtn,
					false);
			gp.setNoticeImage(R.drawable.guide_notice_add_item);
			gp.setBackgroundImage(R.drawable.guide_bg_add_item);
			gp.show();

			// The incremented count is stored as a string, e.g. 0 becomes "1". With a tag other
			// than 0 or 1 the popup shows but no count is written.
			if (activity.serverTag == 0) {
				settingHelper.putString("guide_add_server",
						String.valueOf(++tips));
			} else if (1 == activity.serverTag) {
				settingHelper.putString("guide_add_combo",
						String.valueOf(++tips));
			}
		}
	}

}
