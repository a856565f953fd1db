/*
 * ScrollView that, once a BottomListener is set, calls onBottomReached on every scroll change
 * whose top offset plus view height reaches the vertical scroll range, so it can fire again on
 * each change that lands there.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OverScrollViewCustom extends ScrollView {

	
	private BottomListener bottomListener;
	
	public OverScrollViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public OverScrollViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public OverScrollViewCustom(Context context) {
		super(context);
	}
	@Override
	protected void onScrollChanged(int l,int t,int oldl,int oldt) {
		if (bottomListener != null) {
			// Example: height 800 and range 2000 fire for t of 1200 or more.
			if (t+getHeight()>=computeVerticalScrollRange()) {
				bottomListener.onBottomReached();
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	public void setBottomListener(BottomListener listern){
		this.bottomListener=listern;
	}
	
	
	
	
	
	/**
	 * 滚动监听
	 * */
	public static interface BottomListener {
		void onBottomReached();
	}
}
