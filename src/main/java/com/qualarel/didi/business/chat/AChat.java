/*
 * Base chat screen for one XMPP peer: onCreate reads the contact from the intent, registers
 * connection, message and presence listeners, starts a daemon thread to open the chat and loads
 * the newest page of stored messages. Outgoing text is first stored locally through
 * MsgCenterManager and the in-memory list, then sent over the Smack chat if one exists; otherwise
 * a login is started instead. ChatStatusReceiver drives closeChat and createChat through
 * reconnectPending, and subclasses render through onMessageAdded and onMessagesRefreshed.
 */
package com.qualarel.didi.business.chat;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.DemandInfo;
import com.qualarel.didi.business.msg.ChatMsgDao;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.util.TimeUtil;
import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.mellalix.xmpp.core.login.XmppLogin;
import com.mellalix.xmpp.core.manager.ConnectionManager;
import com.mellalix.xmpp.core.manager.LoginManager;
import com.mellalix.xmpp.core.manager.PresenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

public abstract class AChat extends BaseActivity implements PresenceManager.PresenceChangedLiestener {
	protected List messages = new ArrayList();
	protected ChatContact bean;
	protected String demandId;
	protected Chat chat = null;
	protected String toUser;
	/**
	 * imUser, userId and myName are read once when the activity object is built, so a later change
	 * of login is not seen by this instance.
	 */
	protected String imUser = LoginManager.getInstance().getImuser();
	protected String userId = BusinessApplication.getInstance().getUserInfo().getUserId();

	protected boolean visible = true;
	protected String fromName;
	protected String myName = BusinessApplication.getInstance().getUserInfo().getNickname();
	protected String userLogo;
	protected DemandInfo demandInfo;
	protected boolean presenced = false;
	protected boolean fromDemand = false;
	protected boolean reconnectPending = false;
	protected int msgCount = 0;// 记录服务端的消息量
	protected final int pageSize = 15;// 一次加载15条
	protected int pageIndex = 1;// 判断当前所在页数
	protected int offset = 0;// 当前偏移量
	protected boolean hasMore = false;
	protected final int maxMessages = 500;
	protected int refreshSize = 15;// 下拉刷新的offset
	/**
	 * messageIds holds the image URLs stored for this peer, and idIndexMap maps each one's cache
	 * path to its position; initMessageIds rebuilds both.
	 */
	protected String messageIds[] = {};
	protected Map idIndexMap = new HashMap();;

	private BroadcastReceiver connectionReceiver = new ChatStatusReceiver(this);

	private MsgCenterManager.MsgListener messageListener = new ChatMessageListener(this);

	/**
	 * The count is keyed by the part of toUser before the first "_", while the load is keyed by
	 * the bare JID before "/". The list is returned at once while MarkReadThread works on it in
	 * the background.
	 */
	protected List loadMessages() {
		Logger.debug("xmpp", "getCurrentRefreshMessage1");
		msgCount = MsgCenterManager.getInstance().getXmppMsgCount(toUser.split("_")[0]);

		// With 40 stored and pageIndex 1, offset is 40 - 15 = 25 and the limit is 15; with 10
		// stored, 10 < 15, so offset is 0, hasMore becomes true and refreshSize 0.
		if (msgCount >= pageIndex * pageSize) {
			offset = msgCount - pageIndex * pageSize;
			hasMore = false;
		} else {
			offset = 0;
			hasMore = true;
			refreshSize = 0;
		}

		Logger.debug("xmpp", "getCurrentRefreshMessage2");
		List list = MsgCenterManager.getInstance().loadXmppMessages(toUser.split("/")[0], offset,
				pageIndex * pageSize, demandId);
		Logger.debug("xmpp", "get xmpp msg list size:" + list.size());
		Logger.debug("xmpp", "get xmpp msg demandId:" + demandId);
		new MarkReadThread(this, list).start();
		return list;

	}

	/**
	 * Subclass hooks: one new message, or a full redraw with the shared list passed in.
	 */
	protected abstract void onMessageAdded(MsgXmppBean msgXmppBean);

