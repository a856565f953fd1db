/*
 * Runnable whose only step is resetting the shake screen through the activity's resetShake.
 */
package com.qualarel.didi.business.work;

class ShakeDismissTask implements Runnable {

    final BusinessShakeOrderActivity activity;

    ShakeDismissTask(BusinessShakeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetShake();
    }
}
