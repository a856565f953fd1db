package com.qualarel.didi.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mellalix.xmpp.core.manager.ConnectionManager;
import com.mellalix.xmpp.core.manager.LoginManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Customer;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.msg.ChatMsgDao;

import java.lang.reflect.Field;
import java.net.Socket;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

/**
 * After the app's login the XMPP session is up and the message handlers are armed; when
 * the connection to the XMPP server breaks, the app logs in again by itself (3 s later) and
 * messages reach the message store again.
 */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class XmppReconnectTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	static boolean stored(AppRun app, String text) throws Exception {
		for (int i = 0; i < 30; i++) {
			for (Object o : new ChatMsgDao().getMsgCenterList(BusinessApplication.getInstance().getUserInfo().getBid())) {
				if (text.equals(((com.qualarel.didi.business.msg.MsgCenterBean) o).getContent())) {
					return true;
				}
			}
			app.run(200);
		}
		return false;
	}

	@Test
	public void theConnectionComesBackAfterItBreaks() throws Exception {
		Customer customer = new Customer("2000712");
		AppRun app = AppLogin.login("13800000703", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));
		XMPPConnection first = ConnectionManager.getInstance().getConnection();
		assertTrue(first.isAuthenticated());
		customer.send("1000703", "text", "第一条", "刘先生");
		assertTrue(stored(app, "第一条"));

		// The network drops the socket under the session (as when the XMPP server goes away).
		Field socket = XMPPConnection.class.getDeclaredField("socket");
		socket.setAccessible(true);
		((Socket) socket.get(first)).close();
		app.await(() -> LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.logined);
		assertEquals(LoginManager.LoginStatus.unlogined, LoginManager.getInstance().getLoginStatus());
		assertTrue(AppLogin.xmppLoggedIn(app));
		XMPPConnection again = ConnectionManager.getInstance().getConnection();
		assertNotNull(again);
		assertTrue(again != first && again.isAuthenticated());
		customer.send("1000703", "text", "第二条", "刘先生");
		assertTrue(stored(app, "第二条"));
		customer.close();
	}
}
