/*
 * Tapping the map background hides the soft keyboard through the fragment's shared activity; POI
 * taps return false and do nothing here.
 */
package com.qualarel.didi.business.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
	final BDMapFragment fragment;

    MapClickListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

	@Override
	public void onMapClick(LatLng latLng) {
        BDMapFragment.hideKeyboard(BDMapFragment.activity);
    }

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}
}
