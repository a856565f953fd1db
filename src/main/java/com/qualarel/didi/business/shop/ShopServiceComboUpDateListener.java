/*
 * Receives the date picker's choice, stores it as year-month-day text in endTime and shows it in
 * timeText.
 */
package com.qualarel.didi.business.shop;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ShopServiceComboUpDateListener implements DatePickerDialog.OnDateSetListener {
    final ShopServiceComboUpAddActivity activity;

    ShopServiceComboUpDateListener(ShopServiceComboUpAddActivity activity) {
        this.activity = activity;
    }
    @Override public void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
            // monthOfYear counts from 0, so 1 is added; the parts are not zero-padded, so month
            // index 0 and day 5 end in "-1-5".
            activity.endTime = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            activity.timeText.setText(String.valueOf(activity.endTime));
        }
    }
