/*
 * Receives the picked expiry date, stores it in endDate and shows it in the validity text.
 */
package com.qualarel.didi.business.promote;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.qualarel.didi.business.R;

class ValidityDateListener implements DatePickerDialog.OnDateSetListener {
    final SendVoucher activity;

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, hence the +1; parts are not zero-padded, so month index 2 and
		// day 5 end as "-3-5". SendClickListener compares this string with startDate.
		activity.endDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		String valid_end_str = String.format(activity.getResources().getString(
				R.string.send_red_packets_term_of_validity_tv), year,
				(monthOfYear + 1), dayOfMonth);
		activity.validityText.setText(valid_end_str);
	}

	ValidityDateListener(SendVoucher sendvoucher) {
		this.activity = sendvoucher;
	}
 

}
