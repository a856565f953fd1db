/*
 * Shows a short delete-failure toast on the activity held by the delete callback, which posts it
 * to the UI thread when the delete request reports an error.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

class DeleteFailureRunnable implements Runnable {
        final StudyCarDeleteCallback callback;

        DeleteFailureRunnable(StudyCarDeleteCallback deleteCallback) {
            super();
            this.callback = deleteCallback;
        }

        @Override
        public void run() {
            Toast.makeText(callback.activity, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }
