/*
 * Stores the date picked in the validity dialog on SendVoucherForClient as endDate and shows it,
 * formatted by a string resource, in the validity view.
 */
package com.qualarel.didi.business.promote;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.qualarel.didi.business.R;

/**
 * 有效期日期设置监听
 **/
class ValidityDateSetListener implements DatePickerDialog.OnDateSetListener {
    final SendVoucherForClient client;

    ValidityDateSetListener(SendVoucherForClient client) {
        this.client = client;
    }

    // 选择日期后触发
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 将选择的日期显示到TextView中.
        client.endDate = new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString();
        String format = client.getResources().getString(R.string.send_red_packets_term_of_validity_tv);
        // The picker's month is zero-based, so 1 is added here and in endDate; e.g. month 0 and
        // day 5 become "-1-5" with no zero padding.
        String validityTime = String.format(format, year, (monthOfYear + 1), dayOfMonth);
        client.validityView.setText(validityTime);
    }
}
