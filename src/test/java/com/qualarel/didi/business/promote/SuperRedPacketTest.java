/*
 * Sends a super red packet to two chosen customers. It opens the customer picker from the
 * choose-type popup and checks the toast for submitting with nobody ticked. It then ticks two
 * customers, checks the missing-amount toast, sets the amount and picks one combo through
 * SendVoucherTest.pick. After submitting, it finds the row by its title and checks the customers,
 * combo and total.
 */
package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** A super red packet for two chosen customers, good for one combo. */
@RunWith(HostRunner.class)
public class SuperRedPacketTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void sendToTwoChosenCustomers() throws Exception {
		AppRun app = Promotion.open("13800000502");
		PromoteChooseType choose = (PromoteChooseType) app.current;
		choose.findViewById(R.id.red_packets_client_ll).performClick();
		assertTrue(Promotion.waitFor(app, () -> choose.popupWindow != null && choose.popupWindow.isShowing()));
		choose.popupWindow.getContentView().findViewById(R.id.dialog_promote_client_ll).performClick();
		Activity clients = Promotion.until(app, SendVoucherChooseClient.class);
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("罗女士") && app.texts().contains("何先生")));
		clients.findViewById(R.id.send_red_packets_choose_client_submit).performClick();
		// Nothing is ticked yet, so submit stops at the customer check.
		assertEquals("请选择客户", Promotion.toast());
		ListView list = (ListView) clients.findViewById(R.id.choose_client_list);
		// Taps the rows' clickable layout rather than the list item, as the picker's rows react
		// there.
		list.getChildAt(1).findViewById(R.id.send_red_packets_choose_client_item_rl).performClick();
		list.getChildAt(2).findViewById(R.id.send_red_packets_choose_client_item_rl).performClick();
		clients.findViewById(R.id.send_red_packets_choose_client_submit).performClick();

		SendVoucherForClient send = (SendVoucherForClient) Promotion.until(app, SendVoucherForClient.class);
		((EditText) send.findViewById(R.id.send_red_packets_title_edit)).setText("老客户回馈");
		send.findViewById(R.id.send_red_packets_submit).performClick();
		// Only the title is filled, so the amount check is the first to fail.
		assertEquals("请输入红包金额", Promotion.toast());
		((EditText) send.findViewById(R.id.send_red_packets_money_edit)).setText("20");
		send.findViewById(R.id.send_red_packets_support_project_rl).performClick();
		SendVoucherTest.pick(app, send, 1);
		send.findViewById(R.id.send_red_packets_submit).performClick();
		Promotion.until(app, PromoteRecord.class);
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("老客户回馈")));
		Map<String, String> packet = null;
		// Rows are matched by title, starting at 7003 and going up until one has it.
		for (int id = 7003; packet == null || !"老客户回馈".equals(packet.get("title")); id++) {
			packet = Promotion.row("redpacket", "id", String.valueOf(id));
		}
		// The customers are stored in this order, not necessarily the order they were tapped.
		assertEquals("2000502,2000501", packet.get("customers"));
		assertEquals("8501", packet.get("support"));
		// 20 per customer times two customers gives 40, stored with two decimals.
		assertEquals("40.00", packet.get("total"));
	}
}
