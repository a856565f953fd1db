/*
 * Sends each change of the search box text to the activity's city filter or country filter,
 * choosing the filter from which list is visible at that moment.
 */
package com.qualarel.didi.business.common.cityselection;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the visible list as the search text changes; lowercases a single capital letter.
 */
class CitySearchWatcher implements TextWatcher {
    final CitySelectList activity;

    CitySearchWatcher(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When the city list is not visible, the text filters the country list instead.
        if (s.length() != 1) {
            if (this.activity.cityListView.getVisibility() != View.VISIBLE) {
                this.activity.filterCountries(s.toString());
                return;
            }
            this.activity.filterCities(s.toString());
        } else if (s.charAt(0) < 'A' || s.charAt(0) > 'Z') {
            if (this.activity.cityListView.getVisibility() != View.VISIBLE && this.activity.stateListView.getVisibility() != View.GONE) {
                this.activity.filterCountries(s.toString());
                return;
            }
            this.activity.filterCities(s.toString());
        } else {
            // Adding 32 turns an ASCII capital into its lowercase letter, e.g. 'B' (66) becomes
            // 'b' (98).
            char input = (char) (s.charAt(0) + 32);
            if (this.activity.cityListView.getVisibility() != View.VISIBLE && this.activity.stateListView.getVisibility() != View.GONE) {
                this.activity.filterCountries(String.valueOf(input));
                return;
            }
            this.activity.filterCities(String.valueOf(input));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
