package com.mellalix.xmpp.core.handler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

/**
 * Single instance that routes incoming messages and receipts to the app's XmppMessageHandler and
 * receipts to the registered receipt listeners.
 */
public class MessageManagerHandler {

	private static MessageManagerHandler instance;

	private XmppMessageHandler xmppMessageHandler;

	private final List<XmppMessageReceiptListener> receiptListeners = new ArrayList<XmppMessageReceiptListener>();

	private MessageManagerHandler() {
	}

	public static synchronized MessageManagerHandler getInstance(Context context) {
		if (instance == null) {
			instance = new MessageManagerHandler();
		}
		return instance;
	}

	/**
	 * Null detaches the handler; messages arriving then are dropped.
	 */
	public void setXmppMessageHandler(XmppMessageHandler handler) {
		this.xmppMessageHandler = handler;
	}

	public synchronized void addOnMessageReceiptListener(XmppMessageReceiptListener listener) {
		if (!receiptListeners.contains(listener)) {
			receiptListeners.add(listener);
		}
	}

	public synchronized void removeOnMessageReceiptListener(XmppMessageReceiptListener listener) {
		receiptListeners.remove(listener);
	}

	public void addXmppMessage(Message msg) {
		XmppMessageHandler handler = xmppMessageHandler;
		if (handler != null) {
			handler.addXmppMessage(msg);
		}
	}

	/**
	 * The handler stores the status. Only a receipt that arrived (isReceiptRequest true) is passed
	 * on to the receipt listeners, outside the lock.
	 */
	public void updateReceipt(String id, int type, boolean isReceiptRequest) {
		XmppMessageHandler handler = xmppMessageHandler;
		if (handler != null) {
			handler.updateReceipt(id, type, isReceiptRequest);
		}
		if (isReceiptRequest) {
			XmppMessageReceiptListener[] copy;
			synchronized (this) {
				copy = receiptListeners.toArray(new XmppMessageReceiptListener[receiptListeners.size()]);
			}
			for (XmppMessageReceiptListener listener : copy) {
				listener.onreceiptReceived(id);
			}
		}
	}
}
