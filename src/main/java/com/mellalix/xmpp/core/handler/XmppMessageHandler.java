package com.mellalix.xmpp.core.handler;

import org.jivesoftware.smack.packet.Message;

/**
 * The app's handler of incoming chat messages and receipts, set on MessageManagerHandler.
 */
public interface XmppMessageHandler {

	/**
	 * type 1 is a receipt for message id, -1 a failed send.
	 */
	boolean updateReceipt(String id, int type, boolean isReceiptRequest);

	void addXmppMessage(Message msg);
}
