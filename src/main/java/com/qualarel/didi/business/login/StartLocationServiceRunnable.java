/*
 * Runnable that logs, then passes the Login owner's member ID to LoginCityHelper to sync the
 * located city.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.debug.Logger;

class StartLocationServiceRunnable implements Runnable {
    final Login.LoginResultHandler holder;

    StartLocationServiceRunnable(Login.LoginResultHandler handler) {
        holder = handler;
    }

    @Override
    public void run() {
        Logger.debug("Login", "启动服务");
        LoginCityHelper.setCityFromLocation(holder.owner.memberId);
    }
}
