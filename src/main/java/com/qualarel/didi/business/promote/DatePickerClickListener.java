/*
 * Opens a fresh date picker on each click, seeded with the activity's calendar; the chosen date
 * goes to the activity's dateSetListener.
 */
package com.qualarel.didi.business.promote;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final SendVoucher activity;

	DatePickerClickListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}

	@Override
	public void onClick(View v) {
		// Calendar.MONTH is zero-based, the same form DatePickerDialog expects, so no adjustment
		// is made.
		activity.datePicker = new DatePickerDialog(activity,
				activity.dateSetListener,
				activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH),
				activity.calendar.get(Calendar.DAY_OF_MONTH));

		activity.datePicker.show();

	}

}
