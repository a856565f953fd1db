/*
 * When a demand-list request fails, parses the raw response body as JSON on the UI thread and
 * shows the server's info text as a failure toast on the list.
 */
package com.qualarel.didi.business.order;

import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class DemandListFailureRunnable implements Runnable {
        final Order_DemandList list;
        private final ResponseListener.Response response;

        DemandListFailureRunnable(Order_DemandList order_DemandList, ResponseListener.Response response) {
            super();
            this.list = order_DemandList;
            this.response = response;
        }

        @Override
        public void run() {
            SafeJsonReader jsonReader;
            try {
                jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
                // A status equal to the string "504" suppresses the toast, and any other status
                // shows it.
                if (!"504".equals(jsonReader.getString("status"))) {
                    LoadingToast.showLoadingToast(list, "" + jsonReader.getString("info"), Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
