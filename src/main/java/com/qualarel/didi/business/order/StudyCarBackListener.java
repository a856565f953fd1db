/*
 * Click handler that sends a view click to the detail activity's onBackPressed, as if the back key
 * had been pressed.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class StudyCarBackListener implements View.OnClickListener {
        final OrderStudyCarInfo activity;

        StudyCarBackListener(OrderStudyCarInfo orderStudyCarInfo) {
            super();
            this.activity = orderStudyCarInfo;
        }

        @Override
        public void onClick(View v) {
            activity.onBackPressed();
        }
    }
