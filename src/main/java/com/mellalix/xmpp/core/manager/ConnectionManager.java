package com.mellalix.xmpp.core.manager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;

/**
 * Single instance holding the XMPP connection to host:port, which the application sets at start.
 */
public class ConnectionManager {

	public static String host;

	public static int port;

	public static boolean DEBUG_LOG = false;

	private static ConnectionManager instance;

	private XMPPConnection connection;

	private ConnectionManager() {
	}

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	/**
	 * Null until the first connect, and again after disconnect.
	 */
	public XMPPConnection getConnection() {
		return connection;
	}

	/**
	 * Makes and connects a new connection when there is none or the last one is closed (Smack would
	 * log a closed one in again as its old user on connect).
	 */
	public synchronized XMPPConnection connect() throws XMPPException {
		if (connection == null || !connection.isConnected()) {
			ConnectionConfiguration config = new ConnectionConfiguration(host, port);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			// The service logs in again itself after a drop.
			config.setReconnectionAllowed(false);
			connection = new XMPPConnection(config);
			connection.connect();
		}
		return connection;
	}

	/**
	 * Sends the given unavailable presence, closes the connection and drops it, so the next connect
	 * makes a new one.
	 */
	public synchronized void disconnect(Presence presence) {
		if (connection != null) {
			connection.disconnect(presence);
			connection = null;
		}
	}
}
