package com.qualarel.didi.business.order;

/**
 * Any onResult counts as a successful delete. The info and demand status are not checked, and
 * the error text is dropped.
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
        public void onResult(String info, String demandStatus) {
            activity.runOnUiThread(new DeleteSuccessRunnable(this));
        }
    }
