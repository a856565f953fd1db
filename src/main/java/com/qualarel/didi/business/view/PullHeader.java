package com.qualarel.didi.business.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * The pull-down header of XExpandableListView and XSlideListView: the list's top can be pulled down
 * by up to one header row, and the header springs back when the finger lifts.
 */
class PullHeader {
	// Pull distance is divided by this, so the header follows the finger at a slower pace.
	private static final float OFFSET_RADIO = 1.8f;
	private static final int SCROLL_DURATION = 400;

	private final ListView list;
	private final Scroller scroller;
	// headerView's height is the visible part; contentView keeps its own height.
	private final LinearLayout headerView;
	final View contentView;
	private float lastY = -1;

	PullHeader(ListView list) {
		this.list = list;
		scroller = new Scroller(list.getContext());
		contentView = new View(list.getContext());
		headerView = new LinearLayout(list.getContext());
		headerView.setGravity(Gravity.BOTTOM);
		headerView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (60 * list.getResources().getDisplayMetrics().density)));
		headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
		list.addHeaderView(headerView);
	}

	private int getVisibleHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setVisibleHeight(int height, int contentHeight) {
		ListView.LayoutParams lp = (ListView.LayoutParams) headerView.getLayoutParams();
		// Never less than 0 nor more than one header row.
		lp.height = Math.max(0, Math.min(height, contentHeight));
		headerView.setLayoutParams(lp);
	}

	/** Follows a touch; a move pulls the header only when pull is true. */
	void onTouchEvent(MotionEvent ev, boolean pull, int contentHeight) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pull && list.getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO), contentHeight);
				list.setSelection(0);
			}
			break;
		default:
			lastY = -1;
			int height = getVisibleHeight();
			if (height > 0) {
				scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
				list.invalidate();
			}
			break;
		}
	}

	void computeScroll(int contentHeight) {
		if (scroller.computeScrollOffset()) {
			setVisibleHeight(scroller.getCurrY(), contentHeight);
			list.postInvalidate();
		}
	}
}
