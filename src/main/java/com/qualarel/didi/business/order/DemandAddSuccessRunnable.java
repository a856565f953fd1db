/*
 * Runs on the UI thread to add a loaded demand to the list and raise the order news count for the
 * list's sid.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.work.OrderNewsNumHelper;

class DemandAddSuccessRunnable implements Runnable {
        private final DemandBean demand;
        final DemandAddCallback callback;

        DemandAddSuccessRunnable(DemandAddCallback demandAddCallback, DemandBean demand) {
            super();
            this.callback = demandAddCallback;
            this.demand = demand;
        }

        @Override
        public void run() {
            Logger.debug("Order_DemandList","请求成功");
            // A null demand is still logged as a success, but it changes neither the list nor the
            // count.
            if (demand != null) {
                Logger.debug("Order_DemandList","请求成功-bean"+demand);
                callback.owner.list.addDemand(demand);
                OrderNewsNumHelper.increaseNewsNum(callback.owner.list.sid);
            }
        }
    }
