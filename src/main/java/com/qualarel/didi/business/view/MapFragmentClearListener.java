/*
 * Zooms the map out while turning autoLocate off, so MapStatusListener skips its address lookup
 * for the next finished map move.
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.util.MapHelper;

class MapFragmentClearListener implements View.OnClickListener{
	final BDMapFragment fragment;

    MapFragmentClearListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

	@Override
	public void onClick(View view) {
        fragment.autoLocate = false;
        MapHelper.zoomOut(fragment.mapView);
    }
}
