package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * ExpandableListView whose top can be pulled down by up to one header row; the header springs
 * back when the finger lifts.
 */
public class XExpandableListView extends ExpandableListView {
	// Pull distance is divided by this, so the header follows the finger at a slower pace.
	private static final float OFFSET_RADIO = 1.8f;
	private static final int SCROLL_DURATION = 400;

	private float lastY = -1;
	private Scroller scroller;
	// headerView's height is the visible part; contentView keeps its own height.
	private LinearLayout headerView;
	View contentView;
	int contentHeight;

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		contentView = new View(context);
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM);
		headerView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (60 * context.getResources().getDisplayMetrics().density)));
		headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView);
		getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableListLayoutListener(this));
	}

	private int getVisibleHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ListView.LayoutParams lp = (ListView.LayoutParams) headerView.getLayoutParams();
		// Never less than 0 nor more than one header row.
		lp.height = Math.max(0, Math.min(height, contentHeight));
		headerView.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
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
			if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			int height = getVisibleHeight();
			if (height > 0) {
				scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
				invalidate();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setVisibleHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
}
