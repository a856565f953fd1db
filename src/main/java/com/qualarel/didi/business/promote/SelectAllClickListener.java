/*
 * Toggles select-all on the client list, keeping the items, clientsByKey, the selected count, the
 * submit button's look and the flags the confirm button reads all in step.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Color;
import android.view.View;

import com.qualarel.didi.business.R;

import java.util.List;

class SelectAllClickListener implements View.OnClickListener {
    final SendVoucherChooseClient activity;

	@Override
	public void onClick(View v) {
		// 已全选时取消全选，否则全选
		if (activity.clientCount == activity.clients.size()) {
			activity.emptyIcon.setSelected(false);
			// autoLoad false makes the confirm button send the individually selected ids.
			activity.autoLoad = false;
			for (SendVoucherChooseClient.ClientItem c : (List<SendVoucherChooseClient.ClientItem>) activity.clients) {
				c.setSelected(false);
			}
			// Only keys "0" to "9" are set, whatever the list length.
			for (int i = 0; i < 10; i++) {
				activity.clientsByKey.put("" + i, false);
			}
			activity.clientAdapter.notifyDataSetChanged();
			activity.clientCount = 0;
			activity.submitText
					.setBackgroundResource(R.drawable.supproject_choose_bg_gray_corner);
			activity.submitText.setTextColor(Color.WHITE);
			activity.pendingFlag = false;
		} else {
			activity.emptyIcon.setSelected(true);
			// autoLoad true makes the confirm button send "all" rather than an id list.
			activity.autoLoad = true;
			for (SendVoucherChooseClient.ClientItem c : (List<SendVoucherChooseClient.ClientItem>) activity.clients) {
				c.setSelected(true);
			}
			for (int i = 0; i < 10; i++) {
				activity.clientsByKey.put("" + i, true);
			}
			activity.clientAdapter.notifyDataSetChanged();
			activity.clientCount = activity.clients.size();
			activity.submitText
					.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
			activity.submitText.setTextColor(Color.WHITE);
			activity.pendingFlag = true;
		}
	}

	SelectAllClickListener(SendVoucherChooseClient sendvoucherchooseclient) {
		this.activity = sendvoucherchooseclient;
	}

}
