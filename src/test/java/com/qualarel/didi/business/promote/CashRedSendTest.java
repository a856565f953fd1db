/*
 * Fills in the red packet form for nearby users, running into its input checks, then pays from the
 * wallet balance with a six-digit password. Screens and toasts are reached through Promotion, and
 * the resulting balance is read from the merchant's row.
 */
package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;

/** A cash red packet for nearby users, paid from the wallet balance. */
@RunWith(HostRunner.class)
public class CashRedSendTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void sendAndPayFromBalance() throws Exception {
		Device.locate(Device.place("广东省", "深圳市", "南山区", "科技园南路", "城西汽车美容店", 22.5405, 113.9447));
		AppRun app = Promotion.open("13800000501");
		app.current.findViewById(R.id.red_packets_surrounding_ll).performClick();
		Activity send = Promotion.until(app, CashRedSend.class);
		// the location service the screen starts keeps the application's position
		Device.startService(LocationService.class);
		assertTrue(Promotion.waitFor(app, () -> BusinessApplication.getInstance().getLocationInfo() != null));
		send.findViewById(R.id.cash_red_send_in_money_to_purse).performClick();
		// An empty count is refused before the amount is checked.
		assertEquals("请输入红包个数", Promotion.toast());
		((EditText) send.findViewById(R.id.cash_red_send_num)).setText("5");
		((EditText) send.findViewById(R.id.cash_red_send_money_one)).setText("0");
		// The tip updates as the amount is typed, with no tap needed.
		assertEquals("单个红包金额不能低于0.01元", ((TextView) send.findViewById(R.id.error_money_tip)).getText().toString());
		((EditText) send.findViewById(R.id.cash_red_send_money_one)).setText("30000");
		// 5 packets of 30000 make 150000, which is over the 100000 total limit.
		assertEquals("红包总金额不能超过100000元", ((TextView) send.findViewById(R.id.error_money_tip)).getText().toString());
		((EditText) send.findViewById(R.id.cash_red_send_money_one)).setText("0");
		send.findViewById(R.id.cash_red_send_in_money_to_purse).performClick();
		// The toast shown on tapping differs from the tip's text by one space.
		assertEquals("单个红包金额不能低于0.01 元", Promotion.toast());
		((EditText) send.findViewById(R.id.cash_red_send_money_one)).setText("2.5");
		((EditText) send.findViewById(R.id.cash_red_send_remarks)).setText("新店开张");
		send.findViewById(R.id.cash_red_send_in_money_to_purse).performClick();
		Activity pay = Promotion.until(app, CashRedPay.class);
		// The balance of 200.00 is shown before paying.
		assertTrue(Promotion.waitFor(app, () -> app.texts().contains("(￥200.00)")));
		pay.findViewById(R.id.cash_red_pay_balance_ll).performClick();
		pay.findViewById(R.id.cash_red_pay_queren).performClick();
		// Gives the password dialog time to appear.
		app.run(300);
		Dialog pwd = Promotion.dialog();
		// each digit goes into the box that has the focus
		for (char digit : "147258".toCharArray()) {
			((EditText) pwd.getWindow().getCurrentFocus()).setText(String.valueOf(digit));
		}
		// The sixth digit completes the password, and the payment leads to the result screen.
		Promotion.until(app, CashRedPayResult.class);
		// 5 packets of 2.5 make 12.50.
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("￥12.50")));
		// 200.00 − 12.50 leaves 187.50.
		assertEquals("187.50", Promotion.row("merchant", "mid", "1000501").get("balance"));
	}
}
