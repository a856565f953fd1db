/*
 * Reports whether user info with a non-null user ID is present in the application.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;

/**
 * 判断是否有登录信息
 */
public class LoginJudge {

    private static String tag = "LoginJudge";

    /**
     * 判断是否有登录信息，存在返回true，否则返回false
     */
    public static boolean isLoggedIn() {
        boolean flag = false;
        // Any exception during the lookup is logged, and the method then returns false.
        try {
            if (BusinessApplication.getInstance().getUserInfo() != null
                    && BusinessApplication.getInstance().getUserInfo().
                    getUserId() != null) {
                flag = true;
            }
        } catch (Exception e) {
            Logger.debug(tag, "判断是否有登录信息异常e=" + e.toString());
        }
        return flag;
    }
}
