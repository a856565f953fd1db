/*
 * Base screen for the app's activities: on creation it hides the title bar, registers itself once
 * with AppManager, and runs the subclass hooks initViews, initData and initListeners in that
 * order. Each resume stops the sound player service, turns off push, exit, sound and vibrate
 * flags, drops pending tasks and cancels the current notification. A resumed flag tracks the
 * foreground state so tips toasts appear only while the screen is visible. Destroy unregisters
 * from AppManager and closes any open toasts.
 */
package com.qualarel.didi.business.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.msg.NotificationHelper;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.SoundReadPlayerService;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.PageStatistics;

public abstract class BaseActivity extends  FragmentActivity{

	/**
	 * Gates logDebug output; BaseFragment copies this value once when its class loads.
	 */
	public static boolean debugEnabled = true;
	protected BusinessApplication app = BusinessApplication.getInstance();
	/**
	 * True from onResume until onPause; it starts true, so toasts requested before the first
	 * resume still show.
	 */
	public boolean resumed = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title features must be requested before any content is added, so this runs before
		// init(), where initViews may set the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The guard keeps the activity from entering the AppManager stack twice; onDestroy removes
		// it again.
		if (!AppManager.getInstance().containsActivity(this)) {
			AppManager.getInstance().pushActivity(this);
		}
		init();

	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);

		LoadingToast.cancelLoadingToast();
		TipsToast.cancelCurrent();
		System.gc();

	}

	/**
	 * The order matters: listeners attach to views that initViews created and that initData may
	 * have filled.
	 */
	protected void init() {

		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// The stop_player extra is sent to SoundReadPlayerService each time a screen comes to the
		// foreground.
		Intent intent = new Intent(BaseActivity.this,SoundReadPlayerService.class);
		intent.putExtra("stop_player", true);
		startService(intent);	

		BusinessApplication.getInstance().setPushEnabled(false);
		BusinessApplication.getInstance().setExitFlag(false);
		BusinessApplication.getInstance().setSoundEnabled(false);
		BusinessApplication.getInstance().setVibrateEnabled(false);

		// Tasks queued while the app was in the background are dropped, not run.
		int size = BusinessApplication.getInstance().getPendingTasks().size();
		if(size > 0){
			BusinessApplication.getInstance().getPendingTasks().clear();
		}
		// Only the notification whose id NotificationHelper currently holds is cancelled.
		int notificationId = NotificationHelper.getInstance().getNotificationId();
		NotificationHelper.getInstance().cancelNotification(notificationId);

		PageStatistics.onResume(this);
	}

	@Override
	protected void onStart(){
		super.onStart();
	}

	@Override
	protected void onPause(){
		// Cleared before super.onPause so that showToast stops showing tips as soon as pausing
		// begins.
		resumed = false;
		PageStatistics.onPause(this);
		super.onPause();
	}

	protected View findView(int id) {
		return findViewById(id);
	}

	public void logDebug(String tag, String msg) {
		if (debugEnabled) {
			// Concatenating with an empty string turns a null message into the text "null" instead
			// of passing null to Log.d.
			Log.d(tag, "" + msg);
		}
	}

	public void showNotice(String msg, LoadingToast.LoadState state) {
		LoadingToast.showLoadingToast(this, msg, Toast.LENGTH_SHORT, state);
	}

	public void showToast(Context context, String msg) {
		if (resumed) {
			TipsToast.show(context, msg, Toast.LENGTH_SHORT);
		}

	}

	/**
	 * Uses the EditText's own window token, so it works even when that field has no focus; et must
	 * not be null.
	 */
	public void hideInput(EditText et) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(et.getApplicationWindowToken(),
				InputMethodManager.RESULT_UNCHANGED_SHOWN);

	}

	public void hideKeyboard(){
		// Does nothing when no view has focus, since there is no window token to hide from.
		if (getCurrentFocus() != null) {  
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
		}  
	}

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	/**
	 * Clears both the resource and the bitmap; a null view is allowed, and garbage collection is
	 * requested either way.
	 */
	protected void releaseImage(ImageView iv) {
		if (iv != null) {
			iv.setImageResource(0);
			iv.setImageBitmap(null);
		}
		System.gc();
	}

}
