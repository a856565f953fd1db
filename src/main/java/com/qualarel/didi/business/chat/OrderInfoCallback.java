/*
 * Parses the order-info response into a new DidiInfo on the chat, then hands display to the UI
 * thread. A success code fills the info from the data object, including distance, order map and
 * display name, and posts OrderRankingRunnable. Any other code posts EmptyRunnable. A JSON error,
 * such as a missing key, is printed and nothing is posted, which can leave didiInfo partly filled.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.model.DidiInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoCallback implements ResponseListener{

    final PersonalChat chat;

    OrderInfoCallback(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // The body is parsed before the code is checked, so a body that is not JSON ends in
            // the catch even for a failure code, and EmptyRunnable is not posted.
            JSONObject obj = new JSONObject(response.getData());
            if (response.getCode() == ResponseListener.ResultCode.OK) {
                JSONObject content = obj.getJSONObject("data");
                chat.didiInfo = new DidiInfo();
                chat.didiInfo.setValue(content.getString("sid"));
                chat.didiInfo.setFlag(content.getString("status"));
                chat.didiInfo.setExtra(content.getString("releasetime"));
                chat.didiInfo.setLabel(content.getString("servicename"));
                chat.didiInfo.setCategory(content.getString("parentname"));
                chat.didiInfo.setName(content.getString("did"));
                chat.didiInfo.setTitle(content.getString("username"));//获取username

                //获取距离
                String distance = content.getString("distance");
                chat.didiInfo.setHint(distance);

                Object order = content.get("order");
                // A JSON null order prints as "null". An object order is copied into chat.extras
                // and attached as params. Any other value leaves both untouched.
                boolean status = ("" + order).equals("null");
                String type = null;
                if (status) {
                    type = content.getString("order");
                } else if (order instanceof JSONObject) {
                    JSONObject obj_order = content.getJSONObject("order");
                    if (obj_order != null) {
                        chat.extras = new HashMap<String, String>();
                        chat.extras.put("orderid", obj_order.getString("orderid"));
                        chat.extras.put("userid", obj_order.getString("userid"));
                        chat.extras.put("status", obj_order.getString("status"));
                        chat.extras.put("addtime", obj_order.getString("addtime"));
                        chat.didiInfo.setParams(chat.extras);
                    }
                }
                // Only the literal string "null" is stored as the sign, and it can come only from
                // the null-order branch.
                if ("null".equals(type) && type != null) {
                    chat.didiInfo.setSign(type);
                }
                String nickname = content.getString("nickname");
                if ("null".equals(nickname) || "".equals(nickname)) {
                    String username = content.getString("username");
                    // Usernames of 11 or more characters are masked from characters 0-2 and 7-10,
                    // so "12345678901" becomes "123****8901" and anything past 11 is dropped.
                    // Shorter ones get the unknown-user string.
                    if (username.length() >= 11) {
                        username = username.substring(0, 3) + "****"
                                + username.substring(7, 11);
                    } else {
                        username = chat.getString(R.string.xmpp_chat_unkonwouser);
                    }
                    chat.didiInfo.setCode(username);
                } else {
                    chat.didiInfo.setCode(content.getString("nickname"));
                }
                chat.didiInfo.setTitle(content.getString("username"));
                chat.runOnUiThread(new OrderRankingRunnable(this, content));
            } else {
                chat.runOnUiThread(new EmptyRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
