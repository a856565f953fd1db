/*
 * Receives the reply to a request that pins a list item and maps its response code to a Runnable
 * queued on the UI thread. OK runs PinSuccessRunnable with the stored position, FAILED shows the
 * failure toast, TIMEOUT shows the detail toast, and other codes do nothing.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class PinItemResponseHandler implements ResponseListener {
    /**
     * Index into fragment.dataList of the item being pinned.
     */
    private final int position;
    final ShopMyDistributionFragment fragment;

    PinItemResponseHandler(ShopMyDistributionFragment shopMyDistributionFragment, int position) {
        this.fragment = shopMyDistributionFragment;
        this.position = position;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // The body is parsed first and the reader discarded. A body that is not a JSON object
            // throws JSONException, which skips the switch entirely, even for OK.
            new SafeJsonReader(new JSONObject(response.getData()));
            switch (response.getCode()) {
                case OK:
                    fragment.activity.runOnUiThread(new PinSuccessRunnable(this, position));
                    break;
                case FAILED:
                    fragment.activity.runOnUiThread(new PinFailureRunnable(this));
                    break;
                case TIMEOUT:
                    fragment.activity.runOnUiThread(new DistributionToastRunnable(this));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
