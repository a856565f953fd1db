/*
 * Runnable posted from the conflict dialog's cancel button: it broadcasts business.im.xmppresolve,
 * logs out of XMPP, closes the conflict activity and then calls AppManager.loginOut with true and
 * no message.
 */
package com.qualarel.didi.business.chat;

import android.content.Context;
import android.content.Intent;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.mellalix.xmpp.core.login.XmppLogin;

class ConflictLogoutTask  implements Runnable {
	final ConflictDialogListener listener;
	private final Context context;

	ConflictLogoutTask(ConflictDialogListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void run() {
		BusinessApplication.getInstance().sendBroadcast(new Intent("business.im.xmppresolve"));
		XmppLogin.loginout(context, "");
		listener.activity.finish();
		AppManager.loginOut(context, true, null);
	}
}
