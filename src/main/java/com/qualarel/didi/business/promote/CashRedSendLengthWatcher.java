/*
 * Cleans the remarks field after each edit. ChatEditText.stripInvalidChars removes disallowed
 * characters, and filtered text longer than 14 characters is cut to 14 with a long toast. The
 * field is rewritten only when it was too long or something was stripped, and the cursor moves
 * back by the number of characters removed. canSubmit guards against the setText calls re-entering
 * this cleanup.
 */
package com.qualarel.didi.business.promote;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.ChatEditText;

/**
 * 备注输入：过滤字符并限制在14个字以内
 */

class CashRedSendLengthWatcher implements TextWatcher {
    final CashRedSend send;

    CashRedSendLengthWatcher(CashRedSend send) {
        this.send = send;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (send.canSubmit) {
            send.canSubmit = false;

            String str = ChatEditText.stripInvalidChars(send.remarksEdit.getText().toString());

            // 如果内容太长了就限制在14个字以内
            if (send.remarksEdit.getText().length() > 14 || str.length() != send.remarksEdit.getText().toString().length()) {

                // sub counts the removed characters. For example, 16 characters typed with 2
                // invalid ones and the cursor at 16 give sub 2 and a new cursor at 14.
                int sub = send.remarksEdit.getText().toString().length() - str.length();
                int selectionStart = send.remarksEdit.getSelectionStart() - sub;

                if (send.remarksEdit.getText().length() > 14) {

                    // Only a filtered text of more than 14 is cut to 14 and warned; a shorter one is
                    // kept as stripped.
                    if (str.length() > 14) {
                        str = str.substring(0, 14);
                        // Clamps the cursor so setSelection never points past the cut text.
                        if (selectionStart > str.length()) {
                            selectionStart = str.length();
                        }

                        TipsToast.show(send, "不能超过14个字", Toast.LENGTH_LONG);
                    }

                    send.remarksEdit.setText(str);

                    send.remarksEdit.setSelection(selectionStart);

                } else {
                    send.remarksEdit.setText(str);
                    send.remarksEdit.setSelection(selectionStart);
                }

            }
            send.canSubmit = true;
        }
    }
}
