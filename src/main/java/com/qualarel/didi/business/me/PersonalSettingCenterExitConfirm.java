/*
 * Confirm handler for the logout dialog. If no member id is stored, a confirm sends the user to
 * the login screen. Otherwise it clears the saved password and user info, keeps the avatar and
 * mobile, logs out through the app manager and stops the location service. Cancel does nothing.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.text.TextUtils;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.RemindDialog;

class PersonalSettingCenterExitConfirm implements RemindDialog.RemindListener {
    final PersonalSettingCenterExitListener exitListener;

    PersonalSettingCenterExitConfirm(PersonalSettingCenterExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void onSure() {
        BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMid())) {
            // 到登录界面
            NavigationUtil.startLogin(exitListener.center);
            return;
        }

        BusinessApplication.getInstance().savePwd("");
        // Avatar and mobile are read from the stored user info, so these two saves must run before
        // saveUserInfo(null) below clears it.
        BusinessApplication.getInstance().saveAvatarUrl(BusinessApplication.getInstance().getUserInfo().getPhoto());
        BusinessApplication.getInstance().saveMobile(BusinessApplication.getInstance().getUserInfo().getMobile());
        BusinessApplication.getInstance().saveUserInfo(null);
        AppManager.loginOut(exitListener.center, true, null);
        Intent intentLocationService = new Intent(exitListener.center, LocationService.class);
        exitListener.center.stopService(intentLocationService);
    }

    @Override
    public void onCancel() {

    }
}
