/*
 * After a successful delete, hands the deleted demand's did back to the calling screen with result
 * code 1 and closes the detail activity.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;

class DeleteSuccessRunnable implements Runnable {
        final StudyCarDeleteCallback callback;

        DeleteSuccessRunnable(StudyCarDeleteCallback deleteCallback) {
            super();
            this.callback = deleteCallback;
        }

        @Override
        public void run() {
            Intent data = new Intent();
            data.putExtra("did", callback.activity.demand.getDid());
            // This runs before finish() so that the caller receives the result.
            callback.activity.setResult(1, data);
            callback.activity.finish();
        }
    }
