/*
 * Applies a received device location to the map fragment. It closes and drops the shared loading
 * dialog and stores the location's clone as selectedPoi. It then puts a point marker there, whose
 * handle is kept in the fragment's marker field.
 */
package com.qualarel.didi.business.view;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.util.MapHelper;

class LocateResultCallback implements MapHelper.LocationCallback{
	final BDMapFragment fragment;
	private final boolean enableButton;

    /**
     * enableButton true re-enables the search box. False removes the previous marker, or clears the whole
     * map when there is none.
     */
    LocateResultCallback(BDMapFragment mapFragment, boolean enableButton) {
        this.fragment = mapFragment;
        this.enableButton = enableButton;
    }

	@Override
	public void onLocationReceived(LocationInfo locationInfo) {
        if (BDMapFragment.loadingDialog != null && BDMapFragment.loadingDialog.isShowing()) {
            BDMapFragment.loadingDialog.dismiss();
            // Nulled so a later call skips the dismiss.
            BDMapFragment.loadingDialog = null;
        }
        BDMapFragment.selectedPoi = (LocationInfo) locationInfo.clone();

        if (enableButton) {
            BDMapFragment.searchEditText.setEnabled(true);
        } else {
            if (this.fragment.marker != null) {
                this.fragment.marker.remove();
            } else {
                this.fragment.baiduMap.clear();
            }
        }

        // Keeping the marker lets the next false-mode result remove just this marker instead of
        // clearing the map.
        this.fragment.marker = MapHelper.addMarker(
                BDMapFragment.selectedPoi.getLatitude(), BDMapFragment.selectedPoi
                        .getLongitude(), R.drawable.point, this.fragment.baiduMap, 0, true);
    }

	@Override
	public void onLocationRequested() {

	}

	@Override
	public void onLocationFailed() {

	}
}
