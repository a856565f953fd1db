/*
 * Relays a list-callback result for the detail activity to the UI thread. onResult passes only
 * info to ResponseSuccessRunnable and drops status, and onError passes the message to
 * ResponseFailureRunnable.
 */
package com.qualarel.didi.business.order;

class ResponseCallback implements OrderDataLoader.ListCallback {
        final OrderStudyCarInfo activity;

        ResponseCallback(OrderStudyCarInfo orderStudyCarInfo) {
            super();
            this.activity = orderStudyCarInfo;
        }

        @Override
        public void onResult(final String status, final String info) {
            activity.runOnUiThread(new ResponseSuccessRunnable(this,info));
        }

        @Override
        public void onError(final String errorInfo) {
            activity.runOnUiThread(new ResponseFailureRunnable(this, errorInfo)); 
        }
    }
