package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the chosen city to the caller.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectList activity;

    CityItemClickListener(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The city comes from openedCityRow, set when its row was opened. Position is the tapped
        // district index. Type 0 marks a cityDisplayList result. -1 means no sub-district.
        this.activity.saveSelectedCity(((CityItem) this.activity.cityDisplayList.get(this.activity.openedCityRow)).getName(), ((CityItem) this.activity.cityDisplayList.get(this.activity.openedCityRow)).getCityId());
        this.activity.intent.putExtra("didizengshilist_result", this.activity.buildCityResult(0, ((CityItem) this.activity.cityDisplayList.get(this.activity.openedCityRow)).getName(), position, -1));
        this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
        this.activity.finish();
    }
}
