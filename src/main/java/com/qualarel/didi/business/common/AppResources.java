/*
 * Looks up a string resource by id through the application singleton's resources, so callers need
 * no Context of their own.
 */
package com.qualarel.didi.business.common;

import com.qualarel.didi.business.BusinessApplication;

/**
 * 字符串资源帮助类
 *
 */
public class AppResources {

    public static String getString(int resId) {
        return BusinessApplication.getInstance().getResources().getString(resId);
    }
}
