package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;

/**
 * Selects a matched city and returns it in result intent.
 */
class CityClickListener implements View.OnClickListener {
    final CitySelectListNew.CityListAdapter adapter;
    private final CitySelectParseBean city;

    CityClickListener(CitySelectListNew.CityListAdapter adapter, CitySelectParseBean city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        // The abbr and city name are saved as the recent city's id and name. The whole
        // CitySelectParseBean goes back under "didi_cityselect_result" with RESULT_OK.
        this.adapter.activity.saveRecentCity(this.city.getAbbr(), this.city.getCityName());
        this.adapter.activity.launchIntent.putExtra("didi_cityselect_result", this.city);
        this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.launchIntent);
        this.adapter.activity.finish();
    }
}
