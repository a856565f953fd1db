package com.qualarel.didi.business.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as Android would under Robolectric: the main looper goes on in steps of 100 ms
 * while the app's own threads run in real time, and each activity the app starts is built in order.
 */
public class AppRun {

	public Activity current;

	/** The intents the app sent to other apps, in order. */
	public final List<Intent> external = new ArrayList<Intent>();

	public AppRun(Class<? extends Activity> first) {
		this(first, null);
	}

	public AppRun(Class<? extends Activity> first, Intent intent) {
		// The device's media player: every sound the app plays lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Android's task list: the app is the one on top (in the foreground).
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), first);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Arrays.asList(task));
		current = Robolectric.buildActivity(first, intent).setup().get();
	}

	/** Runs the main looper on for the given milliseconds, following started activities. */
	public AppRun run(long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				// An intent goes to the activity the manifest declares for its class or whose intent
				// filter takes its action, as Android resolves it.
				ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next,
						PackageManager.MATCH_DEFAULT_ONLY);
				if (target == null) {
					// Another app's screen (installer, dialer, gallery …): the app stays where it is.
					external.add(next);
					continue;
				}
				Class<? extends Activity> cls = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
				current = Robolectric.buildActivity(cls, next).setup().get();
			}
		}
		return this;
	}

	/**
	 * Runs on until done holds, for at most 20 s of real time: the stand-in and prosody answer on
	 * their own threads, whose pace the machine's load sets. Whether done holds.
	 */
	public boolean await(BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			run(200);
		}
		return done.getAsBoolean();
	}

	/**
	 * Switches the current TabActivity (TabHome) to the tab with the given tag and makes that tab's
	 * screen current. Robolectric's TabHost only records its tabs, so the screen is built here from
	 * the Intent TabHome gives the tab, as Android's TabHost would.
	 */
	public Activity openTab(String tag) throws Exception {
		TabHost tabs = ((TabActivity) current).getTabHost();
		tabs.setCurrentTabByTag(tag);
		Intent intent = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		current = Robolectric.buildActivity(cls, intent).setup().get();
		return current;
	}

	/** The texts shown on the current screen, in layout order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(current.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** The stand-in's row of table whose field has value (its state, as the backend keeps it), or null. */
	@SuppressWarnings("unchecked")
	public static Map<String, String> row(String table, String field, String value) {
		return (Map<String, String>) stub("find", table, field, value);
	}

	/** The stand-in's rows of table, to change as another party (a customer's app) does. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> rows(String table) {
		return (List<Map<String, String>>) stub("rows", table);
	}

	/** Calls the stand-in's static method of that name, whose parameters are all strings. */
	private static Object stub(String method, String... args) {
		try {
			Class<?>[] types = new Class<?>[args.length];
			Arrays.fill(types, String.class);
			java.lang.reflect.Method m = Class.forName("server.StubServer").getDeclaredMethod(method, types);
			m.setAccessible(true);
			return m.invoke(null, (Object[]) args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text of the toast shown last (the app's toasts show their own views), or null. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null) {
			return ShadowToast.getTextOfLatestToast();
		}
		return shownText(toast.getView());
	}

	private static String shownText(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(shownText(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	/** The view under the given one whose text is exactly the given text, or null. */
	public static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the item of the popup shown last whose text is the given one. */
	public static void popupItem(String text) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		find(popup.getContentView(), text).performClick();
	}
}
