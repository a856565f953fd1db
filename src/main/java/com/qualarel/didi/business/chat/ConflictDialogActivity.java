/*
 * Shows a RemindDialog that cannot be dismissed by the back key, an outside touch or cancel, and
 * hands the user's choice to ConflictDialogListener. The back key is also swallowed at activity
 * level, so this screen stays until the listener acts. The activity registers itself with
 * AppManager only if it is not already held there, and notifyOnUiThread lets background work post
 * a ShowNoticeTask to the UI thread.
 */
package com.qualarel.didi.business.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.RemindDialog;

public class ConflictDialogActivity extends Activity {
	ApiClient noticeListener;
	Handler handler = new ConflictHandler(this);

	@Override
	protected void onResume() {

		super.onResume();
		Logger.debug("ConflictDialogActivity", "ConflictDialogActivity is run");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.debug("ConflictDialogActivity", "onKeyDown IS RUN");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (!AppManager.getInstance().containsActivity(this)) {
			AppManager.getInstance().pushActivity(this);
		}

		RemindDialog dialog = createDialog(this);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setBackCancelable(false);
		dialog.show();

	}

	/**
	 * The title and both button texts come from string resources; the listener receives both this
	 * activity and the given context.
	 */
	public RemindDialog createDialog(Context context) {
		RemindDialog dialog = new RemindDialog(context, getString(R.string.other_login), getString(R.string.logout),
				getString(R.string.re_login), new ConflictDialogListener(this, context));

		return dialog;
	}

	final void notifyOnUiThread(String message, LoadingToast.LoadState state) {
		runOnUiThread(new ShowNoticeTask(this, message, state));
	}

}
