/*
 * Picker callback that logs the chosen value and writes it unchanged into the activity's end-time
 * view, which it reaches through the click listener's outer reference.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.DateTimePickerPopup;

class EndDatePickListener implements DateTimePickerPopup.OnDateSelectedListener {
    final ShopDateChooseActivity.DateClickListener listener;

    EndDatePickListener(ShopDateChooseActivity.DateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String date) {
        listener.outer.logDebug("choose end time is :" + date);
        listener.outer.endTimeView.setText(date);
    }
}
