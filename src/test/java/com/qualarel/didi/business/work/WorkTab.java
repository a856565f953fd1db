package com.qualarel.didi.business.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;


import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowActivity;

import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;

/**
 * The Work tab of a logged-in merchant. Robolectric's TabHost only records its tabs, so the tab's
 * screen is started from the Intent TabHome gives the "work" tab.
 */
public class WorkTab {

	private static BusinessActivity last;

	public static AppRun open(String mobile) throws Exception {
		// The Work tab of an earlier test in this JVM hears no more demands, as if its process had ended.
		if (last != null) {
			DemandManager.getInstance().removeListener(last.chatMessageListener);
		}
		AppRun app = AppLogin.login(mobile, "123456");
		last = (BusinessActivity) app.openTab("work");
		return app.run(300);
	}

	/** Taps the list or grid item at position, as the user does. */
	public static void tapItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Runs on until the current screen is of the class (at most 20 s of real time). */
	public static AppRun until(AppRun app, Class<? extends Activity> screen) throws Exception {
		app.await(() -> screen.isInstance(app.current));
		return app;
	}

	/** Runs on until the condition holds (at most 20 s of real time). */
	public static AppRun until(AppRun app, BooleanSupplier condition) throws Exception {
		app.await(condition);
		return app;
	}

	/**
	 * Once the current screen has finished, Android hands its result to the screen that started
	 * it for one and shows that screen again.
	 */
	public static AppRun back(AppRun app, Activity caller) throws Exception {
		app.await(() -> app.current.isFinishing());
		ShadowActivity done = shadowOf(app.current);
		shadowOf(caller).receiveResult(app.current.getIntent(), done.getResultCode(), done.getResultIntent());
		app.current = caller;
		return app.run(300);
	}

	/** The text of the toast shown last. */
	public static String toast() {
		return AppRun.toast();
	}
}
