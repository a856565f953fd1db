/*
 * Applies a payment-status response to the CashRedPayResult screen on the UI thread. OK shows the
 * result layout, hides the processing layout, and fills in the submit time and the formatted total
 * from the data object. FAILED does the reverse, keeping the processing layout visible. RECONNECT
 * releases the activity's status request and calls loadStatus again with the same view.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CashRedPayStatusRunnable implements Runnable {
    final CashRedPayCallback owner;

    private final ResponseListener.Response result;
    private final View view;

    CashRedPayStatusRunnable(CashRedPayCallback owner, ResponseListener.Response result, View view) {
        this.owner = owner;
        this.result = result;
        this.view = view;
    }

    @Override
    public void run() {
        AppLog.error("jdoe", "redjson:" + result.getData());
        switch (result.getCode()) {
            case OK:
                try {
                    // The layouts are switched before parsing, so a malformed body still leaves
                    // the result layout shown with its old text.
                    owner.activity.resultLayout.setVisibility(View.VISIBLE);
                    owner.activity.processingLayout.setVisibility(View.GONE);
                    JSONObject redObj = new JSONObject(result.getData());
                    SafeJsonReader reader = new SafeJsonReader(redObj);
                    JSONObject data = reader.getJsonObject("data");
                    SafeJsonReader readerData = new SafeJsonReader(data);
                    /**提交时间*/
                    String addtime = readerData.getString("addtime");

                    owner.activity.timeText.setText(addtime);

                    /**支付金额*/
                    String total = MoneyFormatter.formatMoney(readerData.getString("total"));
                    // The formatted total is displayed after the ￥ sign.
                    owner.activity.moneyText.setText("￥" + total);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case FAILED:
                owner.activity.resultLayout.setVisibility(View.GONE);
                owner.activity.processingLayout.setVisibility(View.VISIBLE);
                break;
            case RECONNECT:
                // The previous request object is released before the status is loaded again.
                owner.activity.statusRequest.release();
                owner.activity.loadStatus(view);
                break;
            default:
                break;
        }
    }
}
