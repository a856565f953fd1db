/*
 * Shows ExchangeDialog messages as centered short toasts. msg.obj must be a String.
 */
package com.qualarel.didi.business.view;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.qualarel.didi.business.me.PersonMyMt;

class ExchangeHandler extends Handler {
    private final ExchangeDialog dialog;

    ExchangeHandler(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 only shows the toast. Message 1 first reloads the PersonMyMt screen held as
        // the dialog's context. Other codes are ignored.
        switch (msg.what) {
            case 0://参数内容为toast提示
                Toast toast = Toast.makeText(dialog.context, (String) msg.obj, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case 1:
                ((PersonMyMt) dialog.context).reload();
                Toast reloadToast = Toast.makeText(dialog.context, (String) msg.obj, Toast.LENGTH_SHORT);
                reloadToast.setGravity(Gravity.CENTER, 0, 0);
                reloadToast.show();
                break;
        }
    }
}
