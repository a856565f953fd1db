/*
 * Runs on the UI thread after order info loads. A ranking of "1" adds a call-phone right button.
 * showDemandInfo runs afterwards in every case, even when ranking is missing and the lookup
 * throws.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.R;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRankingRunnable implements Runnable {

    private final JSONObject json;
    final OrderInfoCallback callback;

    OrderRankingRunnable(OrderInfoCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (json.getString("ranking").equals("1")) {
                // 为1上显示电话
                callback.chat.setRightButton(callback.chat.getString(R.string.xmpp_chat_callphone),
                        callback.chat.new DialClickListener());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.chat.showDemandInfo();
    }

}
