/*
 * Runs a short countdown that ends by closing the account screen's progress dialog. Each what-1
 * message either schedules the next tick on the activity's uiHandler or, once the count reaches
 * zero, resets the count and dismisses the dialog.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final PersonalSettingAccountManage activity;
    private int countdown = 3;
    /**
     * Setting this to false makes the next tick stop the countdown.
     */
    private boolean running = true;

    CountdownHandler(PersonalSettingAccountManage activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        switch (what) {
            case 1:
                if (this.isRunning()) {
                    // If the ticks come back here, a start at 3 steps 3→2→1→0 over three
                    // one-second delays, and the fourth tick dismisses the dialog.
                    if(this.countdown > 0){
                        final Message m = activity.uiHandler.obtainMessage(1);
                        this.countdown--;
                        activity.uiHandler.sendMessageDelayed(m, 1000);
                    }else{
                        this.countdown = 3;
                        if(activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                    }
                }else{
                    // A stopped countdown uses up one tick to reset to 3 and re-arm, and it leaves
                    // the dialog showing.
                    this.countdown = 3;
                    this.setRunning(true);
                }
                break;
        }
        super.handleMessage(msg);
    }
    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
