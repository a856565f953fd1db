/*
 * Logs when the marker it was built with is tapped. It returns false, so the tap is not consumed
 * and the map's default marker handling still runs.
 */
package com.qualarel.didi.business.order;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.qualarel.didi.business.debug.Logger;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	private final Marker marker;

	MarkerClickListener(Order_DiDiDemandInfo activity, Marker marker) {
		this.activity = activity;
		this.marker = marker;
	}

	final Order_DiDiDemandInfo activity;

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.equals(this.marker)) {
			Logger.debug("Order_DiDiDemandInfo", "点击了地图marker");
		}
		return false;
	}
}
