/*
 * Opens the demand detail screen for a chat message and picks the screen by the message's demand
 * type. Both intents carry the demand id and a forchat flag set to true.
 */
package com.qualarel.didi.business.chat;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.order.OrderStudyCarInfo;
import com.qualarel.didi.business.order.Order_DiDiDemandInfo;

class DemandDetailClickListener implements View.OnClickListener {
	private final MsgXmppBean bean;
	final ChatMessageAdapter owner;

	DemandDetailClickListener(ChatMessageAdapter owner, MsgXmppBean msg) {
		this.owner = owner;
		bean = msg;
	}

	@Override
	public void onClick(View arg0) {
		// Types 38 and 40 open OrderStudyCarInfo; every other type opens Order_DiDiDemandInfo and
		// passes the sender's username as service_name.
		if (bean.getDemandType() != 38 && bean.getDemandType() != 40) {
			Intent intent = new Intent(owner.context,
					Order_DiDiDemandInfo.class);
			intent.putExtra("did", bean.getDid());
			intent.putExtra("service_name", bean.getUsername());
			intent.putExtra("forchat", true);
			owner.context.startActivity(intent);

		} else {
			Intent intent = new Intent(owner.context, OrderStudyCarInfo.class);
			intent.putExtra("did", bean.getDid());
			// The type is sent as a string extra, so type 38 arrives as "38".
			intent.putExtra("sid",
					new StringBuilder(String.valueOf(bean.getDemandType()))
							.toString());
			intent.putExtra("forchat", true);
			owner.context.startActivity(intent);
		}
	}
}
