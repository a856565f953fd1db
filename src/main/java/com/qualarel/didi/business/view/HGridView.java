/*
 * A GridView that by default grows to show every row, and that takes all touch events for itself.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class HGridView extends GridView {

	/**
	 * 为false时高度随内容完全展开，为true时按原测量规格计算，默认为false
	 */
	boolean scrollable = false;

	public HGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 拦截所有触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true claims every touch stream before the child items see it, so events go to
		// the grid's own onTouchEvent.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!scrollable) {
			// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so AT_MOST lets
			// the grid measure its full content height.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
