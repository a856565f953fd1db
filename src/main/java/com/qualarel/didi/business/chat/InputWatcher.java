/*
 * Keeps the send button and the more button mutually exclusive as the input text changes; only
 * afterTextChanged acts.
 */
package com.qualarel.didi.business.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputWatcher implements TextWatcher {

    final PersonalChat chat;

    InputWatcher(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text (zero length, or null for TextUtils.isEmpty) disables and hides send and
        // shows more; any other text, even a single space, shows send and hides more.
        if (TextUtils.isEmpty(s)) {
            chat.sendButton.setClickable(false);
            chat.sendButton.setVisibility(View.GONE);
            chat.textMoreButton.setVisibility(View.VISIBLE);
        } else {
            chat.sendButton.setClickable(true);
            chat.sendButton.setVisibility(View.VISIBLE);
            chat.textMoreButton.setVisibility(View.GONE);
        }
    }
}
