/*
 * Feeds detail-load results for one demand into the detail activity. A loaded demand is stored and
 * the view is redrawn on the UI thread, and errors become a toast.
 */
package com.qualarel.didi.business.order;

class DemandCallback implements OrderDataLoader.DetailCallback {
        final OrderStudyCarInfo activity;

        DemandCallback(OrderStudyCarInfo orderStudyCarInfo) {
            super();
            this.activity = orderStudyCarInfo;
        }

        @Override
        public void onDetailLoaded(String info, DemandBean demand) {
            if(demand!=null){
                activity.demand = demand;
                activity.runOnUiThread(new DemandRefreshRunnable(this, demand));
            }
        }
        @Override
        public void onFailed(String errorInfo) {
            activity.runOnUiThread(new LoadFailureNotifier(this, errorInfo));
        }

        @Override
        public void onDone() {
            // The response handler calls this after a RECONNECT response has released the service,
            // so the activity's loadDemand runs after that release.
            activity.loadDemand();
        }
    }
