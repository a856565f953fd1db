/*
 * Response listener for a phone-number request from PersonalChat: on OK it passes the returned
 * mobile to the chat's escapeXml, otherwise it shows the server's info text through showErrorTip.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class MobileRequestListener implements ResponseListener {
    final PersonalChat chat;

    MobileRequestListener(PersonalChat chat) {
      this.chat = chat;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            SafeJsonReader result = new SafeJsonReader(new JSONObject(response.getData()));
            // The data object is wrapped before the code is checked, so it is read even for
            // failure replies.
            SafeJsonReader data = new SafeJsonReader(result.getJsonObject("data"));
            switch (response.getCode()) {
                default:
                    this.chat.showErrorTip(result.getString("info"));
                    return;
                case OK:
               String mobile = data.getString("mobile");
                  this.chat.escapeXml(mobile);
                    return;
            }
        } catch (JSONException e) {
            // Only JSONException is caught and logged; the user sees no tip for a malformed reply.
            e.printStackTrace();
        }
    }
}
