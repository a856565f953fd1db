/*
 * Handles a POI lookup result for the map fragment. It stores the location's clone as the shared
 * selectedPoi and shows either its description or its adcode in locationText. It then refills the
 * fragment's cityPoiItems and asks the fragment to redraw the list.
 */
package com.qualarel.didi.business.view;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.MapHelper;

import java.util.ArrayList;
import java.util.List;

class HotLocationCallback implements MapHelper.GeoPoiCallback{
	final BDMapFragment fragment;
	private final boolean showDetail;

    HotLocationCallback(BDMapFragment mapFragment, boolean flag) {
        fragment = mapFragment;
        showDetail = flag;
    }

	@Override
	public void onResult(String s, LocationInfo locationInfo, List list) {
        BDMapFragment.selectedPoi = (LocationInfo) locationInfo.clone();

        if (showDetail) {
            this.fragment.locationText.setText(locationInfo.getLocationDescribe());
        } else {
            this.fragment.locationText.setText(locationInfo.getAdcode());
        }
        if (this.fragment.cityPoiItems == null) {
            this.fragment.cityPoiItems = new ArrayList<>();
        }
        // The same list object is reused and emptied, so a null result leaves an empty list and
        // triggers a no-hot-location toast.
        this.fragment.cityPoiItems.clear();
        if (list != null) {
            this.fragment.cityPoiItems.addAll(list);
        } else {
            BDMapFragment.showToast(BusinessApplication.getInstance().getString(R.string.no_hot_location), LoadingToast.LoadState.LOAD_FAILURE);
        }
        // Runs even on a null list, so the shown list is cleared in that case.
        this.fragment.updatePoiList(this.fragment.cityPoiItems, -1);
    }

	@Override
	public void onFailure() {
        BDMapFragment.showToast(this.fragment.getString(R.string.no_result), LoadingToast.LoadState.LOAD_FAILURE);
    }
}
