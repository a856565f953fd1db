/*
 * Answers the location reminder dialog: confirming opens the system location source settings
 * screen from the owning activity, and cancelling does nothing.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Intent;
import android.provider.Settings;

import com.qualarel.didi.business.view.RemindDialog;

/**
 * 定位设置监听器
 */
class LocationSettingsListener implements RemindDialog.RemindListener {


    /** ******************** 常量 ********************* **/

    private final TabHostActivity activity;

    /** ******************** 初始化 ********************* **/

    LocationSettingsListener(TabHostActivity activity) {
        this.activity =activity;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onSure() {
        // The settings screen is started with startActivity, so the owning activity gets no result
        // back from it.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
