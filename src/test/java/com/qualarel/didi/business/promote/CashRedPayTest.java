/*
 * Sets up a red packet for nearby users and tries two payment methods that fail, then checks that
 * the packet and wallet rows are unchanged. The pay screen's outcomes are read from the debug log
 * through payError(), which needs Logger on; logOff turns it back off after each test.
 */
package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;

/**
 * A red packet paid by WeChat Pay (no WeChat on the device) or by the third party
 * stays unpaid, and the wallet keeps its balance.
 */
@RunWith(HostRunner.class)
public class CashRedPayTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** The failure the pay screen logged last (the app's debug log is on). */
	static String payError() {
		// Returns null when no entry starts with "result:", and otherwise the latest one, since
		// each match replaces the one before.
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CashRedPay")) {
			last = item.msg.startsWith("result:") ? item.msg : last;
		}
		return last;
	}

	@After
	public void logOff() {
		// Logger.enabled is static, so it is switched off after the test to keep later tests from
		// logging.
		Logger.enabled = false;
	}

	@Test
	public void weChatAndThirdPartyLeaveItUnpaid() throws Exception {
		Logger.enabled = true;
		Device.locate(Device.place("广东省", "深圳市", "南山区", "科技园南路", "城中汽车服务店", 22.5405, 113.9447));
		AppRun app = Promotion.open("13800000504");
		app.current.findViewById(R.id.red_packets_surrounding_ll).performClick();
		Activity send = Promotion.until(app, CashRedSend.class);
		// The location service is started by hand, and the test waits until it has set the
		// application's location.
		Device.startService(LocationService.class);
		assertTrue(Promotion.waitFor(app, () -> BusinessApplication.getInstance().getLocationInfo() != null));
		((EditText) send.findViewById(R.id.cash_red_send_num)).setText("4");
		((EditText) send.findViewById(R.id.cash_red_send_money_one)).setText("5");
		send.findViewById(R.id.cash_red_send_in_money_to_purse).performClick();
		Activity pay = Promotion.until(app, CashRedPay.class);
		// The wallet balance shown on the pay screen.
		assertTrue(Promotion.waitFor(app, () -> app.texts().contains("(￥100.00)")));
		// The packet's id, used to look up its row at the end.
		String id = pay.getIntent().getStringExtra("id");

		pay.findViewById(R.id.cash_red_pay_queren).performClick();
		// Confirming before a method is chosen only shows a toast.
		assertEquals("请选择支付方式", Promotion.toast());
		pay.findViewById(R.id.cash_red_pay_wechat_ll).performClick();
		pay.findViewById(R.id.cash_red_pay_queren).performClick();
		assertTrue(Promotion.waitFor(app, () -> payError() != null));
		assertTrue(payError(), payError().endsWith("----msg:未安装微信"));

		// Cleared so payError() cannot return the WeChat failure while the test waits for the next
		// one.
		ShadowLog.clear();
		pay.findViewById(R.id.cash_red_pay_alipay_ll).performClick();
		pay.findViewById(R.id.cash_red_pay_queren).performClick();
		assertTrue(Promotion.waitFor(app, () -> payError() != null));
		assertTrue(payError(), payError().endsWith("----msg:支付失败"));

		assertEquals(CashRedPay.class, app.current.getClass());
		// The packet stays unpaid, and the balance keeps 100.00 because the 4 × 5.00 was never
		// taken.
		assertEquals("0", Promotion.row("redpacket", "id", id).get("paid"));
		assertEquals("100.00", Promotion.row("merchant", "mid", "1000504").get("balance"));
	}
}
