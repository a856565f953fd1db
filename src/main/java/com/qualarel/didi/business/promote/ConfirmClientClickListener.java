/*
 * Handles the confirm button: when a selection is pending it opens SendVoucherForClient with the
 * chosen clients, otherwise it shows a failure notice.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;

import java.util.List;

class ConfirmClientClickListener implements View.OnClickListener {
    final SendVoucherChooseClient activity;

	@Override
	public void onClick(View v) {
		if (activity.pendingFlag) {
			Intent intent;
			intent = new Intent(activity, SendVoucherForClient.class);// 立即发送
			String ids = "";
			// 将发布的用户类型写入intent
			if (activity.autoLoad == false) {
				int num = 0;
				for (SendVoucherChooseClient.ClientItem c : (List<SendVoucherChooseClient.ClientItem>) activity.clients) {
					if (c.selected) {
						num++;
						if (ids.equals("")) {
							ids = c.getUserId();
						} else {
							ids += "," + c.getUserId();
						}
					}
				}
				intent.putExtra("clientNum", "" + num);
				intent.putExtra("clientIds", ids);
			} else {
				// With select-all on, clientIds is the marker "all" and clientNum carries the
				// search keyword instead of a count.
				intent.putExtra("clientNum", activity.searchKeyword);
				intent.putExtra("clientIds", "all");
			}
			activity.startActivity(intent);
		} else {

			// The notice text differs depending on whether the list has any clients at all.
			if (activity.clients.size() == 0) {
				activity.showNotice(activity.getResources().getString(
						R.string.choose_client_choose_no_now),
						LoadState.LOAD_FAILURE);
			} else {

				activity.showNotice(activity.getResources().getString(
						R.string.choose_client_choose_now),
						LoadState.LOAD_FAILURE);
			}

		}
	}

	ConfirmClientClickListener(SendVoucherChooseClient sendvoucherchooseclient) {
		this.activity = sendvoucherchooseclient;
	}

}
