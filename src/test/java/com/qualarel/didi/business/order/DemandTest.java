/*
 * Drives the Work tab's demand screens for a different merchant in each test, against a server
 * started once for the class. list() taps a service and waits until its demand list has loaded,
 * dids() reads the loaded demand ids in list order, and open() taps one demand's row and waits for
 * its detail to show an action button. Each helper waits on the app's current screen, so a test
 * resets app.current before calling a helper again.
 */
package com.qualarel.didi.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.chat.PersonalChat;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.work.WorkTab;

/**
 * A service's demands on the Work tab, one viewed and grabbed (certified merchants only), one
 * ignored and one deleted.
 */
@RunWith(HostRunner.class)
public class DemandTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** Opens the Work tab's service at position and waits for its demand list. */
	static Order_DemandList list(AppRun app, int position) throws Exception {
		// The service grid is looked up on the current screen, so the Work tab must be current
		// when this is called.
		WorkTab.tapItem((AdapterView<?>) app.current.findViewById(R.id.gv_servicelist), position);
		WorkTab.until(app, Order_DemandList.class);
		Order_DemandList list = (Order_DemandList) app.current;
		// The list screen appears before its data, and waiting on isLoading keeps dids() from
		// reading an empty or partial list.
		WorkTab.until(app, () -> !list.isLoading);
		return list;
	}

	static List<String> dids(Order_DemandList list) {
		List<String> dids = new ArrayList<String>();
		for (DemandBean d : list.demandList) {
			dids.add(d.getDid());
		}
		return dids;
	}

	/** Taps the list's row of demand did (row 0 is the pull-to-refresh header). */
	static Activity open(AppRun app, Order_DemandList list, String did) throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.xlv_dididemandlist);
		// Row 0 is the header, so the demand at index i is row i + 1. For ids [3202, 3201], 3201
		// is index 1 and row 2; a did not in the list gives indexOf -1 and taps the header.
		WorkTab.tapItem(rows, dids(list).indexOf(did) + 1);
		// This wait only works if app.current is the list when open() is called.
		WorkTab.until(app, () -> app.current != list);
		Activity info = app.current;
		// A detail shows either the respond button or the delete button, and waiting for either
		// covers both kinds of demand.
		WorkTab.until(app, () -> info.findViewById(R.id.bt_conne_ta).isShown() || info.findViewById(R.id.bt_del).isShown());
		return info;
	}

	@Test
	public void browseServiceDemands() throws Exception {
		AppRun app = WorkTab.open("13800000201");
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("美容", "保养", "立即要单")));
		Order_DemandList list = list(app, 0);
		assertEquals(List.of("3202", "3201"), dids(list));

		Activity info = open(app, list, "3201");
		assertEquals(Order_DiDiDemandInfo.class, info.getClass());
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("南山区海岸城停车场", "奥迪A4L", "洗车打蜡，下午有空", "响应TA")));
	}

	@Test
	public void grabDemandOnce() throws Exception {
		AppRun app = WorkTab.open("13800000202");
		Order_DemandList list = list(app, 0);
		Activity first = open(app, list, "3211");
		// Reset to the list so the second open() sees a new screen appear; left on the first
		// detail, its wait would pass at once.
		app.current = list;
		Activity second = open(app, list, "3211");
		// The second detail responds, and the first stays open on the same demand.
		second.findViewById(R.id.bt_conne_ta).performClick();
		WorkTab.until(app, PersonalChat.class);
		assertEquals(PersonalChat.class, app.current.getClass());
		assertEquals("1", BusinessApplication.getInstance().getUserInfo().getTodayAmount());
		// and made the customer's unpaid order with the merchant (the stand-in's state)
		Map<?, ?> order = AppRun.row("order", "did", "3211");
		assertEquals(List.of("1000202", "2000002", "1"), List.of(order.get("mid"), order.get("user_id"), order.get("order_status")));

		// the same demand still open on another screen: the server refuses a second response
		app.current = first;
		// The first detail now responds to a demand that was already answered; the refusal comes
		// as a toast and the screen does not change.
		first.findViewById(R.id.bt_conne_ta).performClick();
		WorkTab.until(app, () -> "您已响应过该需求".equals(WorkTab.toast()));
		assertEquals("您已响应过该需求", WorkTab.toast());
		assertEquals(first, app.current);
	}

	@Test
	public void learnerDemandNeedsCertification() throws Exception {
		AppRun app = WorkTab.open("13800000208");
		Order_DemandList list = list(app, 0);
		// Tapped directly because open() waits for the respond or delete button, which this
		// learner-car detail does not use.
		WorkTab.tapItem((ListView) list.findViewById(R.id.xlv_dididemandlist), dids(list).indexOf("3251") + 1);
		WorkTab.until(app, OrderStudyCarInfo.class);
		Activity info = app.current;
		WorkTab.until(app, () -> info.findViewById(R.id.bt_xiangyingta).isShown());
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("陈女士", "￥3000", "手动挡")));

		// not certified: asked to get certified, the demand stays unanswered
		info.findViewById(R.id.bt_xiangyingta).performClick();
		// The dialog brings no screen change to wait on, so the test runs for a fixed time
		// instead.
		app.run(1000);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RemindDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(info, app.current);
	}

	@Test
	public void ignoreAndDeleteDemands() throws Exception {
		AppRun app = WorkTab.open("13800000203");
		// Kept so the Work tab can be made current again after the list is finished.
		Activity work = app.current;
		Order_DemandList list = list(app, 0);
		assertEquals(List.of("3221", "3222"), dids(list));

		Activity info = open(app, list, "3221");
		// Ignoring removes the demand from the list, as the check after going back shows.
		info.findViewById(R.id.bt_ignore).performClick();
		WorkTab.back(app, list);
		assertEquals(List.of("3222"), dids(list));

		info = open(app, list, "3222");
		assertFalse(info.findViewById(R.id.bt_ignore).isShown());
		info.findViewById(R.id.bt_del).performClick();
		WorkTab.back(app, list);
		assertEquals(List.of(), dids(list));

		// gone on the server too: the list opened again is empty
		list.finish();
		// list() taps the grid on the current screen, so the Work tab must be current before the
		// list is reloaded from the server.
		app.current = work;
		assertEquals(List.of(), dids(list(app, 0)));
	}
}
