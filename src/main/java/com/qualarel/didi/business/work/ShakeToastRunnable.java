package com.qualarel.didi.business.work;

import android.widget.Toast;

class ShakeToastRunnable implements Runnable {
    final ShakeConfirmCallback parent;
    private final String message;

    ShakeToastRunnable(ShakeConfirmCallback parent, String message){
            this.parent = parent;
        this.message=message;

    }
    @Override
    public void run() {
        // Shows the error text from the confirm request as it was received.
        Toast.makeText(parent.parent.activity, message, Toast.LENGTH_SHORT).show();
    }

}
