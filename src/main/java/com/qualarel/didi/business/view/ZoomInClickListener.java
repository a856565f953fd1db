package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.util.MapHelper;

class ZoomInClickListener implements View.OnClickListener {
	final BDMapFragment fragment;

	ZoomInClickListener(BDMapFragment mapFragment) {
		this.fragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		// Like zooming out, clearing autoLocate makes MapStatusListener skip the next address lookup once.
		fragment.autoLocate = false;
		MapHelper.zoomIn(fragment.mapView);
	}
}
