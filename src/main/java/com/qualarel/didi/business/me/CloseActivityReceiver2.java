/*
 * Broadcast receiver that closes the PersonVerificationPwd screen it belongs to when a broadcast
 * it is registered for arrives.
 */
package com.qualarel.didi.business.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseActivityReceiver2 extends BroadcastReceiver {

    /**
     * The activity this receiver unregisters from and closes.
     */
    final PersonVerificationPwd owner;
    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters on the first broadcast, so it acts once.
        owner.unregisterReceiver(this);
        owner.finish();
    }

    CloseActivityReceiver2(PersonVerificationPwd personVerificationPwd) {
        owner = personVerificationPwd;
    }

}
