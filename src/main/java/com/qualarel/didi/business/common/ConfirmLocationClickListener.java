/*
 * Handles the confirm button of the location picker. It copies the map's last selected POI, if
 * any, into the static LocationActivity.selectedLocation and rejects a missing or incomplete
 * location with a failure notice. It then either opens the address input dialog, when showAddInput
 * is set, or returns the location to the caller as the activity result. LocationPoiListener and
 * SaveRemarkClickListener read and write the same static field.
 */
package com.qualarel.didi.business.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.BDMapFragment;

class ConfirmLocationClickListener implements View.OnClickListener {

    final LocationActivity owner;

    ConfirmLocationClickListener(LocationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A POI picked on the map replaces the current selection; with none picked, the previously
        // stored location is kept.
        if (BDMapFragment.selectedPoi != null) {
            LocationActivity.selectedLocation = BDMapFragment.selectedPoi;
        }

        if (LocationActivity.selectedLocation == null) {
            owner.showNotice(owner.getString(R.string.map_locate_again), LoadingToast.LoadState.LOAD_FAILURE);
            return;
        }

        if (LocationActivity.selectedLocation.getDistrict() == null || LocationActivity.selectedLocation.getCity() == null
                || LocationActivity.selectedLocation.getProvince() == null) {
            // 没有获取到完整位置，则不能进行下一步
            owner.showNotice(owner.getString(R.string.map_locate_again), LoadingToast.LoadState.LOAD_FAILURE);
            return;
        }

        // The dialog label joins district, city, province and adcode with spaces and drops the
        // district when it equals the city; e.g. D, C, P, A gives "D C P A", while C, C, P, A
        // gives " C P A" with a leading space.
        if (LocationActivity.showAddInput) {
            owner.new AddressInputDialog(owner.context, (LocationActivity.selectedLocation.getDistrict().equals(LocationActivity.selectedLocation.getCity()) ? "" : LocationActivity.selectedLocation
                    .getDistrict()) + " " + LocationActivity.selectedLocation.getCity() + " " + LocationActivity.selectedLocation.getProvince() + " " + LocationActivity.selectedLocation.getAdcode(),
                    owner.getResources().getString(R.string.location_confirm_btn), owner.getResources().getString(R.string.location_cancel_btn),
                    LocationActivity.selectedLocation.getAdcode());
        } else {
            // 回传已选中的地址信息
            if (LocationActivity.selectedLocation.getStreet().equals(LocationActivity.selectedLocation.getAdcode())) {
                // When street and adcode hold the same text, the adcode is blanked so the caller
                // gets it once.
                LocationActivity.selectedLocation.setAdcode("");
            }

            // The launching intent is reused as result data, so its original extras go back along
            // with location_result.
            Intent intent = owner.getIntent();
            intent.putExtra("location_result", LocationActivity.selectedLocation);
            owner.setResult(Activity.RESULT_OK, intent);
            // Closing through onBackPressed runs any override of it in LocationActivity.
            owner.onBackPressed();
        }
    }

}
