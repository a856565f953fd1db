/*
 * Hands each touch event and each scroll step to a PullHeader together with contentHeight, before
 * the ExpandableListView's own handling, so the header follows every gesture while the list still
 * scrolls. The header is built from this view, and its contentView is exposed here beside
 * contentHeight.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose top can be pulled down by up to one header row (PullHeader).
 */
public class XExpandableListView extends ExpandableListView {
	private final PullHeader header;
	View contentView;
	int contentHeight;

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new PullHeader(this);
		contentView = header.contentView;
		getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableListLayoutListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// true lets every gesture pull the header, unlike XSlideListView, which allows only
		// vertical ones.
		header.onTouchEvent(ev, true, contentHeight);
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		header.computeScroll(contentHeight);
		super.computeScroll();
	}
}
