/*
 * Watches the guide ViewPager: selections are forwarded to the guide, and scroll states drive the
 * exit from the last page. The guide's hasShownTips flag is cleared when a drag starts and set on
 * settling or idle, so it records whether a settle came after the latest drag.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.qualarel.didi.business.login.PwdLogin;

class GuidePageListener implements ViewPager.OnPageChangeListener {
	final DidiBusinessGuide guide;
	GuidePageListener(DidiBusinessGuide guide){
		this.guide = guide;
	}
	@Override
	public void onPageSelected(int position) {
		guide.selectPage(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			guide.hasShownTips = false;
			break;

		case ViewPager.SCROLL_STATE_IDLE:
			// The exit runs only when idle is reached on the last page with no settle since the
			// drag began, so arriving on the last page by a normal swipe does not trigger it.
			if (guide.viewPager.getCurrentItem() == guide.viewPager.getAdapter().getCount() - 1
					&& !guide.hasShownTips) {
				if (!guide.active) {

					// Same exit as GuideClickListener, behind the shared active flag.
					if (guide.lookingMode != 1) {
						Intent intent = new Intent(guide,PwdLogin.class);
						guide.startActivity(intent);
						guide.finish();
					} else {
						guide.finish();
					}
				}
				guide.active = true;
			}
			guide.hasShownTips = true;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			guide.hasShownTips = true;
			break;
		}

	}
}
