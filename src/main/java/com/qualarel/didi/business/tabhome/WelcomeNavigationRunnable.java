/*
 * Chooses where the app goes after the welcome screen, starts that activity with the same state
 * extra and transition, and then finishes the welcome screen. The guide is shown when the stored
 * guide version differs from the app version. Otherwise the password login is shown when no one is
 * logged in or no network is available. The home tabs open only when the user is logged in and a
 * network is available.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Intent;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.LoginJudge;
import com.qualarel.didi.business.login.PwdLogin;
import com.qualarel.didi.business.util.PreferencesHelper;

class WelcomeNavigationRunnable implements Runnable {

    /** ******************** 常量 ********************* **/

    private final Welcome welcome;

    /** ******************** 初始化 ********************* **/

    WelcomeNavigationRunnable(Welcome welcome) {
        this.welcome = welcome;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void run() {

        PreferencesHelper prefs = new PreferencesHelper(welcome,
                "WelcomFirst");
        // getString returns an empty string for a key that was never stored. A first launch
        // therefore differs from any non-empty app version and opens the guide.
        String firstGuide = prefs.getString("GuideFirst");

        Logger.debug("Welcome", "获取的版本号:" + firstGuide);

        // The guide check comes first, so an unseen guide is shown even to a user who is already
        // logged in.
        if (!firstGuide.equals(welcome.getAppVersion())) {
            Logger.debug("Welcome", "如果是第一次使用软件就跳转到引导页");

            Intent intent = new Intent(welcome, DidiBusinessGuide.class);
            intent.putExtra("state", 0);
            welcome.startActivity(intent);
            welcome.overridePendingTransition(R.anim.out, R.anim.enter);
            // Finishing removes the welcome screen, so pressing back on the next screen does not
            // return here.
            welcome.finish();

        } else if (!LoginJudge.isLoggedIn()) {
            Logger.debug("Welcome", "如果登录信息为空就跳转到登录界面");

            Intent intent = new Intent(welcome, PwdLogin.class);
            intent.putExtra("state", 0);
            welcome.startActivity(intent);
            welcome.overridePendingTransition(R.anim.out, R.anim.enter);
            welcome.finish();

        } else {
            Logger.debug("Welcome", "如果登录信息不为空、跳转到首页");

            // Without a network, a logged-in user is still sent to the login screen rather than
            // the home tabs.
            boolean hasNet = BusinessApplication.getInstance().isNetworkAvailable();

            if (hasNet) {
                Intent intent = new Intent(welcome, TabHome.class);
                intent.putExtra("state", 0);
                welcome.startActivity(intent);
                welcome.overridePendingTransition(R.anim.out, R.anim.enter);
                welcome.finish();
            } else {
                Intent intent = new Intent(welcome, PwdLogin.class);
                intent.putExtra("state", 0);
                welcome.startActivity(intent);
                welcome.overridePendingTransition(R.anim.out, R.anim.enter);
                welcome.finish();
            }
        }
    }
}
