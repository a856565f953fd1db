/*
 * On click, shows the shared loading dialog with the obtaining-location text and asks the map
 * fragment for a new location with requestLocation(false).
 */
package com.qualarel.didi.business.view;

import android.view.View;

import com.qualarel.didi.business.R;

class LocateClickListener implements View.OnClickListener {
    final BDMapFragment fragment;
    LocateClickListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onClick(View view) {
        BDMapFragment.showLoading(fragment.getString(R.string.obtaining_location), false);
        fragment.requestLocation(false);
    }
}
