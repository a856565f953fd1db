package com.mellalix.xmpp.core.handler;

/**
 * Told when the receipt of a sent message arrives.
 */
public interface XmppMessageReceiptListener {

	void onreceiptReceived(String msgId);
}
