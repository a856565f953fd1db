/*
 * Turns an OrderDataLoader reply into a ListCallback call. The body is parsed as JSON, and its
 * "info" string goes to onResult when the code is OK, or to onError for any other code. A body
 * that fails to parse is only printed, and neither callback method is called.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class OrderCallbackHandler implements ResponseListener {
    final OrderDataLoader owner;
    /**
     * Gets exactly one of onResult or onError for each reply that parses.
     */
    private final OrderDataLoader.ListCallback callback;

    OrderCallbackHandler(OrderDataLoader orderDataLoader, OrderDataLoader.ListCallback callback) {
        owner = orderDataLoader;
        this.callback = callback;
    }

    @Override
    public void onResult(Response response) {
        SafeJsonReader jsonReader = null;
        try {
            JSONObject jsonObject = new JSONObject(response.getData());
            jsonReader = new SafeJsonReader(jsonObject);

            switch (response.getCode()) {
                // The second argument to onResult is an empty string here.
                case OK:
                    // 运营成功获取数据，返回给回调处理
                    callback.onResult(jsonReader.getString("info"), "");
                    break;
                case FAILED:

                    // 运营返回错误信息，返回给回调处理
                    callback.onError(jsonReader.getString("info"));
                    break;
                // Handled the same way as FAILED.
                default:
                    callback.onError(jsonReader.getString("info"));
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
