/*
 * Reacts to each edit of the search box. Non-blank text reruns the fragment's initialize once
 * selectedPoi is known; blank text empties poiItems and switches to panel 0.
 */
package com.qualarel.didi.business.view;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher{
	final BDMapFragment fragment;

    SearchTextWatcher(BDMapFragment mapFragment) {
        fragment = mapFragment;
    }

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        if (charSequence.toString().trim().length() > 0) {
            // selectedPoi is set by the location and POI callbacks; until then, typing does not
            // search.
            if (BDMapFragment.selectedPoi != null) {
                fragment.initialize();
            }
        } else {
            if (BDMapFragment.poiItems != null) {
                BDMapFragment.poiItems.clear();
            }
            BDMapFragment.switchPanel(0);
        }
    }
}
