/*
 * Keeps the reply box within 70 characters and free of anything ChatEditText.stripInvalidChars
 * removes. It rewrites the text when needed and updates the count label as n/70.
 */
package com.qualarel.didi.business.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.ChatEditText;

class ReplyCommentTextWatcher implements TextWatcher {
    final Order_ReplyComment activity;
    ReplyCommentTextWatcher(Order_ReplyComment activity){
        this.activity=activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // replyEnabled guards against re-entry. setText below fires this watcher again, and the
        // cleared flag makes that nested call do nothing.
        if (activity.replyEnabled) {
            activity.replyEnabled = false;
            String inputText = ChatEditText.stripInvalidChars(activity.replyEdit.getText().toString());
            if (activity.replyEdit.getText().length() >= 70 || inputText.length() != activity.replyEdit.getText().toString().length()) {
                // originalLength is the number of characters stripped, so the cursor moves left by
                // that many. For example, a cursor at 10 with 2 characters removed ends up at 8.
                int originalLength = activity.replyEdit.getText().toString().length() - inputText.length();
                int selection = activity.replyEdit.getSelectionStart() - originalLength;
                if (activity.replyEdit.getText().length() >= 70) {
                    // The cut happens only after stripping. For example, 75 typed with 3 stripped
                    // leaves 72, which is cut to 70, and a cursor past 70 is clamped to 70.
                    if (inputText.length() >= 70) {
                        inputText = inputText.substring(0, 70);
                        if (selection > inputText.length()) {
                            selection = inputText.length();
                        }
                        TipsToast.show(activity, "不能超过70个字", 1);
                    }
                    activity.replyEdit.setText(inputText);
                    activity.replyEdit.setSelection(selection);
                } else {
                    activity.replyEdit.setText(inputText);
                    activity.replyEdit.setSelection(selection);
                }
            }
            // Counts the stripped text, so removed characters never count toward the limit.
            activity.contentCountText.setText(inputText.length() + "/70");
            activity.replyEnabled = true;
        }
    }
}
