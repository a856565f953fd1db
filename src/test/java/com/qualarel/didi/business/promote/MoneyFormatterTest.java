/*
 * Checks that formatMoney renders amount strings with exactly two decimal places.
 */
package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatterTest {

	@Test
	public void amountsShowTwoDecimals() {
		assertEquals("12.00", MoneyFormatter.formatMoney("12"));
		assertEquals("12.50", MoneyFormatter.formatMoney("12.5"));
		assertEquals("12.34", MoneyFormatter.formatMoney("12.345"));
		// A leading point with no integer part still gets a zero in front of it.
		assertEquals("0.50", MoneyFormatter.formatMoney(".5"));
	}
}
