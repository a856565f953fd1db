/*
 * Shows the error text of a failed request as a short toast on the detail activity. A null message
 * shows as the text "null".
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

class ResponseFailureRunnable implements Runnable {
        final ResponseCallback callback;
        private final String errorInfo;
        ResponseFailureRunnable(ResponseCallback responseCallback,String errorInfo) {
            super();
            this.callback = responseCallback;
            this.errorInfo=errorInfo;
        }

        @Override
        public void run() {
            Toast.makeText(callback.activity, ""+errorInfo, Toast.LENGTH_SHORT).show();                
        }
    }
