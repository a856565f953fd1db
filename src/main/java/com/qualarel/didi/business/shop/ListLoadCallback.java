/*
 * Handles the reply to the off-shelf list request sent by
 * ShopMyDistributionOffFragment.initialize. When the fragment is still attached it parses the body
 * and hands the data object to ShopServiceRefreshRunnable on OK with status 1. It shows a timeout
 * or disconnect hint unless refreshFlag is set, and asks the activity to refresh its fragments on
 * RECONNECT. Afterwards ListLoadFinishRunnable is queued to stop the list's indicators and clear
 * the loading flag.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ListLoadCallback implements ResponseListener {

    final ShopMyDistributionOffFragment fragment;

    ListLoadCallback(ShopMyDistributionOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        // A detached fragment has no activity, so the response is dropped entirely and not even
        // the finish runnable is queued.
        if (this.fragment.getActivity() != null) {
            try {
                SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
                reader.getString("info");
                int status = reader.getInt("status");
                switch (response.getCode()) {
                    case OK:
                        if (status == 1) {
                            SafeJsonReader data = new SafeJsonReader(reader.getJsonObject("data"));
                            this.fragment.shopActivity.runOnUiThread(new ShopServiceRefreshRunnable(this, data));
                        }
                        break;
                    case TIMEOUT:
                        // The hint appears only while refreshFlag is false; initialize forces it
                        // false for every user type other than "2".
                        if (!this.fragment.refreshFlag) {
                            this.fragment.shopActivity.runOnUiThread(new ShopDistributionNetTimeoutHintRunnable(this));
                        }
                        break;
                    case RECONNECT:
                        this.fragment.shopActivity.refreshFragments();
                        break;
                    case DISCONNECT:
                        if (!this.fragment.refreshFlag) {
                            this.fragment.shopActivity.runOnUiThread(new ShopDistributionDisconnectHintRunnable(this));
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Placed in finally so that even after a JSONException, refreshView still runs,
                // stopping the spinners and clearing loading.
                this.fragment.shopActivity.runOnUiThread(new ListLoadFinishRunnable(this));
            }

        }
    }
}
