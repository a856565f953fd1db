/*
 * Provides a Comparator that orders items by the first pinyin letter of their toString text. Items
 * starting with the R.string.changyong text sort ahead of all others.
 */
package com.qualarel.didi.business.util;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;

import java.util.Comparator;

public class PinyinSorter {

	/**
	 * 按拼音首字母比较，"常用"开头的项排在最前
	 */
	public static class InitialComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			// Each side is reduced to a key. Text starting with R.string.ouge becomes "O", and
			// text starting with R.string.changyong becomes that whole string. Anything else
			// becomes its first pinyin letter in upper case.
			String X = "";
			if (o1.toString().startsWith(
					BusinessApplication.getInstance().getString(R.string.ouge))) {
				X = "O";
			} else if (o1.toString().startsWith(
					BusinessApplication.getInstance().getString(
							R.string.changyong))) {
				X = BusinessApplication.getInstance().getString(
						R.string.changyong);
			} else {
				X = PinyinHelper.getInstance().toPinyin(o1.toString())
						.substring(0, 1).toUpperCase();
			}
			String Y = "";
			if (o2.toString().startsWith(
					BusinessApplication.getInstance().getString(R.string.ouge))) {
				Y = "O";
			} else if (o2.toString().startsWith(
					BusinessApplication.getInstance().getString(
							R.string.changyong))) {
				Y = BusinessApplication.getInstance().getString(
						R.string.changyong);
			} else {
				Y = PinyinHelper.getInstance().toPinyin(o2.toString())
						.substring(0, 1).toUpperCase();
			}
			// Changyong keys are handled before any character comparison. Such an item against any
			// other returns -1, and two of them return 0.
			if (X.equals(BusinessApplication.getInstance().getString(
					R.string.changyong))
					&& !Y.equals(BusinessApplication.getInstance().getString(
							R.string.changyong))) {
				return -1;
			} else if (!X.equals(BusinessApplication.getInstance().getString(
					R.string.changyong))
					&& Y.equals(BusinessApplication.getInstance().getString(
							R.string.changyong))) {
				return 1;
			} else if (X.equals(BusinessApplication.getInstance().getString(
					R.string.changyong))
					&& Y.equals(BusinessApplication.getInstance().getString(
							R.string.changyong))) {
				return 0;
			} else if (X.charAt(0) - Y.charAt(0) < 0) {
				return -1;
			} else if (X.charAt(0) - Y.charAt(0) > 0) {
				return 1;
			} else {
				return 0;
			}
		}
	}
}
