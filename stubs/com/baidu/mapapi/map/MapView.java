// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (a map renderer no registry serves):
// a ViewGroup holding one BaiduMap; it draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class MapView extends ViewGroup {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	}

	// Nothing is drawn, so there is nothing to pause, resume or free.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
