/*
 * Logs a merchant in, opens settings from the Me tab and confirms logout in the dialog. It then
 * checks that the login screen opens with the stored password emptied, the mobile kept and the
 * merchant id cleared.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.login.PwdLogin;

/** Log out from the Me tab's settings. */
@RunWith(HostRunner.class)
public class LogoutTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** Confirmed logout clears the password and the merchant but keeps the mobile, and opens the login. */
	@Test
	public void logOutFromSettings() throws Exception {
		AppRun app = MeTab.open("13800001406");
		app.current.findViewById(R.id.me_tabhome_topsetting).performClick();
		app.run(500);
		assertTrue(String.valueOf(app.current), app.current instanceof PersonalSettingCenter);

		app.current.findViewById(R.id.tvPSClogout).performClick();
		// Logout asks first; the latest dialog's sure button confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		// A longer run than the other steps leaves time for the logout to finish and the login
		// screen to start.
		app.run(1000);
		assertTrue(String.valueOf(app.current), app.current instanceof PwdLogin);
		BusinessApplication a = BusinessApplication.getInstance();
		// The password is reset to an empty string, not null.
		assertEquals("", a.getPwd());
		assertEquals("13800001406", a.getMobile());
		assertEquals(null, a.getUserInfo().getMid());
		// the remembered mobile brings the second-login form
		assertEquals("138****1406", ((android.widget.TextView) app.current.findViewById(R.id.tvLoginMobile)).getText().toString());
	}
}
