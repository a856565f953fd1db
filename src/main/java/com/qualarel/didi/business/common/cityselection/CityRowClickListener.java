/*
 * Handles taps on city rows and picks its behaviour from three flags. With onlyShowCity in
 * show_city mode, the tap toggles the row in selectedCities, allows at most three picks and
 * restyles the row's button. With onlyShowCity and firstCitySelect, or with onlyShowCity off and
 * titleResId not 1, the row is opened: the city list is hidden, the title shows the city, and the
 * city is either returned at once as result type 0 or its district list is shown in
 * cityGroupListView. Every other case finishes straight away through finishWithCity.
 */
package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.qualarel.didi.business.R;

/**
 * Handles city selection based on list context and mode flags.
 */
class CityRowClickListener implements View.OnClickListener {
    /**
     * Enclosing adapter; its cities list backs the rows, and the activity's cityDisplayList is
     * read with the same position.
     */
    final CitySelectList.CityAdapter adapter;
    private final CitySelectList.CityAdapter.CityViewHolder holder;
    /**
     * Row index fixed when the listener is built; it indexes both adapter.cities and the
     * activity's cityDisplayList, so the two lists must line up.
     */
    private final int position;

    CityRowClickListener(CitySelectList.CityAdapter adapter, int position, CitySelectList.CityAdapter.CityViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Index for the unpick loop below.
        int j = 0;
        if (this.adapter.activity.onlyShowCity) {
            if ("show_city".equals(this.adapter.activity.showCityMode)) {
                // With more than three picks already held, the tap shows the limit toast and
                // changes nothing.
                if (this.adapter.activity.selectedCities.size() > 3) {
                    Toast.makeText(this.adapter.activity.getApplicationContext(), this.adapter.activity.getResources().getString(R.string.select_three_city), Toast.LENGTH_SHORT).show();
                } else if (1 == ((CityItem) this.adapter.cities.get(this.position)).selected) {
                    ((CityItem) this.adapter.cities.get(this.position)).selected = 0;
                    // Unpicking: the row gets its normal look back, and the loop drops the
                    // selectedCities entry whose name equals this row's name.
                    this.holder.nameButton.setBackgroundResource(R.drawable.selector_personlist);
                    this.holder.nameButton.setTextColor(this.adapter.activity.getResources().getColor(R.color.personli));
                    while (j < this.adapter.activity.selectedCities.size()) {
                        if (((DidiCityId) this.adapter.activity.selectedCities.get(j)).getCityName().equals(((CityItem) this.adapter.cities.get(this.position)).getName())) {
                            this.adapter.activity.selectedCities.remove(j);
                        }
                        j++;
                    }
                } else if (this.adapter.activity.selectedCities.size() < 3) {
                    // Before adding, a name that is already in selectedCities keeps the row in its
                    // plain style and returns without adding, so the same city is not picked
                    // twice.
                    if (this.adapter.activity.selectedCities.size() > 0) {
                        for (int i = 0; i < this.adapter.activity.selectedCities.size(); i++) {
                            if (((DidiCityId) this.adapter.activity.selectedCities.get(i)).getCityName().equals(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName())) {
                                this.holder.nameButton.setTextColor(this.adapter.activity.getResources().getColor(R.color.black));
                                this.holder.nameButton.setBackgroundResource(R.color.white);
                                return;
                            }
                        }
                    }
                    ((CityItem) this.adapter.cities.get(this.position)).selected = 1;
                    // Picked rows show white text on the middle blue background; selected is now
                    // 1, so the next tap on this row takes the unpick branch.
                    this.holder.nameButton.setTextColor(this.adapter.activity.getResources().getColor(R.color.white));
                    this.holder.nameButton.setBackgroundResource(R.color.middleblue);
                    // The entry's id is the abbr and its name the cityName from cityMap, keyed
                    // by display name, at level 1. cityMap must hold every displayed name or city
                    // is null.
                    DidiCityId didiCityId = new DidiCityId();
                    CitySelectParseBean city = (CitySelectParseBean) this.adapter.activity.cityMap.get(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName());
                    didiCityId.setCityId(city.getAbbr());
                    didiCityId.setCityName(city.getCityName());
                    didiCityId.setLevel(1);
                    // Sizes 0, 1 and 2 may add here, so a list of three entries sends the next
                    // pick to the toast branch below.
                    this.adapter.activity.selectedCities.add(didiCityId);
                } else {
                    // Reached with exactly three picks; a fourth pick is refused with the same
                    // limit toast.
                    Toast.makeText(this.adapter.activity.getApplicationContext(), this.adapter.activity.getResources().getString(R.string.select_three_city), Toast.LENGTH_SHORT).show();
                }
            } else if (this.adapter.activity.firstCitySelect) {
                // openedCityRow keeps this row so CityItemClickListener can return it together
                // with the tapped district.
                this.adapter.activity.cityListLayout.setVisibility(View.GONE);
                // Hiding the city list, its container and the divider leaves room for the district
                // list that may open below.
                this.adapter.activity.cityListContainer.setVisibility(View.GONE);
                this.adapter.activity.dividerView.setVisibility(View.GONE);
                this.adapter.activity.openedCityRow = this.position;
                // The title shows the opened city while its districts are listed.
                this.adapter.activity.titleView.setText(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName());
                // Pinyin that is null, "-" or "--" marks a row whose districts come from
                // findForeignDistricts by name and row, not from the row's own list.
                if (((CityItem) this.adapter.activity.cityDisplayList.get(this.adapter.activity.openedCityRow)).getPinyin() == null || ((CityItem) this.adapter.activity.cityDisplayList.get(this.adapter.activity.openedCityRow)).getPinyin().equals("-") || ((CityItem) this.adapter.activity.cityDisplayList.get(this.adapter.activity.openedCityRow)).getPinyin().equals("--")) {
                    // An empty lookup leaves nothing to drill into: the city is saved and returned
                    // as type 0 with both indexes -1, and the activity ends.
                    if (this.adapter.activity.findForeignDistricts(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), this.adapter.activity.openedCityRow).isEmpty()) {
                        this.adapter.activity.saveSelectedCity(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getCityId());
                        this.adapter.activity.intent.putExtra("didizengshilist_result", this.adapter.activity.buildCityResult(0, ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), -1, -1));
                        this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.intent);
                        this.adapter.activity.finish();
                        return;
                    }
                    // Otherwise the looked-up districts fill cityGroupListView and slide in; the
                    // country group list is hidden so only one district list shows. The lookup
                    // runs again for the adapter, so it must give the same list as the check
                    // above.
                    this.adapter.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.adapter.activity.getApplicationContext(), R.anim.list_visible));
                    this.adapter.activity.cityGroupListView.setVisibility(View.VISIBLE);
                    this.adapter.activity.countryGroupListView.setVisibility(View.GONE);
                    this.adapter.activity.districtAdapter = this.adapter.activity.new DistrictAdapter(this.adapter.activity.getApplicationContext(), this.adapter.activity.findForeignDistricts(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), this.adapter.activity.openedCityRow));
                    this.adapter.activity.cityGroupListView.setAdapter(this.adapter.activity.districtAdapter);
                } else if (this.adapter.activity.findForeignDistricts(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), this.adapter.activity.openedCityRow).isEmpty()) {
                    // For other rows the same lookup still decides: when it is empty, the city is
                    // returned at once with both indexes -1.
                    this.adapter.activity.saveSelectedCity(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getCityId());
                    this.adapter.activity.intent.putExtra("didizengshilist_result", this.adapter.activity.buildCityResult(0, ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), -1, -1));
                    this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.intent);
                    this.adapter.activity.finish();
                } else {
                    this.adapter.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.adapter.activity.getApplicationContext(), R.anim.list_visible));
                    this.adapter.activity.cityGroupListView.setVisibility(View.VISIBLE);
                    this.adapter.activity.countryGroupListView.setVisibility(View.GONE);
                    // Here the row's own districts fill the list, so a later district tap's
                    // position indexes this row's getDistricts.
                    this.adapter.activity.districtAdapter = this.adapter.activity.new DistrictAdapter(this.adapter.activity.getApplicationContext(), ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getDistricts());
                    this.adapter.activity.cityGroupListView.setAdapter(this.adapter.activity.districtAdapter);
                }
            } else {
                // City-only mode outside show_city and firstCitySelect finishes directly with this
                // row.
                this.adapter.activity.finishWithCity(this.position);
            }
        } else if (this.adapter.activity.titleResId == 1) {
            // With onlyShowCity off, titleResId 1 skips the district step and finishes with the
            // row.
            this.adapter.activity.finishWithCity(this.position);
        } else {
            // Same opening flow as the firstCitySelect branch, used when onlyShowCity is off.
            this.adapter.activity.cityListLayout.setVisibility(View.GONE);
            this.adapter.activity.cityListContainer.setVisibility(View.GONE);
            this.adapter.activity.dividerView.setVisibility(View.GONE);
            // Later district taps read openedCityRow to find this city again.
            this.adapter.activity.openedCityRow = this.position;
            this.adapter.activity.titleView.setText(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName());
            // Null, "-" or "--" pinyin again selects the findForeignDistricts lookup instead of
            // the row's own districts.
            if (((CityItem) this.adapter.activity.cityDisplayList.get(this.adapter.activity.openedCityRow)).getPinyin() == null || ((CityItem) this.adapter.activity.cityDisplayList.get(this.adapter.activity.openedCityRow)).getPinyin().equals("-") || ((CityItem) this.adapter.activity.cityDisplayList.get(this.adapter.activity.openedCityRow)).getPinyin().equals("--")) {
                // No looked-up districts: save the city and return it as type 0 with no district
                // chosen.
                if (this.adapter.activity.findForeignDistricts(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), this.adapter.activity.openedCityRow).isEmpty()) {
                    this.adapter.activity.saveSelectedCity(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getCityId());
                    this.adapter.activity.intent.putExtra("didizengshilist_result", this.adapter.activity.buildCityResult(0, ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), -1, -1));
                    this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.intent);
                    this.adapter.activity.finish();
                    return;
                }
                // The lookup result fills cityGroupListView, which is shown while the country
                // group list is hidden.
                this.adapter.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.adapter.activity.getApplicationContext(), R.anim.list_visible));
                this.adapter.activity.cityGroupListView.setVisibility(View.VISIBLE);
                this.adapter.activity.countryGroupListView.setVisibility(View.GONE);
                this.adapter.activity.districtAdapter = this.adapter.activity.new DistrictAdapter(this.adapter.activity.getApplicationContext(), this.adapter.activity.findForeignDistricts(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), this.adapter.activity.openedCityRow));
                this.adapter.activity.cityGroupListView.setAdapter(this.adapter.activity.districtAdapter);
            } else if (this.adapter.activity.findForeignDistricts(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), this.adapter.activity.openedCityRow).isEmpty()) {
                // An empty lookup returns the city right away, even for rows with normal pinyin.
                this.adapter.activity.saveSelectedCity(((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getCityId());
                this.adapter.activity.intent.putExtra("didizengshilist_result", this.adapter.activity.buildCityResult(0, ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getName(), -1, -1));
                this.adapter.activity.setResult(Activity.RESULT_OK, this.adapter.activity.intent);
                this.adapter.activity.finish();
            } else {
                this.adapter.activity.selectorLayout.setAnimation(AnimationUtils.loadAnimation(this.adapter.activity.getApplicationContext(), R.anim.list_visible));
                this.adapter.activity.cityGroupListView.setVisibility(View.VISIBLE);
                this.adapter.activity.countryGroupListView.setVisibility(View.GONE);
                // Rows with normal pinyin list their own districts.
                this.adapter.activity.districtAdapter = this.adapter.activity.new DistrictAdapter(this.adapter.activity.getApplicationContext(), ((CityItem) this.adapter.activity.cityDisplayList.get(this.position)).getDistricts());
                this.adapter.activity.cityGroupListView.setAdapter(this.adapter.activity.districtAdapter);
            }
        }
    }
}
