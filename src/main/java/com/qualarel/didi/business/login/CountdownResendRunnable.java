/*
 * Runnable that re-requests a verification code (type 1) for the Login owner's phone number,
 * reached through the listener's handler.
 */
package com.qualarel.didi.business.login;

class CountdownResendRunnable implements Runnable {
    final CountdownCallbackListener holder;

    CountdownResendRunnable(CountdownCallbackListener listener) {
        holder = listener;
    }

    @Override
    public void run() {
        holder.holder.owner.requestApi(1, holder.holder.owner.phoneNumber, "");
    }
}
