/*
 * Checks the Order tab's service-order pages for two merchants: how the status tabs filter the
 * list, and how a closed order is deleted from its detail. Each check reads the ids of the page
 * the pager currently shows.
 */
package com.qualarel.didi.business.order;

import static com.qualarel.didi.business.order.OrderTab.ids;
import static com.qualarel.didi.business.order.OrderTab.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The service orders of the Order tab by status; one opened and deleted. */
@RunWith(HostRunner.class)
public class ServiceOrderTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void listsOrdersByStatusTab() throws Exception {
		AppRun app = OrderTab.open("13800000032");
		// The all-orders page lists the four orders with the newest id first.
		assertEquals(Arrays.asList("5324", "5323", "5322", "5321"), ids(page()));
		int[] tabs = { R.id.radio2, R.id.radio4, R.id.radio5 };
		// shown[i] holds the ids expected after tapping tabs[i]; each of the four orders appears
		// under exactly one of these tabs.
		String[][] shown = { { "5324", "5321" }, { "5322" }, { "5323" } };
		for (int i = 0; i < tabs.length; i++) {
			app.current.findViewById(tabs[i]).performClick();
			// Gives the page time to reload before its ids are read.
			app.run(1000);
			assertEquals(Arrays.asList(shown[i]), ids(page()));
		}
	}

	@Test
	public void opensAClosedOrderAndDeletesIt() throws Exception {
		AppRun app = OrderTab.open("13800000031");
		ServiceOrderFragment all = page();
		assertTrue(ids(all).contains("5313"));
		OrderTab.tapRow(all, "5313");
		Order_ServiceOrderInfo info = OrderTab.detail(app);
		assertEquals("已关闭", OrderTab.text(info, R.id.tv_order_status));
		assertEquals("DD20261215005313", OrderTab.text(info, R.id.tv_order_code));
		assertEquals("标准洗车", OrderTab.text(info, R.id.tv_goods_name));
		assertTrue(OrderTab.shown(info, R.id.bt_shanchudingdang));
		info.findViewById(R.id.bt_shanchudingdang).performClick();
		OrderTab.confirm(R.id.sure);
		app.run(1500);
		assertTrue(info.isFinishing());
		// The non-empty check keeps an unloaded page from passing the absence check.
		assertTrue(!ids(all).isEmpty() && !ids(all).contains("5313"));
	}
}
