/*
 * Wraps the demand list's refreshList in a Runnable so that the call can be posted.
 */
package com.qualarel.didi.business.order;

class DemandListRefreshRunnable implements Runnable {
        final Order_DemandList list;

        DemandListRefreshRunnable(Order_DemandList order_DemandList) {
            super();
            this.list = order_DemandList;
        }

        @Override
        public void run() {
            list.refreshList();
        }
    }
