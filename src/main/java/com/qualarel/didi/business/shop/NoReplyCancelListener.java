/*
 * Dialog cancel handler that hides the soft keyboard from the reply field and dismisses the
 * dialog, leaving the comment and the list unchanged.
 */
package com.qualarel.didi.business.shop;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.qualarel.didi.business.util.KeyboardUtil;

class NoReplyCancelListener implements View.OnClickListener {
    final NoReplyFragment fragment;
    private final EditText editText;
    private final Dialog dialog;

    NoReplyCancelListener(NoReplyFragment fragment, EditText editText, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(editText);
        dialog.dismiss();
    }
}
