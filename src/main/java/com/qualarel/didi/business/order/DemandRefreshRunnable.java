/*
 * Runs on the UI thread after a demand detail loads. It logs the demand and redraws the detail
 * activity from the demand field that DemandCallback already stored.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;

class DemandRefreshRunnable implements Runnable {
        private final DemandBean demand;
        final DemandCallback callback;

        DemandRefreshRunnable(DemandCallback demandCallback, DemandBean demandBean) {
            super();
            this.callback = demandCallback;
            this.demand = demandBean;
        }

        @Override
        public void run() {
            Logger.debug("OrderStudyCarInfo", "需求对象详情："+demand.toString());
            callback.activity.refreshView();

        }
    }
