/*
 * Shows a single, process-wide progress dialog with a message and removes it again. The one dialog
 * lives in a static field, and showProgress closes any earlier dialog first, so at most one is
 * open through this helper.
 */
package com.qualarel.didi.payment.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualarel.didi.payment.R;

public class ProgressDialogHelper {
    private static Dialog pd;

    public static void showProgress(Context context, String title, CharSequence msg) {
        dismissProgress(context);
        LayoutInflater factory = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) factory.inflate(R.layout.bypayment_dialog_progress, null);
        // The inflated layout must be a ViewGroup whose second child (index 1) is the message
        // TextView; a different layout would fail the cast here.
        TextView msgText = (TextView) layout.getChildAt(1);
        msgText.setText(msg);
        pd = new Dialog(context, R.style.DialogTransparentTheme);
        pd.setContentView(layout);
        pd.show();
    }

    public static void dismissProgress(Context context) {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            pd = null;
        }
    }
}
