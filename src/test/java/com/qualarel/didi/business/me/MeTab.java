package com.qualarel.didi.business.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;

/**
 * The Me tab of a logged-in merchant, and the taps its tests make. Robolectric's TabHost only
 * records its tabs, so the tab's screen is started from the Intent TabHome gives the "me" tab.
 */
class MeTab {

	static AppRun open(String mobile) throws Exception {
		AppRun app = AppLogin.login(mobile, "123456");
		app.openTab("me");
		return app.run(500);
	}

	/** Runs on until the current screen is of the class (at most 20 s of real time). */
	static AppRun until(AppRun app, Class<? extends Activity> screen) throws Exception {
		app.await(() -> screen.isInstance(app.current));
		return app;
	}

	/** Runs on until the current screen shows the text (at most 20 s of real time); whether it does. */
	static boolean shows(AppRun app, String text) throws Exception {
		app.await(() -> app.texts().contains(text));
		return app.texts().contains(text);
	}

	/** Runs on until the current screen no longer shows the text (at most 20 s of real time); whether it is gone. */
	static boolean gone(AppRun app, String text) throws Exception {
		app.await(() -> !app.texts().contains(text));
		return !app.texts().contains(text);
	}

	/** Runs on until a toast has shown the text (at most 20 s of real time); whether one has. */
	static boolean toasted(AppRun app, String text) throws Exception {
		app.await(() -> toasts().contains(text));
		return toasts().contains(text);
	}

	/** Runs on until the dialog shown last holds the text (at most 20 s of real time); whether it does. */
	static boolean dialogShows(AppRun app, String text) throws Exception {
		app.await(() -> dialogTexts().contains(text));
		return dialogTexts().contains(text);
	}

	/** Comes back to a screen below, as when the screens above it have closed: it resumes. */
	static void back(AppRun app, Activity screen) {
		app.current = screen;
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
	}

	static void click(AppRun app, int id) {
		app.current.findViewById(id).performClick();
	}

	static String textOf(AppRun app, int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}

	static void type(AppRun app, int id, String text) {
		((EditText) app.current.findViewById(id)).setText(text);
	}

	/** Types the digits into the six password boxes one by one, each box focused as the user does. */
	static void pin(AppRun app, String digits, int... boxes) throws Exception {
		pin(app, app.current.getWindow().getDecorView(), digits, boxes);
	}

	/** The same in the boxes under root (a dialog's window). */
	static void pin(AppRun app, View root, String digits, int... boxes) throws Exception {
		for (int i = 0; i < boxes.length; i++) {
			EditText box = (EditText) root.findViewById(boxes[i]);
			box.setEnabled(true);
			box.requestFocus();
			box.setText(digits.substring(i, i + 1));
			app.run(100);
		}
	}

	/** Taps the button in the title bar's right end. */
	static void titleRight(AppRun app) {
		clickable(app.current.findViewById(R.id.layout_right)).performClick();
	}

	static View clickable(View view) {
		if (view.hasOnClickListeners()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = clickable(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Texts of all toasts shown so far. */
	static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			if (t.getView() != null) {
				texts(t.getView(), texts);
			} else {
				texts.add(String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(t), "text")));
			}
		}
		return texts;
	}

	/** Texts of the dialog shown last. */
	static List<String> dialogTexts() {
		List<String> texts = new ArrayList<String>();
		texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
		return texts;
	}

	static void texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}
}
