/*
 * Back button handler for PwdLogin that hides the keyboard, resets the static keepLoggedIn flag
 * after logging whether login info exists, and then performs the normal back action.
 */
package com.qualarel.didi.business.login;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.KeyboardUtil;

/**
 * 返回键的点击监听器
 */

class PwdLoginBackClickListener implements View.OnClickListener {
    final PwdLogin owner;

    PwdLoginBackClickListener(PwdLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtil.hideKeyboard(view);
        if (PwdLogin.keepLoggedIn) {
            Logger.debug("PwdLogin", "在设置界面返回");
            if (LoginJudge.isLoggedIn()) {
                Logger.debug("PwdLogin", "有登录信息");
            } else {
                Logger.debug("PwdLogin", "没有有登录信息");
            }
            // The flag is cleared before going back, so the next back press skips this branch.
            PwdLogin.keepLoggedIn = false;
        }
        owner.onBackPressed();
    }

}
