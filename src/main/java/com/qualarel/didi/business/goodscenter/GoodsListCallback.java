/*
 * Receives the goods-list response for one request and routes it by result code. A success is
 * forwarded to the center's refreshHandler as message 1 carrying the "data" object. A failure
 * becomes message 0. Timeout and disconnect show a toast on the UI thread. A reconnect re-runs
 * loadGoods with the filters and page captured when this callback was made.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class GoodsListCallback implements ResponseListener {

    private final String sort;
    private final String sortOrder;
    private final String brandId;
    private final String order;
    private final String sortField;
    private final String modelId;
    private final int page;
    private final String typeId;
    final GoodsCenter center;

    /**
     * The strings are stored in argument order as typeId, modelId, brandId, order and sort. The
     * retry passes them back to loadGoods in that same order.
     */
    GoodsListCallback(GoodsCenter center, String orderField, String sortDirection,
                      String typeId, String modelId, String brandId, String order,
                      String sort, int page) {
        this.center = center;
        this.sortField = orderField;
        this.sortOrder = sortDirection;
        this.typeId = typeId;
        this.modelId = modelId;
        this.brandId = brandId;
        this.order = order;
        this.sort = sort;
        this.page = page;
    }

    public void onResult(Response response) {

        try {
            // Drops stale responses: if the user has changed the sort since this request, the
            // center's current orderField or sortDirection no longer equals the values captured
            // here, so the response is ignored. For example, a "settlementprice"/"ASC" reply that
            // arrives after a switch to "DESC" is discarded before parsing.
            if (!this.center.orderField.equals(this.sortField) || !this.center.sortDirection.equals(this.sortOrder))
                return;

            // Parsing happens before the code switch, so a body that is not valid JSON throws
            // JSONException and is swallowed by the catch below, and nothing is sent to the
            // handler for any code.
            SafeJsonReader safeJsonReader = new SafeJsonReader(new JSONObject(response.getData()));
            Logger.debug(this.center.logTag, "商品中心列表数据=" + response.getData());
            String message = response.getInfo();

            switch (response.getCode()) {
                case OK:
                    // what 1 tells GoodsLoadHandler to parse msg.obj and merge it into the list.
                    Message msg = this.center.refreshHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = safeJsonReader.getJsonObject("data");
                    this.center.refreshHandler.sendMessage(msg);
                    break;
                case FAILED:
                    Message failedmsg = this.center.refreshHandler.obtainMessage(0);
                    this.center.refreshHandler.sendMessage(failedmsg);
                    Logger.debug(this.center.logTag, "info=" + message);
                    break;
                case TIMEOUT:
                    // 加载超时，提示网络问题
                    this.center.runOnUiThread(new NoticeWithContextTask(this));
                    break;
                case RECONNECT:
                    // 网络连接错误，重连
                    this.center.goodsRequest.hideDialog();
                    this.center.firstLoad = true;
                    this.center.loadGoods(this.typeId, this.modelId,
                            this.brandId, this.order, this.sort, this.page);
                    break;
                case DISCONNECT:
                    this.center.runOnUiThread(new NoticeWithAppTask(this));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
