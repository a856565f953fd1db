/*
 * Runnable that logs, then uses LoginCityHelper to send the located city for the member ID of the
 * login task's owner.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.debug.Logger;

/**
 * 匿名Runnable对象封装,同步定位城市
 */

class StartServiceRunnable implements Runnable {
    final Login.LoginTask holder;

    StartServiceRunnable(Login.LoginTask loginTask) {
        this.holder = loginTask;
    }

    @Override
    public void run() {
        Logger.debug("Login", "启动服务");
        LoginCityHelper.setCityFromLocation(holder.owner.memberId);
    }
}
