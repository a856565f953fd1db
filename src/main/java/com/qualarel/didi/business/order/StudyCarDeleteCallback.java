package com.qualarel.didi.business.order;

/**
 * Any onResult counts as a successful delete. Status and info are not checked, and the error text
 * is dropped.
 */
class StudyCarDeleteCallback implements OrderDataLoader.ListCallback {
        final OrderStudyCarInfo activity;

        StudyCarDeleteCallback(OrderStudyCarInfo orderStudyCarInfo) {
            super();
            this.activity = orderStudyCarInfo;
        }

        @Override
        public void onError(String errorInfo) {
            activity.runOnUiThread(new DeleteFailureRunnable(this));
        }

        @Override
        public void onResult(String status, String info) {
            activity.runOnUiThread(new DeleteSuccessRunnable(this));
        }
    }
