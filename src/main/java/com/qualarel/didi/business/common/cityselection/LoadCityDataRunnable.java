/*
 * Loads city data, keeps references to the full domestic and foreign lists, then posts
 * ShowListRunnable to the main looper to set the adapters and show the lists.
 */
package com.qualarel.didi.business.common.cityselection;

import android.os.Handler;

/**
 * Background task to populate city data lists.
 */
class LoadCityDataRunnable implements Runnable {
    final CitySelectList activity;

    LoadCityDataRunnable(CitySelectList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // On Android, positive priority values are below the default priority of 0.
        android.os.Process.setThreadPriority(1);
        this.activity.loadCityData();
        // Copies the references, not the lists, so both names point at the same list objects.
        this.activity.domesticAllCities = this.activity.cityDisplayList;
        this.activity.foreignAllCities = this.activity.countryDisplayList;
        new Handler(this.activity.getMainLooper()).post(new ShowListRunnable(this));
    }
}
