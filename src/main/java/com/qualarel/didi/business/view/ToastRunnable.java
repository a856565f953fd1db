/*
 * Shows message as a short toast centred on screen with zero offsets, using the dialog activity as
 * the Context.
 */
package com.qualarel.didi.business.view;

import android.view.Gravity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final DialogForTiXianMima dialog;

    private final String message;

    ToastRunnable(DialogForTiXianMima dialog, String message) {

        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(this.dialog, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
