/*
 * Receives the detail of a newly released demand and hands it to the UI thread to be added to the
 * demand list. Failures are only logged, and onDone does nothing.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;

class DemandAddCallback implements OrderDataLoader.DetailCallback {
        final DemandListChatListener owner;

        DemandAddCallback(DemandListChatListener chatListener) {
            super();
            this.owner = chatListener;
        }

        @Override
        public void onDetailLoaded(String info, DemandBean demod) {
            owner.list.runOnUiThread(new DemandAddSuccessRunnable(this, demod));
        }

        @Override
        public void onFailed(String errorInfo) {
            Logger.debug("Order_DemandList","请求失败");
        }

        @Override
        public void onDone() {
        }
    }
