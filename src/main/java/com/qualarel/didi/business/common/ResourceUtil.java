/*
 * Resolves a string resource id through the application singleton, so callers need no Context of
 * their own.
 */
package com.qualarel.didi.business.common;

import com.qualarel.didi.business.BusinessApplication;

public class ResourceUtil {
	/**
	 * 获取String：通过字符串ID 获取字符串
	 */
	public static String  getString(int id){
		return BusinessApplication.getInstance().getResources().getString(id);
	}
}
