/*
 * Has the server push a released demand to a logged-in merchant through an HTTP call. It then
 * drives the app until the Work tab starts SoundReadPlayerService, whose intent must carry
 * player_sid 0.
 */
package com.qualarel.didi.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.notice.SoundReadPlayerService;

import java.io.InputStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** A new demand pushed over XMPP reaches the Work tab, which has the voice prompt played. */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DemandPushTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void aReleasedDemandPlaysTheVoicePrompt() throws Exception {
		AppRun app = AppLogin.login("13800000705", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));
		app.openTab("work");
		app.run(500);
		// Services started during login and tab opening are drained, so only starts after the push
		// are searched below.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
		}

		try (InputStream in = new URL("http://api.merchant-app.example/api4/system/demandpush?mid=1000705&did=3001&action=release").openStream()) {
			// The push call must answer with status 1 before the app is watched.
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"status\":1"));
		}
		Intent player = null;
		// Up to 30 rounds of 200 ms of app time; each round empties the started-service queue and
		// keeps the player's intent if one is there.
		for (int i = 0; i < 30 && player == null; i++) {
			app.run(200);
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				if (next.getComponent().getClassName().equals(SoundReadPlayerService.class.getName())) {
					player = next;
				}
			}
		}
		assertTrue(player != null);
		assertEquals("0", player.getStringExtra("player_sid"));
	}
}
