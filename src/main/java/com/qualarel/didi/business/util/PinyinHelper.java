package com.qualarel.didi.business.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to lower-case pinyin without tones (pinyin4j), for sorting and initials. Each
 * Chinese character gives its first reading; any other character is kept as it is, e.g.
 * "北京A" gives "beijingA".
 */
public class PinyinHelper {
	private static final PinyinHelper instance = new PinyinHelper();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static PinyinHelper getInstance() {
		return instance;
	}

	public String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (readings != null && readings.length > 0) {
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public String toPinyin(String text) {
		return getPinyin(text);
	}
}
