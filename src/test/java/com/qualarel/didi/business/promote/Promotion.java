package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;


import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;

/**
 * The way into the promotion screens as a merchant takes it: logged in from the app's start, the
 * Work tab's "send red packets" entry → PromoteChooseType; and what the screens show besides
 * themselves (toasts, dialogs).
 */
class Promotion {

	static AppRun open(String mobile) throws Exception {
		// The location services of earlier tests in this JVM end, as if their process had ended
		// (their poll threads would hold the lock a new one waits on).
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith(LocationService.class.getName())) {
				t.interrupt();
			}
		}
		AppRun app = AppLogin.login(mobile, "123456");
		Activity work = app.openTab("work");
		work.findViewById(R.id.ll_sendredpage).performClick();
		app.run(500);
		assertEquals(PromoteChooseType.class, app.current.getClass());
		return app;
	}

	/** Runs on until the screen on top is of the given class (at most 20 s of real time). */
	static Activity until(AppRun app, Class<? extends Activity> screen) throws Exception {
		app.await(() -> app.current.getClass() == screen);
		assertEquals("toast: " + toast(), screen, app.current.getClass());
		return app.current;
	}

	/** Runs on until the condition holds (at most 20 s of real time); whether it does. */
	static boolean waitFor(AppRun app, java.util.function.BooleanSupplier condition) throws Exception {
		app.await(condition);
		return condition.getAsBoolean();
	}

	/** The stand-in's row of table whose field has value (its state, as the backend keeps it). */
	static java.util.Map<String, String> row(String table, String field, String value) throws Exception {
		return AppRun.row(table, field, value);
	}

	/** The text of the toast shown last (the app's toasts carry their own views). */
	static String toast() {
		return AppRun.toast();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}
}
