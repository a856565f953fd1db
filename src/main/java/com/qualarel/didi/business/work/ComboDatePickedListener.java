/*
 * Receives the date chosen in the picker dialog, stores it on the edit activity as a
 * year-month-day string and shows that string in the expiry text view.
 */
package com.qualarel.didi.business.work;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;

class ComboDatePickedListener implements OnDateSetListener {
    final BusinessEditComboContentActivity activity;

    ComboDatePickedListener(BusinessEditComboContentActivity activity){
        this.activity = activity;

    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // DatePicker months start at 0, so one is added; month index 0 and day 5 give Y-1-5, with
        // no zero padding.
        activity.expireTime=new StringBuilder().append(year).append("-").append((monthOfYear + 1)).append("-").append(dayOfMonth).toString();
        activity.expireText.setText(new StringBuilder().append(activity.expireTime).toString());
    }
};
