/*
 * Turns server results for the password dialog into UI actions. arg1 names the request, and what
 * is 1 when the reply's status was 1 and 0 otherwise. The dialog's pendingState, tipText and
 * amount fields carry the status, the server message and a caller tag. A failure either toasts
 * tipText or opens DialogForPwdError with a from code. A success closes the dialog, moves it to
 * another entry stage, or opens the next screen. Requests 0, 1, 2, 3 and 11 return after their own
 * branch, while -3 and -2 also run the shared tail at the end.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.PersonBindCard;
import com.qualarel.didi.business.notice.TipsToast;

class PasswordDialogHandler extends Handler {

    final PasswordDialog dialog;

    PasswordDialogHandler(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 holds the request type that PasswordResponseCallback copied in. Any value not
        // listed here falls to the default branch and is ignored.
        switch (msg.arg1) {
            // Request -3 has no branch of its own and goes straight to the shared tail.
            case -3:
                break;
            case -2:
                switch (msg.what) {
                    // On failure the server message is toasted, then the keyboard is hidden
                    // through the sixth pin box before the dialog closes.
                    case 0:
                        TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                        dialog.hideKeyboard(dialog.pinBoxes[5]);
                        dialog.dismiss();

                        break;
                    // On success, after a fixed toast, the dialog closes and BankSelectDialog
                    // opens with type -2. That type shows its success view without sending any
                    // request.
                    case 1:
                        TipsToast.show(dialog.context, "\u5151\u6362\u6210\u529f\uff01", Toast.LENGTH_SHORT);
                        dialog.hideKeyboard(dialog.pinBoxes[5]);
                        dialog.dismiss();
                        new BankSelectDialog(dialog.context, -2, "", "");
                        break;

                }
                // This is break rather than return, so the shared tail below runs for request -2
                // as well.
                break;
            case 0:
                switch (msg.what) {
                    case 0:
                        // Status 2 opens the error screen with from 20 and status 3 with from 14,
                        // each passing tipText as info. Any other status only toasts.
                        Logger.debug("DialogForPassword", "status=" + dialog.pendingState);
                        if (dialog.pendingState == 2) {
                            Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                            intent.putExtra("from", 20);
                            intent.putExtra("info", dialog.tipText);
                            dialog.context.startActivity(intent);
                        }
                        else if (dialog.pendingState == 3) {
                            Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                            intent.putExtra("from", 14);
                            intent.putExtra("info", dialog.tipText);
                            dialog.context.startActivity(intent);
                        } else {
                            TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                        }
                        dialog.hideKeyboard(dialog.pinBoxes[5]);
                        dialog.dismiss();
                        break;
                    // On success the dialog stays open and is reused for the next entry: the tip
                    // is hidden, a new hint appears, all pins are cleared and stage becomes 8.
                    case 1:
                        dialog.titleView.setText("\u4fee\u6539\u652f\u4ed8\u5bc6\u7801");
                        dialog.tipView.setVisibility(View.GONE);
                        dialog.hintView.setText("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
                        dialog.hintView.setVisibility(View.VISIBLE);
                        dialog.clearPins(dialog.pinBoxes);
                        dialog.stage = 8;
                        break;
                }

                // Returning here keeps the shared tail from also running for request 0; the other
                // numbered requests return the same way.
                return;
            case 1:
                switch (msg.what) {
                    case 0:
                        Logger.debug("DialogForPassword", "failedMsg=" + dialog.tipText);
                        // Only this exact server message leads to the error screen. It passes enteredCode
                        // along so PwdErrorRetryListener can reopen the dialog with it.
                        if ("\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e".equals(dialog.tipText)) {
                            Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                            intent.putExtra("from", 13);
                            intent.putExtra("pwd", dialog.enteredCode);
                            dialog.context.startActivity(intent);
                            break;
                        }
                        // Any other failure message is only toasted. In every case the dismiss
                        // after this switch closes the dialog.
                        TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        TipsToast.show(dialog.context, "\u6211\u4eec\u7ed9\u60a8\u53d1\u9001\u4e86\u9a8c\u8bc1\u90ae\u4ef6\uff0c\u8bf7\u524d\u5f80\u90ae\u7bb1\u6fc0\u6d3b", Toast.LENGTH_SHORT);
                        dialog.dismiss();
                        break;

                }
                // Every outcome of request 1 ends with the dialog closed. This includes a what of
                // -2 from a reply that failed to parse.
                dialog.dismiss();
                return;
            case 2:
                switch (msg.what) {
                    // On failure of request 2 the dialog stays open for another try. After the
                    // toast, the pins are cleared, the title and hint change, and stage becomes 7.
                    case 0:
                        TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                        dialog.clearPins(dialog.pinBoxes);
                        dialog.titleView.setText("\u4fee\u6539\u652f\u4ed8\u5bc6\u7801");
                        dialog.hintView.setText("\u8bf7\u8f93\u5165\u65e7\u5bc6\u7801");
                        dialog.stage = 7;
                        break;
                    case 1:
                        TipsToast.show(dialog.context, "\u4fee\u6539\u5bc6\u7801\u6210\u529f\uff01", Toast.LENGTH_SHORT);
                        dialog.hideKeyboard(dialog.pinBoxes[5]);
                        dialog.dismiss();
                        break;
                }

                return;
            case 3:
                switch (msg.what) {
                    case 0:
                        Logger.debug("DialogForPassword", "failedMsg=" + dialog.tipText);
                        // Only this exact message routes by the caller tag in amount: purse gives
                        // 7, tixian 8, mt 9, bankdetail 10, banklist 11, bind 12 and change 15.
                        // The tags differ, so at most one branch fires. A tag outside this list
                        // opens nothing.
                        if ("\u60a8\u8f93\u5165\u7684\u90ae\u7bb1\u4e0e\u7ed1\u5b9a\u7684\u4e0d\u4e00\u81f4".equals(dialog.tipText)) {
                            if ("purse".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 7);
                                dialog.context.startActivity(intent);
                            }
                            if ("tixian".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 8);
                                dialog.context.startActivity(intent);
                            }
                            if ("mt".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 9);
                                dialog.context.startActivity(intent);
                            }
                            if ("bankdetail".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 10);
                                dialog.context.startActivity(intent);
                            }
                            if ("banklist".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 11);
                                dialog.context.startActivity(intent);
                            }
                            if ("bind".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 12);
                                dialog.context.startActivity(intent);
                            }
                            if ("change".equals(dialog.amount)) {
                                Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                                intent.putExtra("from", 15);
                                dialog.context.startActivity(intent);
                            }
                        } else {
                            TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                        }

                        // Whatever branch ran above, what 0 always ends with the dialog closed.
                        dialog.dismiss();
                        break;
                    case 1:
                        TipsToast.show(dialog.context, "\u5bc6\u7801\u5df2\u53d1\u9001\u81f3\u90ae\u7bb1\uff0c\u8bf7\u524d\u5f80\u90ae\u7bb1\u67e5\u770b.", Toast.LENGTH_SHORT);
                        dialog.dismiss();
                        break;
                }

                return;

            case 11:
                switch (msg.what) {
                    case 0:
                        // Request 11 routes a failure by status with its own codes: status 2 gives
                        // from 19, status 3 gives 6, and anything else gives a toast.
                        if (dialog.pendingState == 2) {
                            Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                            intent.putExtra("from", 19);
                            intent.putExtra("info", dialog.tipText);
                            dialog.context.startActivity(intent);
                        }
                        else if (dialog.pendingState == 3) {
                            Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                            intent.putExtra("from", 6);
                            intent.putExtra("info", dialog.tipText);
                            dialog.context.startActivity(intent);
                        } else {
                            TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                        }

                        dialog.hideKeyboard(dialog.pinBoxes[5]);
                        dialog.dismiss();
                        break;
                    // On success the keyboard is hidden and the dialog closes, with nothing else
                    // shown.
                    case 1:
                        dialog.hideKeyboard(dialog.pinBoxes[5]);
                        dialog.dismiss();
                        break;
                }

                return;

            default:
                return;
        }

        // arg1 为 -3 或 -2 时继续执行
        switch (msg.what) {
            // Routing depends on the tag as well as the status. With amount "fromlist", status 2
            // gives from 18 and status 3 gives 5. Otherwise status 2 gives 17 and status 3 gives
            // 4. Other statuses toast. For example, request -3 failing with status 3 and tag bind
            // opens from 4.
            case 0:
                if ("fromlist".equals(dialog.amount)) {
                    if (dialog.pendingState == 2) {
                        Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                        intent.putExtra("from", 18);
                        intent.putExtra("info", dialog.tipText);
                        dialog.context.startActivity(intent);
                    } else if (dialog.pendingState == 3) {
                        Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                        intent.putExtra("from", 5);
                        intent.putExtra("info", dialog.tipText);
                        dialog.context.startActivity(intent);
                    } else {
                        TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                    }
                } else if (dialog.pendingState == 2) {
                    Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                    intent.putExtra("from", 17);
                    intent.putExtra("info", dialog.tipText);
                    dialog.context.startActivity(intent);
                } else if (dialog.pendingState == 3) {
                    Intent intent = new Intent(dialog.context, DialogForPwdError.class);
                    intent.putExtra("from", 4);
                    intent.putExtra("info", dialog.tipText);
                    dialog.context.startActivity(intent);
                } else {
                    TipsToast.show(dialog.context, dialog.tipText, Toast.LENGTH_SHORT);
                }

                dialog.hideKeyboard(dialog.pinBoxes[5]);
                dialog.dismiss();
                break;
            // On success this dialog closes first. Then PersonBindCard opens with isBind true and
            // the caller tag as its from extra.
            case 1: {
                dialog.hideKeyboard(dialog.pinBoxes[5]);
                dialog.dismiss();
                Intent intent = new Intent(dialog.context, PersonBindCard.class);
                intent.putExtra("isBind", true);
                intent.putExtra("from", dialog.amount);
                dialog.context.startActivity(intent);
                break;
            }
        }
    }
}
