// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.UiSettings: only the member the app calls.
package com.baidu.mapapi.map;

public class UiSettings {

	private boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}
}
