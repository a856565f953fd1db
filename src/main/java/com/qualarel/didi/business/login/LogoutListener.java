/*
 * Confirm/cancel handler for a reminder dialog on the BussinessSelectType screen. On confirm, when
 * a user with a non-empty mid is stored, it clears the saved password, saves the avatar URL and
 * mobile, and sets the stored user info to null. It then logs out through AppManager and stops
 * LocationService. Without such a user it only opens the login screen, and cancel does nothing.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;
import android.text.TextUtils;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.RemindDialog;

class LogoutListener implements RemindDialog.RemindListener {
    final BussinessSelectType selectType;

    LogoutListener(BussinessSelectType type) {
        this.selectType = type;
    }

    @Override
    public void onSure() {
        BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMid())) {
            BusinessApplication.getInstance().savePwd("");
            // Photo and mobile are read from the stored user before saveUserInfo(null) below
            // replaces it.
            BusinessApplication.getInstance().saveAvatarUrl(BusinessApplication.getInstance().getUserInfo().getPhoto());
            BusinessApplication.getInstance().saveMobile(BusinessApplication.getInstance().getUserInfo().getMobile());
            BusinessApplication.getInstance().saveUserInfo(null);
            AppManager.loginOut(this.selectType, true, null);
            this.selectType.stopService(new Intent(this.selectType, LocationService.class));
            return;
        }
        NavigationUtil.startLogin(this.selectType);
    }

    @Override
    public void onCancel() {
    }
}
