/*
 * Ends multi-city selection: with no picks it shows a toast, with one to three it saves each pick
 * as a selected city and returns the list to the caller, and with more than three it shows the
 * three-city limit toast.
 */
package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Confirm button; requires one to three picked cities.
 */
class ConfirmClickListener implements View.OnClickListener {
    final CitySelectList activity;

    ConfirmClickListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty selection never finishes the activity, so the user stays on the screen to pick.
        if (this.activity.selectedCities.size() == 0) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.no_select_city), Toast.LENGTH_SHORT).show();
        } else if (this.activity.selectedCities.size() <= 3) {
            // Picks are saved in list order through saveSelectedCity; recentCities is set to a new
            // empty list before each save.
            for (int i = 0; i < this.activity.selectedCities.size(); i++) {
                this.activity.recentCities = new ArrayList();
                this.activity.saveSelectedCity(((DidiCityId) this.activity.selectedCities.get(i)).getCityName(), ((DidiCityId) this.activity.selectedCities.get(i)).getCityId());
            }
            // The list of DidiCityId goes back under "didizengshilist_result". The cast requires
            // the list to be serializable.
            this.activity.intent.putExtra("didizengshilist_result", (Serializable) this.activity.selectedCities);
            this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
            this.activity.finish();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.select_three_city), Toast.LENGTH_SHORT).show();
        }
    }
}
