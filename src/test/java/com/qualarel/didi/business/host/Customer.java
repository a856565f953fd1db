package com.qualarel.didi.business.host;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A customer's app on the XMPP server stand-in (prosody): user <userid>_1_dd, made in-band at
 * the first login, sending chat messages in the form the apps use and keeping what it receives.
 */
public class Customer {

	public final XMPPConnection connection;

	public final BlockingQueue<Message> received = new LinkedBlockingQueue<Message>();

	public Customer(String userid) throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration("openfire.example", 6222);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		connection = new XMPPConnection(config);
		connection.connect();
		try {
			new AccountManager(connection).createAccount(userid + "_1_dd", "android");
		} catch (XMPPException alreadyThere) {
			connection.disconnect();
			connection.connect();
		}
		connection.addPacketListener(packet -> {
			if (((Message) packet).getBody() != null) {
				received.add((Message) packet);
			}
		}, new PacketTypeFilter(Message.class));
		connection.login(userid + "_1_dd", "android", "android");
	}

	/** Sends a message of content type (text, audio, image ...) to the merchant, signed with nickname. */
	public void send(String mid, String type, String body, String nickname) {
		final String xml = "<message to=\"" + mid + "_2_dd@openfire.example\" type=\"chat\" id=\"" + Packet.nextID()
				+ "\"><body>" + StringUtils.escapeForXML(body) + "</body><time>"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</time><type id=\"0\">" + type
				+ "</type><info image=\"\">" + StringUtils.escapeForXML(nickname) + "</info></message>";
		connection.sendPacket(new Packet() {
			public String toXML() {
				return xml;
			}
		});
	}

	/** Sends the merchant a message with a demand element: the customer books it for demand did (confirm), completes it ... */
	public void demand(String mid, String did, String action) {
		final String xml = "<message to=\"" + mid + "_2_dd@openfire.example\" type=\"chat\" id=\"" + Packet.nextID()
				+ "\"><demand id=\"" + did + "\" action=\"" + action + "\"/></message>";
		connection.sendPacket(new Packet() {
			public String toXML() {
				return xml;
			}
		});
	}

	/** The next message received within 10 s, or null. */
	public Message next() throws InterruptedException {
		return received.poll(10, TimeUnit.SECONDS);
	}

	public void close() {
		connection.disconnect();
	}
}
