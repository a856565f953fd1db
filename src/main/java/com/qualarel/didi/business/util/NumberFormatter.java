package com.qualarel.didi.business.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * Counts for display, and checks of typed money amounts (digits with at most two decimals).
 */
public class NumberFormatter implements InputFilter {
	public NumberFormatter(Context context) {
	}

	/**
	 * A count of 10000 or more in units of ten thousand with one decimal, e.g. "123456" gives
	 * "12.3万"; smaller counts are shown as given.
	 */
	public String format(String count) {
		double value = Double.parseDouble(count);
		if (value >= 10000) {
			return new DecimalFormat("0.0").format(value / 10000) + "万";
		}
		return count;
	}

	/** True when the text is not digits with at most one decimal point, e.g. "1.2.3" or ".5". */
	public boolean isInvalidFormat(String text) {
		return !text.matches("\\d+(\\.\\d*)?");
	}

	/** True when the amount has a superfluous leading zero, e.g. "05", or is not a number. */
	public boolean isInvalidAmount(String text) {
		return isInvalidFormat(text) || text.matches("0\\d+.*");
	}

	/** True when the amount has more than two decimals. */
	public boolean isInvalidDecimal(String text) {
		return text.matches(".*\\.\\d{3,}");
	}

	/** Lets the field take only digits with at most two decimals. */
	public void attach(EditText editText) {
		editText.setFilters(new InputFilter[] { this });
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
	}
}
