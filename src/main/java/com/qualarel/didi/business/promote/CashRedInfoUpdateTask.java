/*
 * Applies one red-packet detail response to the CashRedInfo screen, running on the UI thread after
 * CashRedLoadListener posts it. On OK it reveals the content layout, reads the "data" object and
 * fills the amount, count, time and tip views, then appends one RedItem per entry of the "user"
 * array and refreshes the adapter. On RECONNECT it releases the activity's request and calls
 * loadInfo again with the same view. FAILED and TIMEOUT change nothing on screen.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CashRedInfoUpdateTask implements Runnable {
    final CashRedLoadListener owner;
    private final ResponseListener.Response result;
    private final View view;

    CashRedInfoUpdateTask(CashRedLoadListener owner, ResponseListener.Response result, View view) {
        this.owner = owner;
        this.result = result;
        this.view = view;
    }

    @Override
    public void run() {
        AppLog.error("leilei", "redjson:" + result.getData());

        // Only OK touches the views. A JSONException while reading the OK body stops the filling
        // part-way, and views already set keep their new values.
        switch (result.getCode()) {
            case OK:
                try {
                    owner.activity.contentLayout.setVisibility(View.VISIBLE);
                    SafeJsonReader json = new SafeJsonReader(new JSONObject(result.getData()));
                    SafeJsonReader dataObj = new SafeJsonReader(json.getJsonObject("data"));

                    owner.activity.totalMoneyText.setText("￥" + dataObj.getString("total"));

                    // Type "1" hides the ping badge and "2" shows it; any other value leaves its
                    // current visibility.
                    if (dataObj.getString("type").equals("1")) {
                        owner.activity.pingImage.setVisibility(View.GONE);
                    } else if (dataObj.getString("type").equals("2")) {
                        owner.activity.pingImage.setVisibility(View.VISIBLE);
                    }

                    owner.activity.remarkText.setText(dataObj.getString("title"));
                    owner.activity.receivedMoneyText.setText(dataObj.getString("out_monery") + owner.activity.getResources().getString(R.string.cash_red_info_yuan));
                    owner.activity.totalNumText.setText(dataObj.getString("copies") + owner.activity.getResources().getString(R.string.cash_red_info_fen));
                    owner.activity.receivedNumText.setText(dataObj.getString("out_num") + owner.activity.getResources().getString(R.string.cash_red_info_fen));
                    owner.activity.timeText.setText(dataObj.getString("addtime"));

                    // The tip is set in up to three steps and the last match wins: first the
                    // default text, then the refund message when time_out is "0", then the
                    // sold-out message when all copies are taken.
                    owner.activity.tipText.setText(owner.activity.getString(R.string.cash_red_info_tip));
                    if ("0".equals(dataObj.getString("time_out"))) {
                        owner.activity.topImage.setVisibility(View.VISIBLE);
                        owner.activity.timeoutImage.setVisibility(View.VISIBLE);
                        owner.activity.tipText.setText("未领取的红包金额已成功退回钱包零钱中");
                    }


                    // The counts are compared as strings, so copies "10" and out_num "10" give the
                    // sold-out tip even if the refund tip was set just before.
                    if (dataObj.getString("copies").equals(dataObj.getString("out_num"))) {
                        owner.activity.tipText.setText("红包已经被领取完了");
                    }
                    // Items are appended to itemList without clearing it first, and the adapter is
                    // notified once after the loop.
                    JSONArray menList = dataObj.getJsonArray("user");
                    for (int i = 0; i < menList.length(); i++) {
                        SafeJsonReader obj = new SafeJsonReader(menList.getJSONObject(i));
                        CashRedInfo.RedItem item = owner.activity.new RedItem();
                        item.setImageUrl(obj.getString("photo"));
                        item.setName(obj.getString("nickname"));
                        item.setMoney(obj.getString("money"));
                        owner.activity.itemList.add(item);
                    }
                    owner.activity.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            // Releases the current request before calling loadInfo again with the same view.
            case RECONNECT:
                owner.activity.request.release();
                owner.activity.loadInfo(view);
                break;
            case FAILED:
                break;
            case TIMEOUT:
                break;
            default:
                break;
        }
    }
}
