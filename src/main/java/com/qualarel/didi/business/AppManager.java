/*
 * Keeps a static stack of weak references to activities so callers can find the newest one, check
 * membership by class name, remove one, or finish them all. It also wraps XMPP login and logout,
 * restarts the app, and shows one shared upgrade dialog. loginOut logs out, stores a new login
 * tag, clears stored user data, stops location, queues FinishAllTask on the main looper and opens
 * the login screen. The stack is created by getInstance or pushActivity; the other stack methods
 * expect it to exist already.
 */
package com.qualarel.didi.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.qualarel.didi.business.chat.PushSender;
import com.qualarel.didi.business.chat.XmppPrefs;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.MapHelper;
import com.qualarel.didi.business.view.RemindOneDialog;
import com.mellalix.xmpp.core.login.XmppLogin;
import com.mellalix.xmpp.core.manager.LoginManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class AppManager {
	/**
	 * Holds WeakReference entries so pushed activities can still be garbage collected; entries
	 * whose activity was collected stay here until finishAllActivities clears the stack.
	 */
	private static Stack activityStack;
	private static AppManager instance;
	static RemindOneDialog upgradeDialog;
	/**
	 * Shared scratch reference, overwritten by pushActivity, currentActivity and
	 * finishAllActivities.
	 */
	private static WeakReference currentRef = null;

	private AppManager() {
	}

	public static AppManager getInstance() {
		// Only the first call creates the instance and the stack.
		if (instance == null) {
			instance = new AppManager();
			activityStack = new Stack();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		currentRef = new WeakReference(activity);
		activityStack.add(currentRef);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity currentActivity() {
		Activity activity = null;
		// Returns null when the stack is empty or when the newest activity has already been
		// collected.
		if (activityStack.size() > 0) {
			currentRef = (WeakReference) activityStack.lastElement();
			activity = (Activity) currentRef.get();
		}
		return activity;
	}

	public boolean containsActivity(Activity activity) {
		// Matches by full component class name, so another instance of the same activity class
		// counts as contained; cleared references are skipped.
		String activityName = activity.getComponentName().getClassName();
		if (activityStack.size() > 0) {
			Iterator it = activityStack.iterator();
			while (it.hasNext()) {
				WeakReference itref = (WeakReference) it.next();
				if (itref.get() != null) {
					String aName = ((Activity) itref.get()).getComponentName()
							.getClassName();
					if (aName.equals(activityName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Removes the first live entry with the same simple class name, which may be a different
	 * instance than the argument; a null argument does nothing.
	 */
	public void removeActivity(Activity activity) {
		if (activity != null) {
			Iterator it = activityStack.iterator();
			while (it.hasNext()) {
				WeakReference itref = (WeakReference) it.next();
				if (itref.get() != null) {
					String aName = activity.getClass().getSimpleName();
					String bName = ((Activity) itref.get()).getClass()
							.getSimpleName();
					if (aName.equals(bName)) {
						// Removing through the iterator keeps the traversal valid; the break stops
						// after one removal.
						it.remove();
						break;
					}
				}
			}
		}
	}

	public void finishAllActivities() {
		int length = activityStack.size();
		// Finishes live activities from the bottom of the stack upward, then clears all entries,
		// including cleared references.
		for (int i = 0; i < length; i++) {
			if (activityStack.get(i) != null) {
				currentRef = (WeakReference) activityStack.get(i);
				if (currentRef.get() != null)
					((Activity) currentRef.get()).finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 登录xmpp
	 * 
	 * @param ctx
	 * @param id
	 */
	public static void login(Context ctx, String id) {
		Logger.debug("AppManager", "AppLogin is run");
		// A null id skips login; otherwise the XMPP account is the id plus "_2_dd", e.g. "42"
		// becomes "42_2_dd", and login runs only when the status is not logined.
		if (id != null) {
			if ((LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.logined)
					&& (LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.logined)) {
				XmppLogin.login(BusinessApplication.getInstance(), id
						+ "_2_dd", "android", "android",
						XmppPrefs.getLoginTag(ctx));
				Logger.info("wu", "noLogin");
			}
		}

	}

	/**
	 * 退出登录
	 * 
	 * @param ctx
	 * @param isSend
	 * @param sessionId
	 */
	public static void loginOut(Context ctx, boolean isSend, String sessionId) {
		Logger.debug("AppManager", "AppLoginOut is run");
		// The push value "1" is sent only when asked to and while still logged in, so before the
		// logout below.
		if (isSend) {
			if (LoginManager.getInstance().getLoginStatus() == LoginManager.LoginStatus.logined) {
				Logger.info("AppManager", "AppLoginOut sendOnlineIQ ："
						+ isSend);
				PushSender.sendPushValue("1");
			}
		}
		XmppLogin.loginout(BusinessApplication.getInstance(), "");
		// A new login tag replaces the old one, and the next login call reads it back through
		// getLoginTag.
		XmppPrefs.setLoginTag(ctx, XmppPrefs.generateLoginTag());
		BusinessApplication.getInstance().clearUserInfo();
		BusinessApplication.getInstance().clearBusinessInfo();
		BusinessApplication.getInstance().clearTixianTime();

		MapHelper.stopLocation();

		// With zero delay the finish still runs as a later message on the main looper, after
		// startLogin below has been called.
		new Handler(ctx.getMainLooper()).postDelayed(new FinishAllTask(), 0);
		NavigationUtil.startLogin(ctx);
	}

	public static void restartApp(Context ctx) {
		Intent mStartActivity = ctx.getPackageManager()
				.getLaunchIntentForPackage(ctx.getPackageName());
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing launcher activity instance to the top and
		// finishes the activities above it in its task.
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(mStartActivity);
	}

	/**
	 * 提示版本更新框
	 * 
	 * @param context
	 * @param versionUrl
	 */
	public static void showUpgradeDialog(final Context context,
			final String versionUrl) {
		Log.i("huan", "VersionUpgradeDialog");
		((Activity) context).runOnUiThread(new UpgradeDialogTask(context, versionUrl));
	}
}
