/*
 * BaseEditText whose change hook reads the current text without acting on it, plus a static helper
 * that filters a string's characters by isValidChar.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;

public class ChatEditText extends BaseEditText {

	public ChatEditText(Context context) {
		super(context);
	}

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onTextChangedInternal(CharSequence s, int start, int before,
			int count) {
		String input = getText().toString();
	}

	public static String stripInvalidChars(String content) {
		StringBuilder builder = null;
		// Copies each char for which isValidChar is false and drops the others; for example, "a",
		// U+0001, "b" becomes "ab", because isValidChar is true for U+0001.
		int length = content.length();
		if (builder == null) {
			builder = new StringBuilder(length);
		}
		for (int i = 0; i < length; i++) {
			char c = content.charAt(i);
			if (!isValidChar(c)) {
				builder.append(c);
			} else {
				builder.append("");
			}
		}
		return builder.toString();
	}

	private static boolean isValidChar(char c) {
		// True for control chars other than 0, tab, LF and CR, for chars from U+D800 to U+DFFF,
		// and for U+FFFE and U+FFFF; false for every other char.
		return (c != 0) && (c != '\t') && (c != '\n') && (c != '\r')
				&& ((c < ' ') || (c > '\uD7FF'))
				&& ((c < '\uE000') || (c > '\uFFFD'))
				&& ((c < 0x10000) || (c > 0x10FFFF));
	}
}
