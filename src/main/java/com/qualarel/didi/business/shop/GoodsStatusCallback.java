/*
 * Handles the server reply to a goods status change sent by
 * ShopMyDistributionOffFragment.updateGoodsStatus. It parses the body as JSON and reads info and
 * status. On an OK code with status 1 it queues GoodsStatusUpdateRunnable on the UI thread to edit
 * or move the list item; on FAILED it queues ErrorToastRunnable with the status and info. The
 * action, position, price and status given at construction pass through unchanged to the update
 * runnable.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsStatusCallback implements ResponseListener {
    private final String action;
    private final int position;
    private final String goodsPrice;
    private final String goodsStatus;
    final ShopMyDistributionOffFragment outer;

    GoodsStatusCallback(ShopMyDistributionOffFragment outer, String action, int position, String goodsPrice, String goodsStatus) {
        this.outer = outer;
        this.action = action;
        this.position = position;
        this.goodsPrice = goodsPrice;
        this.goodsStatus = goodsStatus;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // A body that is not valid JSON throws JSONException, which is only printed, so
            // neither an update nor a toast follows.
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            String info = reader.getString("info");
            int status = reader.getInt("status");
            switch (response.getCode()) {
                // An OK code with any status other than 1 is dropped without feedback.
                case OK:
                    if (status == 1) {
                        this.outer.shopActivity
                                .runOnUiThread(
                                        new GoodsStatusUpdateRunnable(this,
                                                this.action,
                                                this.position,
                                                this.goodsPrice,
                                                this.goodsStatus));
                    }
                    break;
                case FAILED:
                    this.outer.shopActivity
                            .runOnUiThread(
                                    new ErrorToastRunnable(this, status, info));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
