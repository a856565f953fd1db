/*
 * Passes the stored user's mid to LoginCityHelper.setCityFromLocation when run, so user info must
 * already be stored.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.BusinessApplication;

class UserInfoRefreshTask implements Runnable {
    final SettingPwdFragment owner;

    UserInfoRefreshTask(SettingPwdFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
    	LoginCityHelper.setCityFromLocation(BusinessApplication.getInstance().getUserInfo().getMid());
    }
}
