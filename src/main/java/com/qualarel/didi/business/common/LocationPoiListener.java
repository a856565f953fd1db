/*
 * Reacts to a POI picked on the BDMapFragment map. It stores a clone of the picked location in the
 * static LocationActivity.selectedLocation, which the confirm and save listeners share. When
 * showAddInput is set, it opens the address input dialog at once, using the same label format as
 * ConfirmLocationClickListener.
 */
package com.qualarel.didi.business.common;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.view.BDMapFragment;

class LocationPoiListener implements BDMapFragment.OnPoiSelectedListener {

    final LocationActivity activity;

    LocationPoiListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(LocationInfo location) {
        if (LocationActivity.selectedLocation == null) {
            LocationActivity.selectedLocation = new LocationInfo();
        }
        // Cloning keeps later edits, such as setTime or the blanking done in
        // SaveRemarkClickListener, off the object the map handed in.
        LocationActivity.selectedLocation = (LocationInfo) location.clone();

        if (LocationActivity.selectedLocation != null && LocationActivity.showAddInput) {
            activity.new AddressInputDialog(activity.context, (LocationActivity.selectedLocation.getDistrict().equals(LocationActivity.selectedLocation.getCity()) ? "" : LocationActivity.selectedLocation.getDistrict())
                    + " " + LocationActivity.selectedLocation.getCity() + " " + LocationActivity.selectedLocation.getProvince() + " " + LocationActivity.selectedLocation.getAdcode(),
                    activity.getResources().getString(R.string.location_confirm_btn),
                    activity.getResources().getString(R.string.location_cancel_btn), LocationActivity.selectedLocation.getAdcode());

        }
    }
}
