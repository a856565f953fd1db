package com.mellalix.xmpp.core.login;

import android.content.Context;
import android.content.Intent;

import com.mellalix.xmpp.core.service.ImService;

/**
 * Logs in to and out of the XMPP server through ImService.
 */
public class XmppLogin {

	/**
	 * The service logs in with these on its own thread; platname is the resource.
	 */
	public static void login(Context context, String username, String password, String platname, String tag) {
		Intent intent = new Intent(context, ImService.class);
		intent.setAction(ImService.ACTION_LOGIN);
		intent.putExtra(ImService.EXTRA_USERNAME, username);
		intent.putExtra(ImService.EXTRA_PASSWORD, password);
		intent.putExtra(ImService.EXTRA_PLATNAME, platname);
		intent.putExtra(ImService.EXTRA_TAG, tag);
		context.startService(intent);
	}

	/**
	 * The service goes unavailable with this status text, closes the connection and stops.
	 */
	public static void loginout(Context context, String status) {
		Intent intent = new Intent(context, ImService.class);
		intent.setAction(ImService.ACTION_LOGOUT);
		intent.putExtra(ImService.EXTRA_STATUS, status);
		context.startService(intent);
	}
}
