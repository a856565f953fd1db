/*
 * Reverse-geocodes the map center each time a map move finishes, unless the fragment's autoLocate
 * flag was cleared; in that case it only sets the flag back to true.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener{
	final BDMapFragment fragment;

    MapStatusListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

	@Override
	public void onMapStatusChange(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
        // autoLocate works as a one-shot skip: code that moves the map itself clears the flag
        // first, so that one move keeps its own selection.
        if (this.fragment.autoLocate){
            LatLng latLng = new LatLng(status.target.latitude,status.target.longitude);
            this.fragment.requestAddress(latLng, null, true);
            if (BDMapFragment.loadingView != null) {
                if (BDMapFragment.loadingView.getVisibility() == View.GONE){
                    BDMapFragment.handler.sendEmptyMessageDelayed(1, 0);
                }
            }
        }else {
            this.fragment.autoLocate = true;
        }
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		
	}
}
