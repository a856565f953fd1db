/*
 * A GridView that always measures to its full content height instead of the parent's limit.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 高度随内容完全展开
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The right shift by 2 leaves room for a MeasureSpec's two mode bits. With AT_MOST the
		// grid reports the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
