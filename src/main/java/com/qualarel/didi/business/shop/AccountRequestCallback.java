/*
 * Handles the reply to an account request made from ShopAccoutActivity. It parses the body as
 * JSON, reads its status, and posts a UI task to the activity based on the response code. Only the
 * OK case passes the constructor's type and amount, along with the parsed reader, to
 * WithdrawResultTask.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class AccountRequestCallback implements ResponseListener {
    final ShopAccoutActivity activity;
    private final String type;
    private final String amount;

    AccountRequestCallback(ShopAccoutActivity activity, String type, String amount) {
        this.activity = activity;
        this.type = type;
        this.amount = amount;
    }

    @Override
    public void onResult(final ResponseListener.Response response) {
        try {
            // Parsing happens before the code is checked. A body that is not valid JSON goes to
            // the catch, and no task is posted for any code.
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
            response.getInfo();
            String status = reader.getString("status");
            switch (response.getCode()) {
                case FAILED:
                    activity.runOnUiThread(new SubmitFailedRunnable(this));
                    break;
                case DISCONNECT:
                    activity.runOnUiThread(new ShopMainDisconnectTask(this));
                    break;
                case TIMEOUT:
                    activity.runOnUiThread(new ShopMainTimeoutTask(this));
                    break;
                case OK:
                    activity.runOnUiThread(new WithdrawResultTask(this, status, type, amount, reader));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
