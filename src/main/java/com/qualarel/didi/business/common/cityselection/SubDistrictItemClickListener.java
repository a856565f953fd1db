package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies second-level district selection.
 */
class SubDistrictItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectList activity;

    SubDistrictItemClickListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // openedCountryRow picks the country and openedDistrict the district, both set by earlier
        // clicks. Position is the sub-district index, so the result carries the full path.
        this.activity.saveSelectedCountry(((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getName(), ((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getCityId());
        this.activity.intent.putExtra("didizengshilist_result", this.activity.buildCityResult(1, ((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getName(), this.activity.openedDistrict, position));
        this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
        this.activity.finish();
    }
}