	protected abstract void onMessagesRefreshed(List messages);

	protected String[] getMessageIds() {
		return this.messageIds;
	}

	protected Map getIdIndexMap() {
		synchronized (idIndexMap) {
			return idIndexMap;
		}
	}

	/**
	 * Builds a new map rather than clearing the old one; each image URL's cache path maps to its
	 * index, and a repeated path keeps the later index.
	 */
	protected void initMessageIds() {
		idIndexMap = new HashMap();
		messageIds = new ChatMsgDao().getImageUrlsByUid(toUser.split("_")[0]);
		for (int i = 0; i < messageIds.length; i++) {
			idIndexMap.put(ChatMessageAdapter.cachePathFor(messageIds[i]), i);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent; the extras read in onCreate
		// are not read again here.
		setIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The receiver and both listeners are registered before the bean is read; onDestroy undoes
		// all three.
		IntentFilter filter = new IntentFilter();
		filter.addAction("business.im.xmppconnectreset");
		filter.addAction("business.im.xmppchanged");
		registerReceiver(connectionReceiver, filter);
		MsgCenterManager.getInstance().addListener(messageListener);
		PresenceManager.getInstance().addPresenceChangedListener(this);

		bean = (ChatContact) getIntent().getSerializableExtra("bean");
		toUser = bean.getName();
		logDebug("xmpp", "toUser id:" + toUser);
		fromName = bean.getAvatarUrl();
		demandId = bean.getStatus();
		// demandId falls back to the peer's id prefix when the status is null, empty or the text
		// "null", e.g. "123_2_dd" gives "123".
		if (demandId == null || demandId.equals("") || demandId.equals("null")) {
			demandId = toUser.split("_")[0];
		}
		userLogo = bean.getRemark();
		demandInfo = (DemandInfo) getIntent().getSerializableExtra("didiInfor");
		fromDemand = getIntent().getBooleanExtra("isfromdemand", false);
		if (fromName == null) {
			fromName = "";
		}
		presenced = PresenceManager.getInstance().ispresenced(toUser);
		// The chat opens on a background thread, so chat may still be null at the first send; the
		// send methods then start a login instead.
		this.startChatThread();
		messages = loadMessages();
		Log.i("ann", "message_pool.size = " + messages.size());

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		visible = false;
	};

	@Override
	protected void onResume() {
		super.onResume();
		new CollectUnreadThread(this).start();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectionReceiver);
		PresenceManager.getInstance().removePresenceChagendLisetener(this);
		MsgCenterManager.getInstance().removeListener(messageListener);
		// messages is cleared in place, so anything holding the same list sees it empty.
		if (messages != null) {
			messages.clear();
		}
	}

	protected List getMessages() {
		return messages;

	}

	/**
	 * Nothing goes over the network here: with a chat, the text is only stored locally as a read
	 * auto prompt and the list is redrawn; without one, a login starts and the text is dropped.
	 */
	protected void sendConsultMessage(String text) {
		if (chat == null) {
			loginXmpp();
		} else {
			String time = TimeUtil.getCurrentTime(LoginManager.getInstance().getTimedifference());
			ChatMessage msg = new ChatMessage();
			MsgXmppBean newMessage = new MsgXmppBean();
			newMessage.setContentType(MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT);
			newMessage.setMsgid(msg.getPacketID());
			newMessage.setUserlogo(userLogo);
			newMessage.setFromSubJid(LoginManager.getInstance().getImuser().split("/")[0]);
			newMessage.setToSubJid(chat.getParticipant().split("/")[0]);
			newMessage.setContent(text);
			newMessage.setMsgtime(time);
			newMessage.setDid(demandId);
			newMessage.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
			newMessage.setFromname(fromName);
			messages.add(newMessage);
			MsgCenterManager.getInstance().addMsg(newMessage);
			onMessagesRefreshed(messages);
		}
	}

