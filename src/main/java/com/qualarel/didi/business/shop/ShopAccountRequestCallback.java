/*
 * Handles the response to an account-list request for ShopAccoutActivity by parsing the body as
 * JSON and then acting on the response code. OK posts ShopAccountPageRunnable with the parsed
 * reader to the UI thread. TIMEOUT posts a hint and DISCONNECT posts a toast, but only when the
 * owner's firstPage is false. RECONNECT releases accountRequest, sets firstPage and reloads. After
 * the switch, ShopAccountRefreshRunnable is posted to the UI thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopAccountRequestCallback implements ResponseListener {

    final ShopAccoutActivity owner;

    ShopAccountRequestCallback(ShopAccoutActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(final Response response) {
        try {

            Logger.debug(owner.TAG, "json=" + response.getData());
            // A parse failure skips the switch, but ShopAccountRefreshRunnable below is still posted.
            final SafeJsonReader data = new SafeJsonReader(new JSONObject(response.getData()));

            switch (response.getCode()) {
            case OK:
                owner.runOnUiThread(new ShopAccountPageRunnable(this, data));
                break;
            case TIMEOUT:
                Logger.debug(owner.TAG, "TIMEOUT" + owner.firstPage);
                // / 判断是首页还是后面页面提示框
                if (!owner.firstPage) {
                    owner.runOnUiThread(new ShowHintRunnable(this));
                }
                break;

            // RECONNECT is not posted to the UI thread. The old request is released before
            // firstPage is set and the list is reloaded, and while firstPage stays true, TIMEOUT
            // and DISCONNECT show nothing.
            case RECONNECT:
                owner.accountRequest.release();
                owner.firstPage = true;
                // 重新加载
                owner.loadAccountList();
                break;

            case DISCONNECT:
                Logger.debug(owner.TAG, "DISCONNECT" + owner.firstPage);
                // / 判断是首页还是后面页面提示框
                if (!owner.firstPage) {
                    owner.runOnUiThread(new ShowEmptyCommentToastTask(this));
                }
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.runOnUiThread(new ShopAccountRefreshRunnable(this));
    }

}
