package com.qualarel.didi.business.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtil {

	public static void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing is done when the input method is not active.
		if (imm.isActive()) {

			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

		}

	}

	/**
	 * Creates a new Timer per call and runs the task after 300 ms on the timer's thread, not the
	 * UI thread. The timer is cancelled once the task has run.
	 */
	public static void scheduleKeyboard(EditText editText, String action) {
		scheduleOnce(new KeyboardTimerTask(editText, action), 300);
	}

	/** Runs the task once after the delay on a new Timer, whose thread then ends. */
	public static void scheduleOnce(final TimerTask task, long delay) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, delay);
	}
}
