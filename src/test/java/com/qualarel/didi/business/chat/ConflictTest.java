/*
 * Logs a merchant in through the app, then logs the same XMPP account in from a separate Smack
 * client. It checks that the app moves to ConflictDialogActivity with its XMPP status unlogined.
 * It also checks that the dialog's logout button leads back to the password login with the app's
 * login state cleared.
 */
package com.qualarel.didi.business.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mellalix.xmpp.core.manager.LoginManager;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.login.LoginJudge;
import com.qualarel.didi.business.login.PwdLogin;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** The merchant's XMPP login taken over on another phone brings the conflict screen; "log out" ends the session. */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConflictTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void aSecondLoginElsewhereShowsTheConflictScreenAndLogsOut() throws Exception {
		AppRun app = AppLogin.login("13800000704", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));

		// The second client connects with security disabled, as a bare Smack connection to the
		// same server and port.
		ConnectionConfiguration config = new ConnectionConfiguration("openfire.example", 6222);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection elsewhere = new XMPPConnection(config);
		elsewhere.connect();
		elsewhere.login("1000704_2_dd", "android", "android");
		// The assert after await fails the test if the conflict screen never became current.
		app.await(() -> app.current instanceof ConflictDialogActivity);
		assertTrue(app.current instanceof ConflictDialogActivity);
		assertEquals(LoginManager.LoginStatus.unlogined, LoginManager.getInstance().getLoginStatus());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's cancel view carries the logout label; its text is checked before the click,
		// so a relabelled button is noticed.
		TextView logout = (TextView) dialog.findViewById(R.id.cancel);
		assertEquals(app.current.getString(R.string.logout), logout.getText().toString());
		logout.performClick();
		app.await(() -> app.current instanceof PwdLogin);
		assertTrue(app.current instanceof PwdLogin);
		assertFalse(LoginJudge.isLoggedIn());
		elsewhere.disconnect();
	}
}
