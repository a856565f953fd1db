/*
 * Reloads the message-center list for the logged-in user from the DAO, hands it to the adapter,
 * then refreshes the empty view and edit button.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.BusinessApplication;

class LoadMsgListRunnable implements Runnable {

	final MsgCenterActivity activity;
	
	LoadMsgListRunnable(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.msgList = activity.msgDao.getMsgCenterList(BusinessApplication.getInstance().getUserInfo().getUserId());
		activity.adapter.replaceMessages(activity.msgList);
		activity.updateEmptyView();
		activity.updateEditButton();
	}

}
