/*
 * Picker callback that runs the chosen string through TimeUtil.formatDate, logs the result and
 * shows it in the activity's end-time view.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.DateTimePickerPopup;

class EndTimePickListener implements DateTimePickerPopup.OnDateSelectedListener {
    final ShopDateChooseActivity.DateClickListener listener;

    EndTimePickListener(ShopDateChooseActivity.DateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String date) {
        // The string is formatted before it is logged, so the log shows the same text as the view.
        date = TimeUtil.formatDate(date);
        listener.outer.logDebug("choose end date is :" + date);
        listener.outer.endTimeView.setText(date);
    }
}
