/*
 * On click, reruns the fragment's initialize only when the shared search box has non-blank text;
 * whitespace-only input does nothing.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
	final BDMapFragment fragment;

    SearchClickListener(BDMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

	@Override
	public void onClick(View view) {
        if (BDMapFragment.searchEditText.getText().toString().trim().length() > 0){
            this.fragment.initialize();
        }
    }
}
