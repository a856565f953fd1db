/*
 * Confirm-button handler for a text-input dialog. Empty input shows a prompt and leaves the dialog
 * open. Otherwise the text is submitted through ContactDialogHelper as a comment or as feedback,
 * chosen by mode, along with the target id, extra argument and callback, and then the dialog
 * closes.
 */
package com.qualarel.didi.business.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.qualarel.didi.business.view.DiDiSupplementEditText;

class InputConfirmClickListener implements View.OnClickListener {
    final ContactDialogHelper helper;
    private final Dialog dialog;
    private final DiDiSupplementEditText input;
    private final Context context;
    private final int mode;
    private final String targetId;
    private final String extraArg;
    private final ContactDialogHelper.ResultCallback callback;

    InputConfirmClickListener(ContactDialogHelper helper, DiDiSupplementEditText view, Context cxt,
                              int mode, String targetId, String extraArg,
                              ContactDialogHelper.ResultCallback callback, Dialog dialog) {
        this.helper = helper;
        this.input = view;
        this.context = cxt;
        this.mode = mode;
        this.targetId = targetId;
        this.extraArg = extraArg;
        this.callback = callback;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Only an exactly empty string is rejected, so input of spaces alone is still submitted.
        if ("".equals(input.getText().toString())) {
            helper.showMessage(context, "请输入内容");
        } else {
            // Mode 1 means comment; every other value, such as 0 or 2, goes to submitFeedback.
            if (mode == 1) {
                helper.submitComment(targetId, input.getText().toString(), context, extraArg,
                        callback);
            } else {
                helper.submitFeedback(targetId, input.getText().toString(), context,
                        extraArg, callback);
            }
            // The dialog is dismissed right after the submit call returns, whatever its outcome,
            // and it is not dismissed on the empty-input path.
            dialog.dismiss();
        }
    }
}
