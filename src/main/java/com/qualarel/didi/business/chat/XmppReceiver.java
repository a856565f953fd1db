/*
 * Reacts to XMPP status broadcasts by attaching or detaching the app's message handling. Statuses
 * 38 and 35 run the same setup: install MsgCenterManager's message handler, register the demand
 * packet listener, store the connection's service name, send a push with "1" and "1", then add the
 * demand listener. Statuses 33 and 37 clear the message handler and remove the demand listener. A
 * missing status (-1), or any other value, does nothing.
 */
package com.qualarel.didi.business.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.mellalix.xmpp.core.handler.MessageManagerHandler;
import com.mellalix.xmpp.core.manager.ConnectionManager;

public class XmppReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		int status = intent.getIntExtra("status", -1);
		Logger.debug("xmppreceiver", "status:" + status);
		if (status != -1) {
			switch (status) {
			case 38: {
				try {
					MessageManagerHandler.getInstance(context).setXmppMessageHandler(
							MsgCenterManager.getInstance().messageHandler);
					DemandManager.getInstance().registerPacketListener();
					XmppPrefs.setServiceName(context, ConnectionManager.getInstance().getConnection().getServiceName());
					PushSender.sendPush("1", "1");

				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				DemandManager.getInstance().addListener(MsgCenterManager.getInstance().demandListener);
				break;
			}
			case 35: {
				try {
					MessageManagerHandler.getInstance(context).setXmppMessageHandler(
							MsgCenterManager.getInstance().messageHandler);
					DemandManager.getInstance().registerPacketListener();
					XmppPrefs.setServiceName(context, ConnectionManager.getInstance().getConnection().getServiceName());
					PushSender.sendPush("1", "1");
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				DemandManager.getInstance().addListener(MsgCenterManager.getInstance().demandListener);
				break;
			}
			case 37: {
				MessageManagerHandler.getInstance(context).setXmppMessageHandler(null);
				DemandManager.getInstance().removeListener(MsgCenterManager.getInstance().demandListener);
				break;
			}
			case 33: {

				MessageManagerHandler.getInstance(context).setXmppMessageHandler(null);
				DemandManager.getInstance().removeListener(MsgCenterManager.getInstance().demandListener);
				break;
			}
			}
		}
	}

}
