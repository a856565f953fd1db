/*
 * Handles DialogForTiXianMima's messages. what 0 with arg1 1 carries the card array from
 * BankCardQueryCallback: the handler rebuilds dialog.cards, picks the card whose isdefault is "1"
 * as selectedCard, records its index in position, and labels bankText with the bank name and the
 * last four account digits. what 1 closes the dialog and hides the keyboard. With arg1 1, sent by
 * WithdrawCallback on success, it first sets PersonMyChange.shouldRefresh. Other pairs, including
 * what 0 with arg1 0 from a failed query, do nothing.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.PersonMyChange;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class WithdrawPasswordHandler extends Handler {
    final DialogForTiXianMima dialog;

    WithdrawPasswordHandler(DialogForTiXianMima dialog) {

        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                switch (msg.arg1) {
                    case 1: {
                        JSONArray array = (JSONArray) msg.obj;
                        // cards and selectedCard are replaced on each load, so a fresh empty
                        // MyBankCard stays selected when no entry is marked default.
                        this.dialog.cards = new ArrayList<MyBankCard>();
                        this.dialog.selectedCard = new MyBankCard();
                        try {
                            // getString throws when a key is missing, and the catch sits outside
                            // the loop, so parsing stops at the first bad entry and keeps only the
                            // cards added before it.
                            for (int i = 0; i < array.length(); ++i) {
                                JSONObject each = array.getJSONObject(i);
                                MyBankCard card = new MyBankCard();
                                card.setBid(each.getString("bid"));
                                card.setCid(each.getString("cid"));
                                card.setIcon(each.getString("icon"));
                                card.setBankAccount(each.getString("bankaccount"));
                                card.setBankName(each.getString("bankname"));
                                card.setAccountName(each.getString("accountname"));
                                card.setDefault(each.getString("isdefault"));
                                card.setAddress(each.getString("address"));
                                // If several entries have isdefault "1", the last one wins both
                                // selectedCard and position.
                                if ("1".equals(each.getString("isdefault"))) {
                                    this.dialog.selectedCard = card;
                                    this.dialog.position = i;
                                }
                                this.dialog.cards.add(card);
                            }
                        } catch (Exception e) {
                             Logger.debug("DialogForTiXianMima", "解析数据异常e=" + e);
                        }
                        // The label is set only when the selected card has a non-empty account, so
                        // with no default card bankText keeps its earlier text.
                        if ((this.dialog.selectedCard.getBankAccount() != null) && (!"".equals(this.dialog.selectedCard.getBankAccount()))) {
                            // Example: bankname "X" with account "12345678" gives "X(尾号5678)";
                            // substring needs an account of at least four characters.
                            this.dialog.bankText.setText(
                                    new StringBuilder(String.valueOf(this.dialog.selectedCard.getBankName())).append("(尾号").append(this.dialog.selectedCard.getBankAccount().substring(this.dialog.selectedCard.getBankAccount()
                                            .length() - 4)).append(")")
                                            .toString());
                        }
                    }
                    return;
                    default:
                        return;
                }
            }
            case 1: {
                switch (msg.arg1) {
                    case 0:
                        this.dialog.finish();
                        // hideInput targets the last PIN box, index 5, the same box
                        // PasswordTextWatcher uses after the PIN is submitted.
                        this.dialog.hideInput(this.dialog.pinBoxes[5]);
                        return;
                    case 1:
                        // The static flag is set only on arg1 1, the success path from
                        // WithdrawCallback; arg1 0 closes the dialog without it.
                        PersonMyChange.shouldRefresh = true;
                        this.dialog.finish();
                        this.dialog.hideInput(this.dialog.pinBoxes[5]);
                        return;
                    default:
                        return;
                }
            }
            default:
                return;
        }
    }

}
