/*
 * Handles the confirm button of a RemindDialog for RegisterBuild. When the user has a mid, it logs
 * out: it clears the saved password, keeps the avatar and mobile for the next login, clears the
 * user info, calls AppManager.loginOut and stops LocationService. Otherwise it opens the login
 * screen. Cancel does nothing.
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

class RegisterActionListener implements RemindDialog.RemindListener {
    final RegisterBuild owner;

    RegisterActionListener(RegisterBuild owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMid())) {
            BusinessApplication.getInstance().savePwd("");
            // The avatar and mobile are read from the current user info, so these lines must run
            // before saveUserInfo(null) clears it.
            BusinessApplication.getInstance().saveAvatarUrl(BusinessApplication.getInstance().getUserInfo().getPhoto());
            BusinessApplication.getInstance().saveMobile(BusinessApplication.getInstance().getUserInfo().getMobile());
            BusinessApplication.getInstance().saveUserInfo(null);
            AppManager.loginOut(owner, true, null);
            Intent intentService = new Intent(owner, LocationService.class);
            owner.stopService(intentService);
        } else {
            NavigationUtil.startLogin(owner);
        }
    }

    @Override
    public void onCancel() {

    }
}
