/*
 * Fetches the current user's message-center list again, gives it to the adapter through
 * replaceMessages, and updates the empty view and edit button; it does not call
 * notifyDataSetChanged.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.BusinessApplication;

class RefreshMsgListRunnable implements Runnable {

	final MsgCenterActivity activity;
	
	RefreshMsgListRunnable(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.msgList = activity.msgDao.getMsgCenterList(BusinessApplication.getInstance()
				.getUserInfo().getUserId());
		activity.adapter.replaceMessages(activity.msgList);
		activity.updateEmptyView();
		activity.updateEditButton();
	}

}
