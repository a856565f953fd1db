/*
 * Opens a date dialog preset to the day held in the client's calendar, and hands the chosen date
 * to the client's dateSetListener.
 */
package com.qualarel.didi.business.promote;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 有效期文本点击监听
 */
class ClientVoucherDatePickerClickListener implements View.OnClickListener {
    final SendVoucherForClient client;

    ClientVoucherDatePickerClickListener(SendVoucherForClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored on the client, replacing any earlier one. Calendar.MONTH is
        // zero-based, which is what DatePickerDialog expects.
        client.datePicker = new DatePickerDialog(client,
                client.dateSetListener, client.calendar.get(Calendar.YEAR), client.calendar.get(Calendar.MONTH),
                client.calendar.get(Calendar.DAY_OF_MONTH));
        client.datePicker.show();
    }
}
