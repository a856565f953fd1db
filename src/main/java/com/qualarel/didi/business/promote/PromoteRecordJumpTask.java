/*
 * Handles the send-voucher response on the UI thread for SendVoucherForClient: OK opens the
 * PromoteRecord screen marked as coming from payment, FAILED and TIMEOUT show the server's info
 * text as a failure notice, and other codes do nothing.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 发放代金券结果回调回来执行的runnable
 */
class PromoteRecordJumpTask implements Runnable{
    private final Response response;
    final ResultUiCallback callback;

    PromoteRecordJumpTask(ResultUiCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject responseJson = new JSONObject(response.getData());
            SafeJsonReader jsonReader = new SafeJsonReader(responseJson);
            String info = jsonReader.getString("info");
            switch (response.getCode()) {
                // The body's status field is not checked; the transport code alone triggers the
                // jump.
                case OK:
                    Intent intent = new Intent();
                    intent.setClass(callback.client,
                            PromoteRecord.class);
                    intent.putExtra("is_from_pay", true);
                    callback.client.startActivity(intent);
                    break;
                case FAILED:
                    callback.client.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case TIMEOUT:
                    callback.client.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
