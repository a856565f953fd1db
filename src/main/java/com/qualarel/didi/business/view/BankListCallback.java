/*
 * Turns BankSelectDialog server replies into a message for its handler, with arg1 set to the
 * request type given at construction. Type 1 is a bank list: on status 1, every entry of "data"
 * becomes a PopupItemData in dialog.banks. Type 2 only checks status. In both types, what is 1 on
 * status 1; otherwise it is 0 and the "info" text is left in dialog.extra. It is -2 when the JSON
 * cannot be read. BankListHandler reads these pairs.
 */
package com.qualarel.didi.business.view;

import android.os.Message;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListCallback implements ResponseListener {
    final BankSelectDialog dialog;
    private final int type;

    BankListCallback(BankSelectDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onResult(ResponseListener.Response response) {


        // obtainMessage returns a cleared Message already targeted at the dialog's handler, so for
        // a type other than 1 or 2 it is sent with what still 0.
        Message msg = this.dialog.handler.obtainMessage();
        switch (type) {
            case 1:
                try {
                    JSONObject json = new JSONObject(response.getData());
                    if (json.getInt("status") == 1) {
                        JSONArray dataArray = json.getJSONArray("data");
                        // Items are appended to dialog.banks without clearing it first, so entries
                        // from an earlier reply stay in the list.
                        for (int index = 0; index < dataArray.length(); ++index) {
                            JSONObject item = dataArray.getJSONObject(index);
                            SafeJsonReader safe = new SafeJsonReader(item);
                            PopupItemData bank = new PopupItemData();
                            bank.setTitle(safe.getString("bankname"));
                            // bid goes into the type field, which BankSelectItemClickListener
                            // later turns back into bankId.
                            bank.setType(safe.getInt("bid"));
                            bank.setSubtitle(safe.getString("bankaccount"));
                            this.dialog.banks.add(bank);
                        }
                        msg.what = 1;
                        break;
                    }
                    msg.what = 0;
                    // extra is written before sendMessage, so the handler reads the new text.
                    this.dialog.extra = json.getString("info");
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -2 matches no case in BankListHandler, so a parse failure shows nothing to
                    // the user.
                    msg.what = -2;
                    break;
                }
            case 2:

                try {
                    JSONObject json = new JSONObject(response.getData());
                    if (json.getInt("status") == 1) {
                        msg.what = 1;
                        break;
                    }
                    msg.what = 0;
                    this.dialog.extra = json.getString("info");
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = -2;
                    break;
                }
        }
        // arg1 is set after the switch, so every path, including -2, tells the handler which
        // request this reply answers.
        msg.arg1 = this.type;
        this.dialog.handler.sendMessage(msg);
    }
}
