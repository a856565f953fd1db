/*
 * Delegates to the shared PinyinHelper instance, so both give identical output.
 */
package com.qualarel.didi.business.util;

/**
 * Static form of PinyinHelper.getPinyin.
 */
public class PinyinUtil {

	public static String getPinyin(String text) {
		return PinyinHelper.getInstance().getPinyin(text);
	}
}