	/**
	 * When isAdd is set, a CONSULT_SEND record is stored whose did is the contentType number as
	 * text (e.g. 2 becomes "2") rather than demandId. The record and the packet share one packet
	 * id. If chat is null, the record stays but nothing is sent; a login is started and the text
	 * is not retried here.
	 */
	protected void sendTypedMessage(boolean isAdd, String text, int contentType) throws XMPPException {
		String time = TimeUtil.getCurrentTime(LoginManager.getInstance().getTimedifference());
		ChatMessage msg = new ChatMessage();

		if (isAdd) {
			MsgXmppBean newMessage = new MsgXmppBean();
			newMessage.setContentType(MsgXmppBean.CONTENT_TYPE_CONSULT_SEND);
			newMessage.setMsgid(msg.getPacketID());
			newMessage.setUserlogo(userLogo);
			newMessage.setFromSubJid(LoginManager.getInstance().getImuser().split("/")[0]);
			newMessage.setUid(toUser.split("_")[0]);
			newMessage.setDid(Integer.toString(contentType));
			newMessage.setToSubJid(toUser.split("/")[0]);
			newMessage.setContent(text);
			newMessage.setMsgtime(time);
			newMessage.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
			newMessage.setFromname(fromName);
			messages.add(newMessage);
			MsgCenterManager.getInstance().addMsg(newMessage);
			onMessagesRefreshed(messages);
		}

		if (chat == null) {
			loginXmpp();
		} else {

			msg.setTime(time);
			msg.setBody(text);

			// The extension fields carry the kind, the demand id, and the sender's user id and
			// nickname to the peer.
			ChatMessage.ExtType et = new ChatMessage.ExtType();

			et.value = "consult";
			et.id = demandId;
			msg.setExtType(et);

			ChatMessage.ExtInfo ei = new ChatMessage.ExtInfo();
			ei.image = userId;
			ei.text = myName;
			msg.setInfo(ei);

			msg.setFromname(myName);
			chat.sendMessage(msg);
		}
	}

	/**
	 * Same flow as sendTypedMessage, but with a TEXT_SEND record whose did is demandId and an ext
	 * type of "text".
	 */
	protected void sendTextMessage(boolean isAdd, String text) throws XMPPException {
		String time = TimeUtil.getCurrentTime(LoginManager.getInstance().getTimedifference());
		ChatMessage msg = new ChatMessage();

		if (isAdd) {

			MsgXmppBean newMessage = new MsgXmppBean();
			newMessage.setContentType(MsgXmppBean.CONTENT_TYPE_TEXT_SEND);
			newMessage.setMsgid(msg.getPacketID());
			newMessage.setUserlogo(userLogo);
			newMessage.setFromSubJid(LoginManager.getInstance().getImuser().split("/")[0]);
			newMessage.setToSubJid(toUser.split("/")[0]);
			newMessage.setContent(text);
			newMessage.setMsgtime(time);
			newMessage.setDid(demandId);
			newMessage.setUid(toUser.split("_")[0]);
			newMessage.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
			newMessage.setFromname(fromName);
			messages.add(newMessage);
			MsgCenterManager.getInstance().addMsg(newMessage);
			Logger.debug("xmpp", "add xmpp msg to database:");
			Logger.debug("xmpp", "newmessage:");
			onMessagesRefreshed(messages);
			Logger.debug("xmpp", "refresh xmpp msg list");
		}

		if (chat == null) {
			loginXmpp();
		} else {

			msg.setTime(time);
			msg.setBody(text);

			ChatMessage.ExtType et = new ChatMessage.ExtType();
			et.value = "text";
			et.id = demandId;
			msg.setExtType(et);

			ChatMessage.ExtInfo ei = new ChatMessage.ExtInfo();
			ei.image = userId;
			ei.text = myName;
			msg.setInfo(ei);

			msg.setFromname(myName);
			chat.sendMessage(msg);
		}
	}

