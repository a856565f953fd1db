/*
 * Pads or truncates a decimal string to exactly two fraction digits.
 */
package com.qualarel.didi.business.promote;

public class MoneyFormatter {
	public static String formatMoney(String money) {
		// Examples: "5." gives "5.00", "5.1" gives "5.10", "5.123" gives "5.12" (truncated, not
		// rounded), "5" gives "5.00", ".5" gives "0.50"; money must not be null.
		if (money.contains(".")) {
			int index = money.indexOf(".");
			if (money.length() < index + 2) {
				money = money + "00";
			} else if (money.length() < index + 3) {
				money = money + "0";
			} else {
				money = money.substring(0, index + 3);
			} 
		}
		if (!money.contains(".")) {
			money = money + ".00";
		}

		if (money.startsWith(".")) {
			money = "0" + money;
		}
		return money;
	}

}
