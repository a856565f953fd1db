/*
 * Background task, started after a successful login, that sets the city from location for the
 * current user's mid.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.BusinessApplication;

class LoginSyncRunnable implements Runnable {
    final PwdLoginFragment owner;

    LoginSyncRunnable(PwdLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoginCityHelper.setCityFromLocation(BusinessApplication.getInstance().getUserInfo().getMid());
    }
}
