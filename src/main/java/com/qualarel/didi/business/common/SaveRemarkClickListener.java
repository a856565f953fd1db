/*
 * Save button of the address input dialog. It writes the trimmed remark into the static
 * LocationActivity.selectedLocation through setTime and blanks fields that only repeat another
 * field. It then returns the location as the activity's OK result and closes the activity through
 * onBackPressed.
 */
package com.qualarel.didi.business.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.view.DialogInputEditText;

class SaveRemarkClickListener implements View.OnClickListener {
    private final DialogInputEditText remarkEdit;
    final LocationActivity.AddressInputDialog owner;

    SaveRemarkClickListener(LocationActivity.AddressInputDialog owner, DialogInputEditText remarkEdit) {
        this.owner = owner;
        this.remarkEdit = remarkEdit;
    }

    @Override
    public void onClick(View v) {
        if (remarkEdit.getText().toString().trim() == null) {
            LocationActivity.selectedLocation.setTime("");
        } else {
            // With no selected location there is nothing to save or return, so the click is
            // ignored.
            if (LocationActivity.selectedLocation == null)
                return;
            LocationActivity.selectedLocation.setTime(remarkEdit.getText().toString().trim());
        }

        // A district equal to its city, or a street equal to its adcode, is cleared so each value
        // reaches the caller once; district C with city C returns an empty district.
        if (LocationActivity.selectedLocation.getDistrict().equals(LocationActivity.selectedLocation.getCity())) {
            LocationActivity.selectedLocation.setDistrict("");
        }
        if (LocationActivity.selectedLocation.getStreet().equals(LocationActivity.selectedLocation.getAdcode())) {
            LocationActivity.selectedLocation.setStreet("");
        }

        // The launching intent is reused as result data, so its original extras go back along with
        // location_result.
        Intent intent = owner.activity.getIntent();
        intent.putExtra("location_result", LocationActivity.selectedLocation);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.onBackPressed();
    }
}
