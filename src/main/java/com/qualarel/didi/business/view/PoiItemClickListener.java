/*
 * Handles a tap in the nearby-POI list by filling the shared selectedPoi from the PoiInfo at that
 * position, and notifies the fragment's poiListener when one is set.
 */
package com.qualarel.didi.business.view;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.qualarel.didi.business.util.MapHelper;

/**
 * Picking a nearby POI moves the map there and copies it into the shared selectedPoi. position must
 * index cityPoiItems.
 */
class PoiItemClickListener implements AdapterView.OnItemClickListener{
    final BDMapFragment fragment;

    PoiItemClickListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first so MapStatusListener skips its address lookup when this move finishes.
        fragment.autoLocate = false;
        MapHelper.animateToCoords(((PoiInfo) fragment.cityPoiItems.get(position)).location.latitude,
                ((PoiInfo) fragment.cityPoiItems.get(position)).location.longitude, fragment.baiduMap);
        // selectedPoi must already exist, as set by HotLocationCallback or LocateResultCallback;
        // only its fields are overwritten here.
        BDMapFragment.selectedPoi.setLatitude(((PoiInfo) fragment.cityPoiItems.get(position)).location.latitude);
        BDMapFragment.selectedPoi.setLongitude(((PoiInfo) fragment.cityPoiItems.get(position)).location.longitude);
        // The POI name goes into the adcode field and its address into locationDescribe, the two
        // fields HotLocationCallback shows.
        BDMapFragment.selectedPoi.setAdcode(((PoiInfo) fragment.cityPoiItems.get(position)).name);
        BDMapFragment.selectedPoi.setLocationDescribe(((PoiInfo) fragment.cityPoiItems.get(position)).address);
        fragment.locationText.setText(((PoiInfo) fragment.cityPoiItems.get(position)).name);
        if (fragment.poiListener != null) {
            fragment.poiListener.onPoiSelected(BDMapFragment.selectedPoi);
        }
    }
}
