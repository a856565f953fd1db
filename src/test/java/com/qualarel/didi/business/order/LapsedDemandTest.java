/*
 * Follows one lapsed demand order from the Order tab's lapsed list to its detail, then through its
 * stages. A Customer sends its booking over XMPP. Requests to the demandpush URL start the
 * backend's push for each step, and the test edits the row tables through AppRun.row and
 * AppRun.rows. Each tap first waits for the button that the previous step makes visible, so the
 * steps must run in this order.
 */
package com.qualarel.didi.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import android.widget.EditText;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.msg.ChatMsgDao;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Customer;
import com.qualarel.didi.business.host.HostRunner;

/**
 * The lapsed demand orders of the Order tab, one opened; its customer confirms the merchant (over
 * XMPP), the merchant confirms and then asks the customer to confirm it done, and replies to its comment.
 */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LapsedDemandTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void opensALapsedDemand() throws Exception {
		AppRun app = OrderTab.open("13800000031");
		app.current.findViewById(R.id.ll_order_delete).performClick();
		// until returns the AppRun, so its current screen is the lapsed list just reached.
		OrderDidiLoseList lose = (OrderDidiLoseList) OrderTab.until(app, OrderDidiLoseList.class).current;
		OrderListFragment list = (OrderListFragment) lose.getSupportFragmentManager().findFragmentById(R.id.order_didi_lose_adapter);
		// Before the fragment's first load, orderList is null or empty.
		OrderTab.await(app, () -> list.orderList != null && !list.orderList.isEmpty());
		List<String> dids = new ArrayList<String>();
		for (Object o : list.orderList) {
			// Collects each bean's getDriverName value, which the assertion expects to equal the
			// demand id.
			dids.add(((OrderDidiIntentBean) o).getDriverName());
		}
		assertEquals(List.of("3311"), dids);
		// invalidNumber is static, so it holds the count from the load just made.
		assertEquals(1, OrderListFragment.invalidNumber);
		// Builds the adapter's view at position 1 and clicks its item frame, which opens that
		// order's detail.
		list.listView.getAdapter().getView(1, null, list.listView).findViewById(R.id.fl_order_didi_item).performClick();
		OrderDidiIntentInfo info = (OrderDidiIntentInfo) OrderTab.until(app, OrderDidiIntentInfo.class).current;
		OrderTab.await(app, () -> "周末想洗个车".equals(OrderTab.text(info, R.id.tv_didi_particulars_order_news)));
		assertEquals("周末想洗个车", OrderTab.text(info, R.id.tv_didi_particulars_order_news));
		assertEquals("汽车美容", OrderTab.text(info, R.id.tv_didi_particulars_servicename));

		// The customer books the merchant: its message, and the backend's push the screen follows.
		Customer customer = new Customer("2000002");
		// The customer's message can only reach the app while its XMPP login is up.
		assertTrue(AppLogin.xmppLoggedIn(app));
		customer.demand("1000031", "3311", "confirm");
		// Waits until the message is stored under the demand's did before the push is started.
		app.await(() -> new ChatMsgDao().getMerchantMsgByDid("3311") != null);
		new URL("http://api.merchant-app.example/api4/system/demandpush?mid=1000031&did=3311&action=confirm").openStream().close();
		// The confirm button appears only after the push, and waiting keeps the tap off a hidden
		// button.
		OrderTab.await(app, () -> OrderTab.shown(info, R.id.btn_didi_particulars_confirm));
		info.findViewById(R.id.btn_didi_particulars_confirm).performClick();
		OrderTab.await(app, () -> OrderTab.shown(info, R.id.btn_didi_particulars_request));
		assertEquals("联系TA", OrderTab.text(info, R.id.btn_didi_particulars_connect));
		assertEquals("请求完成", OrderTab.text(info, R.id.btn_didi_particulars_request));
		info.findViewById(R.id.btn_didi_particulars_request).performClick();
		OrderTab.await(app, () -> OrderTab.shown(info, R.id.btn_didi_particulars_waitconfirm));
		assertEquals("等待确认", OrderTab.text(info, R.id.btn_didi_particulars_waitconfirm));
		assertEquals("进行中", OrderTab.text(info, R.id.tv_didi_particulars_intentstatus));
		// While the order is in progress the confirm time section stays hidden; the end of the
		// test checks that it shows once the order is done.
		assertFalse(OrderTab.shown(info, R.id.ll_didi_particulars_confirmtime));
		assertEquals("5", AppRun.row("push", "did", "3311").get("stage"));
		assertEquals("1000031", AppRun.row("order", "did", "3311").get("mid"));
		// Closes the customer's connection, since the rest of the test needs no XMPP.
		customer.close();

		// The customer confirms it done and comments it (as its app does); the merchant replies from
		// the detail opened again.
		new URL("http://api.merchant-app.example/api4/system/demandpush?mid=1000031&did=3311&action=complete").openStream().close();
		// The comment row is keyed by the order id that was recorded for this demand.
		String orderId = AppRun.row("order", "did", "3311").get("order_id");
		// Map.of is immutable, so the row is copied into a HashMap that can take the feedback
		// written later.
		AppRun.rows("comment").add(new HashMap<String, String>(Map.of("order_id", orderId, "mid", "1000031",
				"userid", "2000002", "contents", "洗得很干净", "point", "5", "comment_time", "2026-12-15 10:00:00")));
		// Set by hand to 8 for the commented order; after the reply the stage reads 7.
		AppRun.row("push", "did", "3311").put("stage", "8");
		// Finishing the first detail makes the tap below open a fresh one, which loads the
		// commented state.
		info.finish();
		list.listView.getAdapter().getView(1, null, list.listView).findViewById(R.id.fl_order_didi_item).performClick();
		// Waits for a detail other than the finished one.
		OrderTab.await(app, () -> app.current != info && app.current instanceof OrderDidiIntentInfo);
		OrderDidiIntentInfo commented = (OrderDidiIntentInfo) app.current;
		OrderTab.await(app, () -> OrderTab.shown(commented, R.id.btn_didi_particulars_reply));
		commented.findViewById(R.id.btn_didi_particulars_reply).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt)).setText("谢谢惠顾");
		OrderTab.confirm(R.id.dialog_shop_main_comment_manage_btn_send);
		OrderTab.await(app, () -> "谢谢惠顾".equals(OrderTab.text(commented, R.id.tv_didi_particulars_user_comment)));
		assertEquals("谢谢惠顾", AppRun.row("comment", "order_id", orderId).get("feedback"));
		assertEquals("7", AppRun.row("push", "did", "3311").get("stage"));
		// done: the confirm and complete times, each in its own section
		assertTrue(OrderTab.shown(commented, R.id.ll_didi_particulars_confirmtime));
		// The confirm time text must sit directly inside its own section.
		assertEquals(commented.findViewById(R.id.ll_didi_particulars_confirmtime), commented.findViewById(R.id.tv_didi_particulars_confirmtime).getParent());
		// The regex checks only the yyyy-MM-dd HH:mm:ss shape, not a particular time.
		assertTrue(OrderTab.text(commented, R.id.tv_didi_particulars_confirmtime).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(OrderTab.shown(commented, R.id.ll_didi_particulars_completetime));
		assertTrue(OrderTab.text(commented, R.id.tv_didi_particulars_completetime).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}
}
