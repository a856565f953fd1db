/*
 * Network callback for the goods detail request. It parses the response body as JSON and branches
 * on the response code. OK hands the whole reader and its "data" object to GoodsDetailsBinder on
 * the UI thread, and TIMEOUT and DISCONNECT post their notice tasks there. RECONNECT releases the
 * detail loader and requests the same goods again with the stored goodsId and modelName.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 商品详情加载的数据回调
 */
class GoodsDetailsLoadCallback implements Network.ResponseListener {
    private final String goodsId;
    private final String modelName;
    final GoodsDetails details;

    GoodsDetailsLoadCallback(GoodsDetails details, String goodsId, String modelName) {
        this.details = details;
        this.goodsId = goodsId;
        this.modelName = modelName;
    }

    @Override
    public void onResult(Network.Response response) {
        try {
            // A body that is not valid JSON throws here. The catch below only prints the
            // exception, so no branch runs and the screen is left unchanged.
            SafeJsonReader jsonReader = new SafeJsonReader(new JSONObject(response.getData()));
            SafeJsonReader data = null;
            switch (response.getCode()) {
                case OK:
                    data = new SafeJsonReader(jsonReader.getJsonObject("data"));
                    details.runOnUiThread(new GoodsDetailsBinder(this, jsonReader, data));
                    break;


                case TIMEOUT:
                    details.runOnUiThread(new TimeoutNoticeTask(this));
                    break;
                case RECONNECT:
                    details.detailLoader.release();
                    details.loadGoods(goodsId, modelName);
                    break;
                case DISCONNECT:
                    details.runOnUiThread(new DisconnectNoticeTask(this));
                    break;

                // VERSIONLOW, OFFLINE, FAILED and NOT_FOUND change nothing on screen.
                case VERSIONLOW:
                    break;

                case OFFLINE:
                    break;
                case FAILED:
                    break;
                case NOT_FOUND:
                    break;
                default:
                    details.proxyButton.setVisibility(View.VISIBLE);
                    details.scrollContainer.setVisibility(View.VISIBLE);
                    break;


            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
