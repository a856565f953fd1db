/*
 * Shows the detail-load error as a failure toast on the detail activity. DemandCallback.onFailed
 * posts it to the UI thread.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class LoadFailureNotifier implements Runnable {
        private final String errorInfo;
        final DemandCallback callback;

        LoadFailureNotifier(DemandCallback demandCallback, String errorInfo) {
            super();
            this.callback = demandCallback;
            this.errorInfo = errorInfo;
        }

        @Override
        public void run() {
            // The "" + prefix turns a null message into the text "null" instead of failing.
            LoadingToast.showLoadingToast(callback.activity, "" + errorInfo, Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
        }
    }
