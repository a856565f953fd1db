/*
 * Opens a date picker for the edit activity when its view is clicked, wired to the activity's own
 * date-set listener.
 */
package com.qualarel.didi.business.work;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

class ComboDatePickerOpenListener implements OnClickListener {
    final BusinessEditComboContentActivity activity;

    ComboDatePickerOpenListener(BusinessEditComboContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Focus moves to the content editor before the dialog opens.
        activity.contentEdit.setFocusable(true);
        activity.contentEdit.requestFocus();
        // A new dialog is built on every click, starting at the activity's calendar date rather
        // than at a previously picked one.
        activity.dialog = new DatePickerDialog(activity,activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DATE));
        // today uses the same unpadded year-month-day form as expireTime in
        // ComboDatePickedListener, with the month shifted from 0-based to 1-based.
        activity.today=new StringBuilder().append(activity.calendar.get(Calendar.YEAR)).append("-").append(activity.calendar.get(Calendar.MONTH) +1).append("-").append(activity.calendar.get(Calendar.DATE)).toString();
        activity.dialog.show();
    }
}
