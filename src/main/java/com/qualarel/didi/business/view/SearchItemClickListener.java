package com.qualarel.didi.business.view;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.util.MapHelper;

/**
 * Picking a search result centres the map on it and closes the result panel.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final BDMapFragment fragment;

    SearchItemClickListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> objectActivity, View objectActivity2, int i1, long l1) {
        LatLng latLng = new LatLng(
                ((LocationInfo) BDMapFragment.poiItems.get(i1)).getLatitude(),
                ((LocationInfo) BDMapFragment.poiItems.get(i1)).getLongitude());
        fragment.locationText.setText(((LocationInfo) BDMapFragment.poiItems.get(i1)).getAdcode());
        BDMapFragment.hideKeyboard(BDMapFragment.activity);
        // Off before animating, so the finish event doesn't repeat the lookup that requestAddress
        // makes just below.
        fragment.autoLocate = false;
        MapHelper.animateToLatLng(latLng, fragment.baiduMap);
        fragment.requestAddress(latLng, ((LocationInfo) BDMapFragment.poiItems.get(i1)).getAdcode(), false);
        // Every read of poiItems.get(i1) happens above; the list is only cleared after them.
        BDMapFragment.poiItems.clear();
        BDMapFragment.switchPanel(0);
    }
}