	/**
	 * Stores and shows a message of any content type from this user without sending anything over
	 * XMPP.
	 */
	protected void addMessage(int contentType, String text) {
		String time = TimeUtil.getCurrentTime(LoginManager.getInstance().getTimedifference());
		ChatMessage msg = new ChatMessage();

		MsgXmppBean newMessage = new MsgXmppBean();
		newMessage.setContentType(contentType);
		newMessage.setMsgid(msg.getPacketID());
		newMessage.setUserlogo(userLogo);
		newMessage.setFromSubJid(LoginManager.getInstance().getImuser().split("/")[0]);
		newMessage.setToSubJid(toUser.split("/")[0]);
		newMessage.setContent(text);
		newMessage.setMsgtime(time);
		newMessage.setDid(demandId);
		newMessage.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
		newMessage.setUid(toUser.split("_")[0]);
		newMessage.setFromname(fromName);
		messages.add(newMessage);
		Logger.debug("AChat", "newMessage:" + newMessage.toString());
		MsgCenterManager.getInstance().addMsg(newMessage);
		onMessagesRefreshed(messages);
	}

	/**
	 * Sends without storing anything, under the caller's packetID instead of a fresh one; typed
	 * becomes the ext type value.
	 */
	protected void sendRawMessage(String typed, String text, String packetID) throws XMPPException {
		if (chat == null) {
			loginXmpp();
		} else {
			String time = TimeUtil.getCurrentTime(LoginManager.getInstance().getTimedifference());
			ChatMessage msg = new ChatMessage();
			msg.setPacketID(packetID);
			msg.setTime(time);
			msg.setBody(text);

			ChatMessage.ExtType et = new ChatMessage.ExtType();
			et.value = typed;
			et.id = demandId;
			msg.setExtType(et);

			ChatMessage.ExtInfo ei = new ChatMessage.ExtInfo();
			ei.image = userId;
			ei.text = myName;
			msg.setInfo(ei);

			msg.setFromname(myName);
			chat.sendMessage(msg);
		}
	}

	protected void createFolders() {
		XmppFileHelper.createFolderOnSDcard(ChatFilePaths.imageCachePath);
		XmppFileHelper.createFolderOnSDcard(ChatFilePaths.voiceSendPath);
		XmppFileHelper.createFolderOnSDcard(ChatFilePaths.voiceReceivePath);
	}

	protected void startChatThread() {
		Thread chatThread = new ChatConnectThread(this);
		// Marked as a daemon, so this thread cannot keep the process alive.
		chatThread.setDaemon(true);
		chatThread.setName("Create Chat thread");
		chatThread.start();
	}

	/**
	 * Clears the old registry entry and chat first, so a failed attempt leaves chat null. A
	 * NullPointerException, as when there is no connection, is only printed, and reconnectPending
	 * keeps its value. On success the chat's thread id is recorded under toUser and
	 * reconnectPending is cleared.
	 */
	protected void createChat() {
		try {
			ChatThreadRegistry.threadIds.remove(toUser);
			chat = null;
			PresenceManager.getInstance().addPresenceChangedListener(this);
			chat = ConnectionManager.getInstance().getConnection().getChatManager().createChat(toUser, null);
			ChatThreadRegistry.threadIds.put(toUser, chat.getThreadID());
			reconnectPending = false;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets reconnectPending before dropping the chat, so that a later status 38 in
	 * ChatStatusReceiver rebuilds it.
	 */
	protected void closeChat() {
		reconnectPending = true;
		PresenceManager.getInstance().removePresenceChagendLisetener(this);
		ChatThreadRegistry.threadIds.remove(toUser);
		chat = null;
	}

	/**
	 * A session that is logged in and connected but not authenticated gets connect() again; every
	 * other case, including no connection, runs a full XmppLogin with the id loginId plus "_2_dd",
	 * e.g. "42" gives "42_2_dd".
	 */
	protected void loginXmpp() {
		String userId = BusinessApplication.getInstance().getUserInfo().getLoginId() + "_2_dd";
		XMPPConnection connection = ConnectionManager.getInstance().getConnection();
		if (LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.unlogined && connection != null
				&& connection.isConnected() && !connection.isAuthenticated()) {
			try {
				ConnectionManager.getInstance().getConnection().connect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Logger.debug("AChat", "xmpp 登录");
			XmppLogin.login(getApplicationContext(), userId, "android", "android",
					XmppPrefs.getLoginTag(getApplicationContext()));
		}
	}
}
