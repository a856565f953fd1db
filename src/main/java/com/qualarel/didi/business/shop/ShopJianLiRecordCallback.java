/*
 * Network listener for the record list: parses each reply as JSON and, by response code, either
 * posts the page to ShopJianLiLoadRunnable, retries, or shows a failure toast. Every parsed reply,
 * whatever its code, ends by posting ShopJianLiRefreshRunnable. runOnUiThread keeps the order of
 * posts, so on OK the rows are appended before updateAdapter runs. A body that is not valid JSON
 * only prints the exception, and nothing is posted.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ShopJianLiRecordCallback implements ResponseListener {
    final ShopJianLiRecond recond;

    ShopJianLiRecordCallback(ShopJianLiRecond recond) {
        this.recond = recond;
    }

    @Override
    public void onResult(Response result) {
        try {
            Logger.debug(this.recond.TAG, "json=" + result.getData());
            SafeJsonReader json = new SafeJsonReader(new JSONObject(result.getData()));
            String info = json.getString("info");
            int stat = json.getInt("status");
            switch (result.getCode()) {
                case OK:
                    this.recond.runOnUiThread(new ShopJianLiLoadRunnable(this, json));
                    break;
                // Sets hasMore to true and requests the page again.
                case RECONNECT:
                    this.recond.netRequest.hideDialog();
                    this.recond.emptyLayout.setVisibility(View.GONE);
                    this.recond.hasMore = true;
                    this.recond.loadRecords();
                    break;
                case DISCONNECT:
                    Logger.debug(this.recond.TAG, "DISCONNECT" + String.valueOf(this.recond.hasMore));
                    // The list listener clears hasMore before each request and RECONNECT sets it,
                    // so the toast shows for a failed first request but not for a failed retry.
                    if (!this.recond.hasMore) {
                        this.recond.runOnUiThread(new ShopJianLiDisconnectRunnable(this));
                        break;
                    }
                    break;
                case TIMEOUT:
                    Logger.debug(this.recond.TAG, "TIMEOUT" + String.valueOf(this.recond.hasMore));
                    if (!this.recond.hasMore) {
                        this.recond.runOnUiThread(new ShopJianLiRecordTimeoutRunnable(this));
                        break;
                    }
                    break;
                default:
                    break;
            }
            this.recond.runOnUiThread(new ShopJianLiRefreshRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
