/*
 * Turns system broadcasts into flags on BusinessApplication: the home key sets the push flag,
 * recent apps sets the exit flag, and screen off sets the sound flag. Screen-on and connectivity
 * broadcasts are received but change nothing. MapRequester sends a map of merchant fields through
 * ApiClient.
 */
package com.qualarel.didi.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.qualarel.didi.business.common.net.ApiClient;

import java.util.HashMap;

public class GlobalReceiver extends BroadcastReceiver {
	/* 锁屏,解锁相关 */
	public GlobalReceiver() {
		super();
	}

	public final String reasonKey = "reason";
	public final String homeKeyValue = "homekey";
	public final String recentAppsValue = "recentapps";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("wu", "--GlobalReceiver-- : action=" + action);
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // 页面点击了home键，最近退出或者锁屏
			String reason = intent.getStringExtra(reasonKey);
			// TextUtils.equals accepts a null reason, so a broadcast without one changes no flag.
			if (TextUtils.equals(reason, homeKeyValue)) { // 点击home键
				BusinessApplication.getInstance().setPushEnabled(true);
			} else if (TextUtils.equals(reason, recentAppsValue)) { // 长按home键
				BusinessApplication.getInstance().setExitFlag(true);
			}
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) { // 锁屏
			Log.i("wu", "Intent.ACTION_SCREEN_OFF");
			BusinessApplication.getInstance().setSoundEnabled(true);
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) { // 解锁
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) { // 网络状态改变
		}
	}

	protected static class MapRequester {
		ApiClient requester;

		protected void sendMap(HashMap getMap) {
			// Creates a new ApiClient on every call, and the response goes to a
			// ReportMessageListener bound to this requester.
			requester = new ApiClient(new ReportMessageListener(this));
			requester.editMerchantInfo(getMap, false);
		}
	}
}
