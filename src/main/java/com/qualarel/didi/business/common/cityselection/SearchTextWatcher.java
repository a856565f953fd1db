/*
 * Passes each change of the search text, lowercased, to CitySelectListNew's filterCities; the
 * before and after callbacks do nothing.
 */
package com.qualarel.didi.business.common.cityselection;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final CitySelectListNew activity;

    SearchTextWatcher(CitySelectListNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // toLowerCase uses the default locale, so letter mapping can vary with device language,
        // e.g. Turkish dotted I.
        this.activity.filterCities(String.valueOf(s).toString().toLowerCase());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
