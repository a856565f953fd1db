/*
 * Runnable that logs and then syncs the located city for the Login owner's member ID through
 * LoginCityHelper.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.debug.Logger;

class StartLocationServiceRetryRunnable implements Runnable {
    final Login.LoginResultHandler holder;

    StartLocationServiceRetryRunnable(Login.LoginResultHandler handler) {
        holder = handler;
    }

    @Override
    public void run() {
        Logger.debug("Login", "启动服务");
        LoginCityHelper.setCityFromLocation(holder.owner.memberId);
    }
}
