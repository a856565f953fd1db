package com.qualarel.didi.business.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.notice.SoundReadPlayerService;
import com.qualarel.didi.business.order.Order_DemandList;

/** A customer's demand pushed over XMPP while the Work tab is open: it rings and shows as new. */
@RunWith(HostRunner.class)
public class DemandPushTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** The customer side releases demand did to merchant mid (the backend then pushes it). */
	static String release(String did, String mid) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.merchant-app.example/api4/demand/release?did="
				+ did + "&mid=" + mid).openConnection();
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void pushedDemandRingsAndShowsAsNew() throws Exception {
		AppRun app = WorkTab.open("13800000207");
		assertTrue(AppLogin.xmppLoggedIn(app));
		BusinessActivity work = (BusinessActivity) app.current;
		assertEquals(0, OrderNewsNumHelper.getNewsNum("35"));

		String reply = release("3241", "1000207");
		assertTrue(reply, reply.contains("\"status\":1"));
		WorkTab.until(app, () -> OrderNewsNumHelper.getNewsNum("35") > 0).run(1000);
		assertTrue(OrderNewsNumHelper.getNewsNum("35") > 0);
		// the bell: the sound player is started
		Intent sound = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			sound = SoundReadPlayerService.class.getName().equals(i.getComponent().getClassName())
					&& !i.hasExtra("stop_player") ? i : sound;
		}
		assertTrue(sound != null);
		// the service's cell carries the red dot until its list is opened
		View cell = work.serviceAdapter.getView(0, null, null);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_redwarn).getVisibility());

		WorkTab.tapItem((AdapterView<?>) work.findViewById(R.id.gv_servicelist), 0);
		WorkTab.until(app, Order_DemandList.class);
		WorkTab.until(app, () -> app.texts().contains("洗个车"));
		assertTrue(app.texts().toString(), app.texts().contains("洗个车"));
		assertEquals(0, OrderNewsNumHelper.getNewsNum("35"));
	}
}
