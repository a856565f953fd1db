package com.mellalix.xmpp.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.mellalix.xmpp.core.handler.MessageManagerHandler;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;
import com.mellalix.xmpp.core.manager.ConnectionManager;
import com.mellalix.xmpp.core.manager.LoginManager;
import com.mellalix.xmpp.core.manager.PresenceManager;
import com.mellalix.xmpp.core.manager.UserManager;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;

/**
 * Keeps the XMPP login: connects and logs in with what XmppLogin gives, logs in again 3 s after
 * the connection drops (not after a conflict), broadcasts each status change as
 * "business.im.xmppchanged" with a "status" extra (33 network error, 35 reconnecting, 37 closed,
 * 38 logged in, 39 XMPP error), and hands chats, messages, presences and roster changes to the
 * listeners of this package.
 */
public class ImService extends Service implements ConnectionListener {

	public static final String ACTION_LOGIN = "business.im.login";
	public static final String ACTION_LOGOUT = "business.im.logout";
	public static final String EXTRA_USERNAME = "username";
	public static final String EXTRA_PASSWORD = "password";
	public static final String EXTRA_PLATNAME = "platname";
	public static final String EXTRA_TAG = "tag";
	public static final String EXTRA_STATUS = "status";

	/**
	 * What the last login was given, for logging in again.
	 */
	static class LoginInfo {
		private final String username;
		private final String password;
		private final String platname;
		private final String tag;

		LoginInfo(String username, String password, String platname, String tag) {
			this.username = username;
			this.password = password;
			this.platname = platname;
			this.tag = tag;
		}

		String getUsername() {
			return username;
		}

		String getPassword() {
			return password;
		}

		String getPlatname() {
			return platname;
		}

		String getTag() {
			return tag;
		}
	}

	LoginInfo loginInfo;

	XMPPConnection connection;

	Roster roster;

	PresenceManager presenceManager;

	UserManager userManager = new UserManager();

	private Handler handler;

	private ConnectionCallback connectionCallback = new ConnectionStateListener(this);

	private ChatCreatedListener chatListener = new ChatCreatedListener(this);

	private PresenceListener presenceListener = new PresenceListener(this);

	private RosterChangeListener rosterListener = new RosterChangeListener(this);

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new ImServiceHandler(this);
		presenceManager = PresenceManager.getInstance();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_LOGIN.equals(action)) {
			loginInfo = new LoginInfo(intent.getStringExtra(EXTRA_USERNAME), intent.getStringExtra(EXTRA_PASSWORD),
					intent.getStringExtra(EXTRA_PLATNAME), intent.getStringExtra(EXTRA_TAG));
			final LoginInfo info = loginInfo;
			new Thread("xmpp login") {
				@Override
				public void run() {
					login(info.getUsername(), info.getPassword(), info.getPlatname(), info.getTag());
				}
			}.start();
		} else if (ACTION_LOGOUT.equals(action)) {
			// Without stored credentials no relogin follows the close.
			loginInfo = null;
			final Presence presence = new Presence(Presence.Type.unavailable);
			presence.setStatus(intent.getStringExtra(EXTRA_STATUS));
			// Closing writes to the socket, which the main thread may not do.
			new Thread("xmpp logout") {
				@Override
				public void run() {
					ConnectionManager.getInstance().disconnect(presence);
				}
			}.start();
			connection = null;
			LoginManager.getInstance().setLoginStatus(LoginManager.LoginStatus.unlogined);
			stopSelf();
		}
		return START_STICKY;
	}

	/**
	 * Connects and logs in (resource platname) on the calling thread, then tells the connection
	 * callback how it went. Without a network only the network-error status is set.
	 */
	synchronized void login(String username, String password, String platname, String tag) {
		if (!XmppNetworkHelper.isConnectingToInternet(this)) {
			sendHandlerMessage(2, null);
			return;
		}
		try {
			connection = ConnectionManager.getInstance().connect();
			connection.removeConnectionListener(this);
			connection.addConnectionListener(this);
			if (!connection.isAuthenticated()) {
				connection.login(username, password, platname);
			}
			connectionCallback.onConnected();
		} catch (Exception e) {
			logState("login failed: " + e);
			connectionCallback.onError(e);
		}
	}

	/**
	 * Drops the connection, so the next login makes a new one.
	 */
	void resetConnection() {
		ConnectionManager.getInstance().disconnect(new Presence(Presence.Type.unavailable));
		connection = null;
	}

	void sendHandlerMessage(int what, Object obj) {
		handler.obtainMessage(what, obj).sendToTarget();
	}

	/**
	 * Both the app's local receivers and the chat screens' global ones hear the status.
	 */
	void updateStatus(int status) {
		Intent intent = new Intent("business.im.xmppchanged");
		intent.putExtra("status", status);
		sendBroadcast(intent);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	void logState(String state) {
		if (ConnectionManager.DEBUG_LOG) {
			Log.d("ImService", state);
		}
	}

	/**
	 * Records the login, attaches the chat, presence and roster listeners to the connection and
	 * tells open chats to make their chat again on it.
	 */
	void onLoginSucceeded() {
		XMPPConnection current = connection;
		if (current == null) {
			return;
		}
		LoginManager.getInstance().setImuser(current.getUser());
		LoginManager.getInstance().setLoginStatus(LoginManager.LoginStatus.logined);
		current.getChatManager().removeChatListener(chatListener);
		current.getChatManager().addChatListener(chatListener);
		current.removePacketListener(presenceListener);
		current.addPacketListener(presenceListener, new PacketTypeFilter(Presence.class));
		roster = current.getRoster();
		roster.removeRosterListener(rosterListener);
		roster.addRosterListener(rosterListener);
		sendBroadcast(new Intent("business.im.xmppconnectreset"));
	}

	void onLoginClosed() throws XMPPException {
		LoginManager.getInstance().setLoginStatus(LoginManager.LoginStatus.unlogined);
	}

	/**
	 * Another login of the same user took this one's place: no relogin follows.
	 */
	void onLoginConflict() {
		loginInfo = null;
		LoginManager.getInstance().setLoginStatus(LoginManager.LoginStatus.unlogined);
		sendBroadcast(new Intent("business.im.xmppconflict"));
	}

	void handleReconnect() {
		LoginManager.getInstance().setLoginStatus(LoginManager.LoginStatus.unlogined);
		new DelayedLoginThread(this).start();
	}

	void handleIncomingMessage(Message message) {
		MessageManagerHandler.getInstance(this).addXmppMessage(message);
	}

	public void connectionClosed() {
		sendHandlerMessage(1, null);
	}

	/**
	 * A stream error "conflict" means the same user logged in elsewhere; any other error leads to
	 * a relogin.
	 */
	public void connectionClosedOnError(Exception e) {
		if (e instanceof XMPPException && ((XMPPException) e).getStreamError() != null
				&& "conflict".equals(((XMPPException) e).getStreamError().getCode())) {
			sendHandlerMessage(3, null);
		} else {
			sendHandlerMessage(4, null);
		}
	}

	public void reconnectingIn(int seconds) {
	}

	public void reconnectionSuccessful() {
	}

	public void reconnectionFailed(Exception e) {
	}
}
