/*
 * Handles taps in the district list opened for a country row. A district with no sub-districts
 * ends selection at once, returning type 1 with the country name and the district index. Otherwise
 * the index is kept and the sub-district list replaces the district list for the next tap.
 */
package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.qualarel.didi.business.R;

/**
 * Returns the chosen district, or opens its nested list when it has one.
 */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectList activity;

    CountryItemClickListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // openedCountryRow holds the country row opened earlier, and position indexes its districts.
        // A district without sub-districts is returned at once. Otherwise its sub-district list
        // opens.
        if (((District) ((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getDistricts().get(position)).getSubDistricts().isEmpty()) {
            this.activity.saveSelectedCountry(((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getName(), ((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getCityId());
            this.activity.intent.putExtra("didizengshilist_result", this.activity.buildCityResult(1, ((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getName(), position, -1));
            this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
            this.activity.finish();
            return;
        }
        // openedDistrict must be set before the sub-district list appears, because a later
        // sub-district tap builds its result from it.
        this.activity.openedDistrict = position;
        this.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.list_visible));
        // Only the sub-district list stays visible; both district lists are hidden.
        this.activity.countryCityListView.setVisibility(View.VISIBLE);
        this.activity.cityGroupListView.setVisibility(View.GONE);
        this.activity.countryGroupListView.setVisibility(View.GONE);
        // getSubDistricts must not be null for the isEmpty test above; the adapter is given that
        // same list.
        this.activity.subDistrictAdapter = this.activity.new SubDistrictAdapter(this.activity.getApplicationContext(), ((District) ((CityItem) this.activity.countryDisplayList.get(this.activity.openedCountryRow)).getDistricts().get(position)).getSubDistricts());
        this.activity.countryCityListView.setAdapter(this.activity.subDistrictAdapter);
    }
}
