/*
 * Receives POI search results for the map fragment, replacing the contents of the shared poiItems
 * and redrawing the city POI list. On failure it shows a no-result toast and empties the list.
 */
package com.qualarel.didi.business.view;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.MapHelper;

import java.util.ArrayList;
import java.util.List;

class SearchResultCallback implements MapHelper.PoiListCallback {
    final BDMapFragment fragment;

    SearchResultCallback(BDMapFragment bdMapFragment) {
        this.fragment = bdMapFragment;
    }

    @Override
    public void onResult(List list) {
        // Results that arrive after the search box was cleared are dropped, so they can't refill a
        // list the user just emptied.
        if (BDMapFragment.searchEditText.getText().toString().trim().length() > 0) {
            if (BDMapFragment.poiItems == null) {
                BDMapFragment.poiItems = new ArrayList<>();
            }
            BDMapFragment.poiItems.clear();
            BDMapFragment.poiItems.addAll(list);
            this.fragment.updateCityPoiList();
        }
    }

    @Override
    public void onFailure() {
        BDMapFragment.showToast(fragment.getString(R.string.no_result), LoadingToast.LoadState.LOAD_FAILURE);

        if (BDMapFragment.poiItems != null) {
            BDMapFragment.poiItems.clear();
        }
        this.fragment.updateCityPoiList();
    }
}
