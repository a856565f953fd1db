package com.qualarel.didi.business.order;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Receives the touches Order hands over in dispatchTouchEvent. A sideways fling moves the pager
 * one page left or right, when that page exists, and selects the matching tab.
 */
class GestureListener implements GestureDetector.OnGestureListener {
	final Order order;

	GestureListener(Order order) {
		this.order = order;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || Math.abs(e2.getX() - e1.getX()) <= Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		// A fling to the left shows the next page, a fling to the right the previous one.
		int target = order.mainPager.getCurrentItem() + (e2.getX() < e1.getX() ? 1 : -1);
		if (target < 0 || target >= order.mainPager.getAdapter().getCount()) {
			return false;
		}
		order.updateTabSelection(target);
		order.mainPager.setCurrentItem(target);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}
}
