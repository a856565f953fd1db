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
        // reserveIntTwo picks the country and reserveIntThree the district, both set by earlier
        // clicks. Position is the sub-district index, so the result carries the full path.
        this.activity.saveSelectedCountry(((CityItem) this.activity.countryDisplayList.get(this.activity.reserveIntTwo)).getName(), ((CityItem) this.activity.countryDisplayList.get(this.activity.reserveIntTwo)).getCityId());
        this.activity.intent.putExtra("didizengshilist_result", this.activity.buildCityResult(1, ((CityItem) this.activity.countryDisplayList.get(this.activity.reserveIntTwo)).getName(), this.activity.reserveIntThree, position));
        this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
        this.activity.finish();
    }
}
