// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay: only the member the app calls.
package com.baidu.mapapi.map;

public abstract class Overlay {

	// the map showing this overlay; null once it is taken off
	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.overlays.remove(this);
			map = null;
		}
	}
}
