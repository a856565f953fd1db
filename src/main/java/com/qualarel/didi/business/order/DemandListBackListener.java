/*
 * Click handler that sends a view click to the demand list's onBackPressed, as if the back key had
 * been pressed.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class DemandListBackListener implements View.OnClickListener {
        final Order_DemandList list;

        DemandListBackListener(Order_DemandList order_DemandList) {
            super();
            this.list = order_DemandList;
        }

        @Override
        public void onClick(View v) {
            list.onBackPressed();
        }
    }
