package com.qualarel.didi.business.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.mellalix.xmpp.core.manager.ConnectionManager;
import com.mellalix.xmpp.core.manager.LoginManager;
import com.mellalix.xmpp.core.service.ImService;
import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.tabhome.Welcome;
import com.qualarel.didi.business.util.PreferencesHelper;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The app's start as a returning user: Welcome (guide already seen) → PwdLogin, the mobile and
 * password typed and "log in" pressed → TabHome. Robolectric only records startService, so the XMPP
 * service the app starts is run here as Android would: built once, each later start handed to it.
 */
public class AppLogin {

	private static ServiceController<ImService> im;

	public static AppRun login(String mobile, String password) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The screens and the service of an earlier test in this JVM end, as if its process had ended;
		// the local broadcasts (a singleton bound to the first application) start again with this one.
		AppManager.getInstance().finishAllActivities();
		// Robolectric does not destroy them, so they stop hearing the message centre here.
		Field heard = MsgCenterManager.class.getDeclaredField("listeners");
		heard.setAccessible(true);
		java.util.List<?> listeners = (java.util.List<?>) heard.get(MsgCenterManager.getInstance());
		synchronized (listeners) {
			listeners.clear();
		}
		BusinessApplication business = (BusinessApplication) app;
		business.unregisterXmppReceiver();
		Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
		local.setAccessible(true);
		local.set(null, null);
		business.registerXmppReceiver();
		if (im != null) {
			im.withIntent(new Intent(ImService.ACTION_LOGOUT)).startCommand(0, 2);
			im = null;
			// The service closes the connection on its own thread.
			for (int i = 0; i < 50 && ConnectionManager.getInstance().getConnection() != null; i++) {
				Thread.sleep(100);
			}
		}
		new PreferencesHelper(app, "WelcomFirst").putString("GuideFirst",
				app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
		AppRun run = new AppRun(Welcome.class).run(3000);
		((EditText) run.current.findViewById(R.id.etLoginMobile)).setText(mobile);
		((EditText) run.current.findViewById(R.id.etLoginPwd)).setText(password);
		run.current.findViewById(R.id.tvLoginOperate).performClick();
		run.await(() -> run.current instanceof TabHome);
		return run;
	}

	/** Hands the ImService starts the app made to the service (building it at the first). */
	public static void runImService() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (next.getComponent().getClassName().equals(ImService.class.getName())) {
				im = im == null ? Robolectric.buildService(ImService.class, next).create() : im.withIntent(next);
				im.startCommand(0, 1);
			}
		}
	}

	/** Runs the app until the XMPP login is done (at most 150 steps of 200 ms); true when it is. */
	public static boolean xmppLoggedIn(AppRun run) throws Exception {
		for (int i = 0; i < 150; i++) {
			runImService();
			if (LoginManager.getInstance().getLoginStatus() == LoginManager.LoginStatus.logined) {
				run.run(300);
				return true;
			}
			run.run(200);
		}
		return false;
	}
}
