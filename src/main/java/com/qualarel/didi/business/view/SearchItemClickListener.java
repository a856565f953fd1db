/*
 * Handles a tap on a search result. It shows the result's adcode, hides the keyboard, moves the
 * map there and requests its address. It then empties the result list and switches panels.
 */
package com.qualarel.didi.business.view;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.util.MapHelper;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final BDMapFragment fragment;

    SearchItemClickListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LatLng latLng = new LatLng(
                ((LocationInfo) BDMapFragment.poiItems.get(position)).getLatitude(),
                ((LocationInfo) BDMapFragment.poiItems.get(position)).getLongitude());
        fragment.locationText.setText(((LocationInfo) BDMapFragment.poiItems.get(position)).getAdcode());
        BDMapFragment.hideKeyboard(BDMapFragment.activity);
        // Cleared so MapStatusListener does not start its own lookup when the animation ends;
        // requestAddress below is called directly instead.
        fragment.autoLocate = false;
        MapHelper.animateToLatLng(latLng, fragment.baiduMap);
        fragment.requestAddress(latLng, ((LocationInfo) BDMapFragment.poiItems.get(position)).getAdcode(), false);
        // Every read of poiItems.get(position) happens above; the list is only cleared after them.
        BDMapFragment.poiItems.clear();
        // Panel 0 is the same one SearchTextWatcher switches to when the search text becomes
        // blank.
        BDMapFragment.switchPanel(0);
    }
}
