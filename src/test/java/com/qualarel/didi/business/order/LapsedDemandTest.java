package com.qualarel.didi.business.order;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** J23: the lapsed demand orders of the Order tab, one opened. */
@RunWith(HostRunner.class)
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
	}
}
