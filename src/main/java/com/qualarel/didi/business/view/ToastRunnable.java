package com.qualarel.didi.business.view;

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
        // 0 is Toast.LENGTH_SHORT. Gravity 17 is Gravity.CENTER with no offset.
        Toast toast = Toast.makeText(this.dialog, message, 0);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
