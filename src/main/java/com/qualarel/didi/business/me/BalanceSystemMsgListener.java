/*
 * Listens to message-center events for the balance screen. For a received system message of type
 * 208, it sets the user's red-dot flag to "1" and saves the user.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;

class BalanceSystemMsgListener implements MsgCenterManager.MsgListener {
	final PersonalMyBalance balanceView;

	BalanceSystemMsgListener(PersonalMyBalance balanceView) {
		super();
		this.balanceView = balanceView;
	}

	@Override
	public void onMsgEvent(Msg arg0, MsgCenterManager.MsgListener.MsgEvent arg1) {
		// Other event kinds, and messages that are not system messages, are ignored.
		if (MsgCenterManager.MsgListener.MsgEvent.RECEIVE_MSG == arg1) {
			if (arg0 instanceof MsgSystemBean) {
				if (((MsgSystemBean) arg0).getSystemType() == 208) {
					balanceView.userBean.setRedDot("1");
					BusinessApplication.getInstance().saveUserInfo(
							balanceView.userBean);
				}
			}
		}
	}

}
