/*
 * Handles taps on country rows. In city-only mode it finishes with the row, except in show_city
 * mode, where the tap is ignored. Otherwise it stores the row in openedCountryRow and either
 * returns the country at once as result type 1 or opens its district list in countryGroupListView
 * with the reveal animation. Rows whose pinyin is null, "-" or "--" get their districts from
 * findDomesticDistricts; other rows use their own district list.
 */
package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.qualarel.didi.business.R;

/**
 * Opens selector when a country row is tapped.
 */
class CountryClickListener implements View.OnClickListener {
    final CitySelectList.CountryAdapter adapter;
    private final int position;

    CountryClickListener(CitySelectList.CountryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.activity.onlyShowCity) {
            // In show_city mode a country tap does nothing.
            if (!"show_city".equals(this.adapter.activity.showCityMode)) {
                this.adapter.activity.finishWithCity(this.position);
            }
        } else {
            // openedCountryRow keeps this row for the later district and sub-district clicks.
            this.adapter.activity.dividerView.setVisibility(View.GONE);
            this.adapter.activity.openedCountryRow = this.position;
            this.adapter.activity.titleView.setText(((CityItem) this.adapter.activity.countryDisplayList.get(this.position)).getName());
            // Null, "-" or "--" pinyin marks a row whose districts are looked up by name and row
            // through findDomesticDistricts.
            if (((CityItem) this.adapter.activity.countryDisplayList.get(this.adapter.activity.openedCountryRow)).getPinyin() == null || ((CityItem) this.adapter.activity.countryDisplayList.get(this.adapter.activity.openedCountryRow)).getPinyin().equals("-") || ((CityItem) this.adapter.activity.countryDisplayList.get(this.adapter.activity.openedCountryRow)).getPinyin().equals("--")) {
                // The row counts as having no districts when the lookup returns null or the row's
                // own list is empty.
                if (this.adapter.activity.findDomesticDistricts(((CityItem) this.adapter.activity.countryDisplayList.get(this.position)).getName(), this.adapter.activity.openedCountryRow) == null || ((CityItem) this.adapter.activity.countryDisplayList.get(this.position)).getDistricts().isEmpty()) {
                    this.adapter.activity.countryGroupListView.setVisibility(View.GONE);
                    CityItem city = (CityItem) this.adapter.activity.countryDisplayList.get(this.position);
                    // Without a city id nothing is returned, and the screen stays with the
                    // district list hidden.
                    if (city.getCityId() != null) {
                        if (city.getPinyin() == null) {
                            this.adapter.activity.findDomesticDistricts(city.getName(), this.position);
                        }
                        this.adapter.activity.saveSelectedCountry(city.getName(), city.getCityId());
                        // Type 1 marks a country result; -1 for both indexes means the country
                        // itself was chosen.
                        this.adapter.activity.intent.putExtra("didizengshilist_result", this.adapter.activity.buildCityResult(1, city.getName(), -1, -1));
                        this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.intent);
                        this.adapter.activity.finish();
                        return;
                    }
                    return;
                }
                // All other lists are hidden so only countryGroupListView shows the districts;
                // later district taps read openedCountryRow to find this row.
                this.adapter.activity.cityListContainer.setVisibility(View.GONE);
                this.adapter.activity.cityListLayout.setVisibility(View.GONE);
                this.adapter.activity.countryCityListView.setVisibility(View.GONE);
                this.adapter.activity.cityGroupListView.setVisibility(View.GONE);
                this.adapter.activity.countryGroupListView.setVisibility(View.VISIBLE);
                this.adapter.activity.districtAdapter = this.adapter.activity.new DistrictAdapter(this.adapter.activity.getApplicationContext(), this.adapter.activity.findDomesticDistricts(((CityItem) this.adapter.activity.countryDisplayList.get(this.position)).getName(), this.adapter.activity.openedCountryRow));
                this.adapter.activity.countryGroupListView.setAdapter(this.adapter.activity.districtAdapter);
                this.adapter.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.adapter.activity.getApplicationContext(), R.anim.list_visible));
            } else if (!((CityItem) this.adapter.activity.countryDisplayList.get(this.position)).getDistricts().isEmpty()) {
                this.adapter.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.adapter.activity.getApplicationContext(), R.anim.list_visible));
                this.adapter.activity.cityListContainer.setVisibility(View.GONE);
                this.adapter.activity.cityListLayout.setVisibility(View.GONE);
                this.adapter.activity.countryCityListView.setVisibility(View.GONE);
                this.adapter.activity.cityGroupListView.setVisibility(View.GONE);
                this.adapter.activity.countryGroupListView.setVisibility(View.VISIBLE);
                this.adapter.activity.districtAdapter = this.adapter.activity.new DistrictAdapter(this.adapter.activity.getApplicationContext(), ((CityItem) this.adapter.activity.countryDisplayList.get(this.position)).getDistricts());
                this.adapter.activity.countryGroupListView.setAdapter(this.adapter.activity.districtAdapter);
            } else {
                // A row with no districts is returned as the chosen country, again only when it
                // has a city id.
                this.adapter.activity.countryGroupListView.setVisibility(View.GONE);
                CityItem city = (CityItem) this.adapter.activity.countryDisplayList.get(this.position);
                if (city.getCityId() != null) {
                    if (city.getPinyin() == null) {
                        this.adapter.activity.findDomesticDistricts(city.getName(), this.position);
                    }
                    this.adapter.activity.saveSelectedCountry(city.getName(), city.getCityId());
                    this.adapter.activity.intent.putExtra("didizengshilist_result", this.adapter.activity.buildCityResult(1, city.getName(), -1, -1));
                    this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.intent);
                    this.adapter.activity.finish();
                }
            }
        }
    }
}
