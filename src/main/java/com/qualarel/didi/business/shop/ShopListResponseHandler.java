/*
 * Handles the reply to a distribution-list request. If the fragment still has an activity, it
 * parses the JSON body, reads status, and dispatches on the response code, queuing UI work on the
 * activity thread. OK with status 1 passes the data object to ShopListUpdateRunnable. TIMEOUT and
 * DISCONNECT show a toast only when the fragment's showDialog flag is false. RECONNECT asks the
 * activity to refresh its fragments.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopListResponseHandler implements ResponseListener {
    final ShopMyDistributionFragment fragment;

    ShopListResponseHandler(ShopMyDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        if (fragment.getActivity() != null) {
            try {
                SafeJsonReader rootReader = new SafeJsonReader(new JSONObject(response.getData()));
                rootReader.getString("info");
                int status = rootReader.getInt("status");
                switch (response.getCode()) {
                    case OK:
                        if (status == 1) {
                            fragment.activity.runOnUiThread(new ShopListUpdateRunnable(this, new SafeJsonReader(rootReader.getJsonObject("data"))));
                        }
                        break;
                    case TIMEOUT:
                        if (!fragment.showDialog) {
                            fragment.activity.runOnUiThread(new LoadTimeoutRunnable(this));
                        }
                        break;
                    case RECONNECT:
                        fragment.activity.refreshFragments();
                        break;
                    case DISCONNECT:
                        if (!fragment.showDialog) {
                            fragment.activity.runOnUiThread(new DisconnectRunnable(this));
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // This sits in finally, so HideLoadingRunnable is queued for every code and even
                // after a parse failure, and refreshView runs whether or not data arrived.
                fragment.activity.runOnUiThread(new HideLoadingRunnable(this));
            }
        }
    }
}
