/*
 * Turns the detail activity's go-to-order text into an enabled, underlined, blue-coloured link
 * that shows the gotoorder string.
 */
package com.qualarel.didi.business.order;

import android.graphics.Paint;
import android.view.View;

import com.qualarel.didi.business.R;

class GotoOrderRunnable implements Runnable {
        final OrderStudyCarInfo activity;

        GotoOrderRunnable(OrderStudyCarInfo orderStudyCarInfo) {
            super();
            this.activity = orderStudyCarInfo;
        }

        @Override
        public void run() {
            // setFlags replaces every paint flag with the underline flag alone, so other flags
            // such as anti-aliasing are cleared.
            activity.gotoOrderView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线 
            activity.gotoOrderView.setText(""+activity.getString(R.string.gotoorder));
            activity.gotoOrderView.setEnabled(true);
            activity.gotoOrderView.setTextColor(activity.getResources().getColor(R.color.assist_blue));
            activity.gotoOrderView.setVisibility(View.VISIBLE);
        }
    }
