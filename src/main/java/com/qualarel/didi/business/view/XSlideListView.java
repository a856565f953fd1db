package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * SlideListView whose top can also be pulled down by up to one header row (PullHeader). Only a
 * vertical gesture (SlideListView's slideDirection 0) pulls the header.
 */
public class XSlideListView extends SlideListView {
	private final PullHeader header;
	View contentView;
	int contentHeight;

	public XSlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new PullHeader(this);
		contentView = header.contentView;
		getViewTreeObserver().addOnGlobalLayoutListener(new SlideListLayoutListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		header.onTouchEvent(ev, slideDirection == 0, contentHeight);
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		header.computeScroll(contentHeight);
		super.computeScroll();
	}
}
