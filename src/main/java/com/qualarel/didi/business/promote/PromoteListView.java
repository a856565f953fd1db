/*
 * ListView meant to sit inside a ScrollView. On touch down it asks the ScrollView not to
 * intercept, so the list scrolls by itself, and on up or cancel it lets the ScrollView intercept
 * again. onMeasure can cap its height. setScrollView must be called before the first touch reaches
 * the list.
 */
package com.qualarel.didi.business.promote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class PromoteListView extends ListView {

	private ScrollView scrollView;
	
	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	/**
	 * Stays 0 until setFixedHeight is called, which caps the height at 0; a value of -1 or less
	 * keeps the parent's height spec.
	 */
	private int fixedHeight;
	
	public void setFixedHeight(int fixedHeight) {
		this.fixedHeight = fixedHeight;
	}
	
	public PromoteListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PromoteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PromoteListView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Disallow is set on DOWN and cleared on UP or CANCEL; MOVE changes nothing, so the
            // parent stays blocked for the whole gesture.
            setParentIntercept(false);
            break;

        case MotionEvent.ACTION_MOVE:
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            setParentIntercept(true);
            break;

        }
        return super.onInterceptTouchEvent(ev);
	}
	
	private void setParentIntercept(boolean b) {
        // Inverts the flag: letting the parent intercept means disallow is false.
        scrollView.requestDisallowInterceptTouchEvent(!b);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// For example, fixedHeight 300 passes AT_MOST 300, so the list measures to at most 300
		// pixels; -1 passes the parent's spec unchanged.
		super.onMeasure(widthMeasureSpec, fixedHeight > -1 ? MeasureSpec.makeMeasureSpec(fixedHeight,MeasureSpec.AT_MOST) : heightMeasureSpec);
	}
}
