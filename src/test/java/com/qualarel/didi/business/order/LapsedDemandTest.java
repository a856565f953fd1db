package com.qualarel.didi.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.msg.ChatMsgDao;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Customer;
import com.qualarel.didi.business.host.HostRunner;

/**
 * J23: the lapsed demand orders of the Order tab, one opened; its customer confirms the merchant (over
 * XMPP), the merchant confirms and then asks the customer to confirm it done.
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
		OrderDidiLoseList lose = (OrderDidiLoseList) OrderTab.until(app, OrderDidiLoseList.class).current;
		OrderListFragment list = (OrderListFragment) lose.getSupportFragmentManager().findFragmentById(R.id.order_didi_lose_adapter);
		OrderTab.await(app, () -> list.orderList != null && !list.orderList.isEmpty());
		List<String> dids = new ArrayList<String>();
		for (Object o : list.orderList) {
			dids.add(((OrderDidiIntentBean) o).getDriverName());
		}
		assertEquals(List.of("3311"), dids);
		assertEquals(1, OrderListFragment.invalidNumber);
		list.listView.getAdapter().getView(1, null, list.listView).findViewById(R.id.fl_order_didi_item).performClick();
		OrderDidiIntentInfo info = (OrderDidiIntentInfo) OrderTab.until(app, OrderDidiIntentInfo.class).current;
		OrderTab.await(app, () -> "周末想洗个车".equals(OrderTab.text(info, R.id.tv_didi_particulars_order_news)));
		assertEquals("周末想洗个车", OrderTab.text(info, R.id.tv_didi_particulars_order_news));
		assertEquals("汽车美容", OrderTab.text(info, R.id.tv_didi_particulars_servicename));

		// The customer books the merchant: its message, and the backend's push the screen follows.
		Customer customer = new Customer("2000002");
		assertTrue(AppLogin.xmppLoggedIn(app));
		customer.demand("1000031", "3311", "confirm");
		app.await(() -> new ChatMsgDao().getMerchantMsgByDid("3311") != null);
		new URL("http://api.merchant-app.example/api4/system/demandpush?mid=1000031&did=3311&action=confirm").openStream().close();
		OrderTab.await(app, () -> OrderTab.shown(info, R.id.btn_didi_particulars_confirm));
		info.findViewById(R.id.btn_didi_particulars_confirm).performClick();
		OrderTab.await(app, () -> OrderTab.shown(info, R.id.btn_didi_particulars_request));
		info.findViewById(R.id.btn_didi_particulars_request).performClick();
		OrderTab.await(app, () -> OrderTab.shown(info, R.id.btn_didi_particulars_waitconfirm));
		assertEquals("进行中", OrderTab.text(info, R.id.tv_didi_particulars_intentstatus));
		assertEquals("5", AppRun.row("push", "did", "3311").get("stage"));
		assertEquals("1000031", AppRun.row("order", "did", "3311").get("mid"));
		customer.close();
	}
}
