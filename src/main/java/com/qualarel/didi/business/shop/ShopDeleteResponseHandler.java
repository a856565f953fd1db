/*
 * Receives the network response for a request on one list item, identified by action and position.
 * The response data must parse as a JSON object. On OK the removal is posted to the UI thread
 * through DeleteItemRunnable, on FAILED a failure toast is shown, and every other code is ignored.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopDeleteResponseHandler implements ResponseListener {

    private final String action;
    private final int position;
    final ShopServiceOffFragment2 fragment;

    ShopDeleteResponseHandler(ShopServiceOffFragment2 fragment, String action, int position) {
        this.fragment = fragment;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // Invalid JSON throws here, before the code is checked, so even an OK response with a
            // bad body removes nothing.
            final SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));

            switch (response.getCode()) {
            case OK:
                // The list is changed only on the UI thread, so the removal is posted instead of
                // being run here.
                fragment.activity.runOnUiThread(new DeleteItemRunnable(this, action, position));
                break;
            case FAILED:
                TipsToast.show(fragment.activity, fragment.getResources().getString(R.string.shop_main_bottom_pop_shanchu_faild),
                        Toast.LENGTH_SHORT);
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
