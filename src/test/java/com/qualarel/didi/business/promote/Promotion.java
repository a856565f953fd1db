package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.work.BusinessActivity;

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
		// Robolectric's TabHost only records its tabs: the Work tab's screen is started from the Intent
		// TabHome gives the "work" tab.
		TabHost tabs = ((TabActivity) app.current).getTabHost();
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag("work")).getContentAsIntent();
		Activity work = Robolectric.buildActivity(BusinessActivity.class, tab).setup().get();
		work.findViewById(R.id.ll_sendredpage).performClick();
		app.run(500);
		assertEquals(PromoteChooseType.class, app.current.getClass());
		return app;
	}

	/** Runs on until the screen on top is of the given class (at most 10 s). */
	static Activity until(AppRun app, Class<? extends Activity> screen) throws Exception {
		for (int i = 0; i < 50 && app.current.getClass() != screen; i++) {
			app.run(200);
		}
		assertEquals("toast: " + toast(), screen, app.current.getClass());
		return app.current;
	}

	/** Runs on until the condition holds (at most 10 s); whether it does. */
	static boolean waitFor(AppRun app, java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
			app.run(200);
		}
		return condition.getAsBoolean();
	}

	/** The stand-in's row of table whose field has value (its state, as the backend keeps it). */
	@SuppressWarnings("unchecked")
	static java.util.Map<String, String> row(String table, String field, String value) throws Exception {
		java.lang.reflect.Method find = Class.forName("server.StubServer").getDeclaredMethod("find", String.class,
				String.class, String.class);
		find.setAccessible(true);
		return (java.util.Map<String, String>) find.invoke(null, table, field, value);
	}

	/** The text of the toast shown last (the app's toasts carry their own views). */
	static String toast() {
		return ShadowToast.getLatestToast() == null ? null : String.join(" ", texts(ShadowToast.getLatestToast().getView()));
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
