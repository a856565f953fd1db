/*
 * Checks the merchant's XMPP session end to end under Robolectric against the chat server on port
 * 6222. A plain Smack client plays the customer, the intent started by XmppLogin.login brings up
 * ImService, and text goes both ways. A second login of the merchant's account from another client
 * must then produce the conflict broadcast. The helpers keep accounts in place and drive the main
 * looper while waiting.
 */
package com.mellalix.xmpp.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mellalix.xmpp.core.handler.MessageManagerHandler;
import com.mellalix.xmpp.core.handler.XmppMessageHandler;
import com.mellalix.xmpp.core.login.XmppLogin;
import com.mellalix.xmpp.core.manager.ConnectionManager;
import com.mellalix.xmpp.core.manager.LoginManager;
import com.qualarel.didi.business.host.HostRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The merchant's chat over the XMPP server stand-in (prosody, started by .ci/run). */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class ImServiceTest {

	private static XMPPConnection client(String user) throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration("openfire.example", 6222);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		// Any XMPPException from registration is taken as the account already existing; the
		// connection is then reopened and the login below runs on it.
		try {
			new AccountManager(connection).createAccount(user, "android");
		} catch (XMPPException alreadyThere) {
			connection.disconnect();
			connection.connect();
		}
		connection.login(user, "android", "android");
		return connection;
	}

	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds of about 100 ms, so roughly 10 s. Each round idles the shadow main
		// looper, because work posted there runs only then.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// The condition is checked once more after the loop, so a condition met during the last
		// sleep still passes.
		return condition.getAsBoolean();
	}

	private static boolean broadcast(Application app, String action) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void merchantChatsWithACustomerAndASecondLoginBringsTheConflict() throws Exception {
		// The merchant's account is made to exist and its session is dropped, so the app logs in
		// on its own.
		client("1000001_2_dd").disconnect();
		XMPPConnection customer = client("7_1_dd");
		ConnectionManager.host = "openfire.example";
		ConnectionManager.port = 6222;
		final Application app = RuntimeEnvironment.getApplication();
		final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();
		MessageManagerHandler.getInstance(app).setXmppMessageHandler(new XmppMessageHandler() {
			public boolean updateReceipt(String id, int type, boolean receipt) {
				return true;
			}

			public void addXmppMessage(Message message) {
				received.add(message);
			}
		});
		XmppLogin.login(app, "1000001_2_dd", "android", "android", "t1");
		// The login only starts a service, which Robolectric does not run, so the test builds
		// ImService with that intent and delivers the start command itself.
		Intent login = shadowOf(app).getNextStartedService();
		Robolectric.buildService(ImService.class, login).create().startCommand(0, 1);
		assertTrue(waitFor(() -> LoginManager.getInstance().getLoginStatus() == LoginManager.LoginStatus.logined));
		assertTrue(ConnectionManager.getInstance().getConnection().isAuthenticated());

		final BlockingQueue<Message> replies = new LinkedBlockingQueue<Message>();
		Chat chat = customer.getChatManager().createChat("1000001_2_dd@openfire.example", (c, m) -> replies.add(m));
		chat.sendMessage("你好");
		// poll returns null after 10 s without a message, and assertNotNull turns that into a
		// failure.
		Message in = received.poll(10, TimeUnit.SECONDS);
		assertNotNull(in);
		assertEquals("你好", in.getBody());
		// The reply goes out on the app's own connection; it needs no listener because the
		// customer's chat collects it.
		ConnectionManager.getInstance().getConnection().getChatManager().createChat(customer.getUser(), null).sendMessage("在的");
		Message back = replies.poll(10, TimeUnit.SECONDS);
		assertNotNull(back);
		assertEquals("在的", back.getBody());

		// A second login of the same account from another client; the test then waits for the
		// app's conflict broadcast.
		XMPPConnection elsewhere = client("1000001_2_dd");
		assertTrue(waitFor(() -> broadcast(app, "business.im.xmppconflict")));
		elsewhere.disconnect();
		customer.disconnect();
	}
}
