/*
 * Handles the accept button on the demand detail screen. With no network it shows the network
 * error toast and stops. When activity.forChat is set it only closes the screen. Otherwise a push
 * status of "1" first claims the demand through the loader, and an AcceptDemandCallback later
 * finishes the flow on the UI thread; any other status opens the seller chat at once.
 */
package com.qualarel.didi.business.order;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;

class AcceptDemandClickListener implements View.OnClickListener {

	final Order_DiDiDemandInfo activity;

	AcceptDemandClickListener(Order_DiDiDemandInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (!XmppNetworkHelper.isConnectingToInternet(activity
				.getApplicationContext())) {
			LoadingToast.showLoadingToast(activity, ""
					+ activity.getResources().getString(R.string.network_error),
					Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			return;
		}
		// This path makes no network call and sets no result; it just closes the detail screen.
		if (activity.forChat) {
			activity.finish();
		} else {
			Logger.debug(
					"tag",
					"uid" + activity.demandInfo.getUserId() + ";"
					);
			
			// 推送状态为"1"时先抢单，成功后再进入聊天
			if (activity.demandInfo.getPushStatus().equals("1")) {
				// The callback keeps this listener so the success and error runnables can reach
				// the activity through parent.parent.
				activity.demandLoader.loadShopAuth(activity,
						activity.demandInfo, new AcceptDemandCallback(this));
			} else {
				NavigationUtil.startChatWithSeller(activity,
						activity.demandInfo.getUserId(),
						activity.demandInfo.getPhoto(),
						activity.demandInfo.getNickname());
			}
		}
	}

}
