/*
 * Incoming chat and system messages are stored, summarised and dispatched from here.
 * MsgXmppHandler and DemandConfirmCallback feed messages into addMsg, which writes them through
 * ChatMsgDao, writes a message-center summary row, may raise a notification and then informs the
 * registered listeners. The remaining public methods let screens delete, count, page and mark read
 * those records, and they delegate to the same ChatMsgDao. It is a lazily created singleton, and
 * the handler and demand listener it exposes keep a reference back to it to reach msgStore and
 * voiceSettings. Listener callbacks run on the thread that called addMsg or a remove method.
 */
package com.qualarel.didi.business.msg;

import android.content.Intent;
import android.util.Log;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.db.ConsultDao;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.SettingsPreferences;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.order.OrderManager;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.mellalix.xmpp.core.handler.XmppMessageHandler;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgCenterManager {
	/**
	 * msgStore is also the lock that addMsg holds. It is package-private so MsgXmppHandler can
	 * update receipts directly.
	 */
	ChatMsgDao msgStore = null;
	private static MsgCenterManager instance;
	private BusinessApplication application;
	/**
	 * This is a raw list of MsgListener objects, and every access to it is synchronized on the
	 * list itself. That lets notifyListeners take a snapshot while other threads add or remove
	 * listeners.
	 */
	private List listeners;
	public XmppMessageHandler messageHandler = new MsgXmppHandler(this);
	public com.qualarel.didi.business.chat.DemandManager.DemandListener demandListener = new DemandReceiver(this);
	SettingsPreferences voiceSettings;

	private MsgCenterManager() {
		application = BusinessApplication.getInstance();
		listeners = new ArrayList();
		msgStore = new ChatMsgDao();
		voiceSettings = new SettingsPreferences(application);

	}

	/**
	 * The method is synchronized on the class, so concurrent first calls build only one instance.
	 */
	public synchronized static MsgCenterManager getInstance() {
		if (instance == null)
			instance = new MsgCenterManager();
		return instance;

	}

	public static String getStringById(int resId) {

		return BusinessApplication.getInstance().getResources()
				.getString(resId);
	}

	/**
	 * The demand detail is loaded through OrderManager with the current user's mid. The result
	 * goes to DemandConfirmCallback, which calls addMsg back on this manager.
	 */
	void confirmDemand(String demandid, final Message msg) {
		String uid = BusinessApplication.getInstance().getUserInfo().getMid();
		new OrderManager().loadDemandDetail(uid, demandid, null, false,
				new DemandConfirmCallback(this, demandid, msg));
	}

	/**
	 * The method holds both this manager's monitor and the msgStore lock for the whole save,
	 * summarise and notify sequence, so listener callbacks also run under both locks. A null msg
	 * does nothing. A Msg that is neither a system nor an XMPP bean is only passed to the
	 * listeners.
	 */
	public synchronized void addMsg(Msg msg) {

		Log.i("TAG", "----addMsgCenter----");
		synchronized (msgStore) {
			if (msg != null) {
				MsgCenterBean msgCenterMsg = new MsgCenterBean();
				if (msg instanceof MsgSystemBean) {
					MsgSystemBean systemMsg = (MsgSystemBean) msg;
					// System type 310 marks the wallet password as set on the saved user info,
					// whether or not the message is later displayed.
					if (systemMsg.getSystemType() == 310) {
						BusinessInfo businessInfo = BusinessApplication
								.getInstance().getUserInfo();
						businessInfo.setWalletPswSet(true);
						BusinessApplication.getInstance()
								.saveUserInfo(businessInfo);
					}
					int type = systemMsg.getType();
					// Only types that getMsgTypeCode mapped to one of the four display categories
					// are saved and summarised. Other types get no stored summary and no
					// notification, though listeners are still told.
					if (isDisplayType(type)) {
						msgStore.saveSystemMsg(systemMsg);
						msgCenterMsg.setTitle(systemMsg.getTitle());
						msgCenterMsg.setContent(systemMsg.getContent());
						msgCenterMsg.setSendTime(systemMsg.getMsgtime());
						msgCenterMsg.setType(systemMsg.getType());
						// Every system summary uses the same id "-23", and it is written with
						// replaceMsgCenterByType below rather than by id.
						msgCenterMsg.setMsgCenterId("-23");
						BusinessInfo div = BusinessApplication.getInstance()
								.getUserInfo();
						// When no user info is loaded, the bid falls back to the message's own id.
						msgCenterMsg
								.setBid(div == null ? systemMsg.getMsgid()
										: BusinessApplication.getInstance()
												.getUserInfo().getMid());
						Logger.debug("TAG",
								msgStore.getUnreadSystemMsgCount(msgCenterMsg
										.getType()));
						msgCenterMsg.setUnReadCount(msgStore
								.getUnreadSystemMsgCount(msgCenterMsg.getType()));
						msgCenterMsg.setPhoto(systemMsg.getPic());
						if (!BusinessApplication.getInstance()
								.isAppForeground()
								|| BusinessApplication.getInstance()
										.isPushEnabled()
								|| BusinessApplication.getInstance()
										.isVibrateEnabled()
								|| BusinessApplication.getInstance()
										.isSoundEnabled()) {
							// Notification is limited to the seven codes in
							// isNotifiableSystemType. It also needs the same foreground, push,
							// vibrate or sound condition used for chat messages.
							if (isNotifiableSystemType(String
									.valueOf(systemMsg.getSystemType()))) {
								NotificationHelper
										.getInstance()
										.showNotification(
												msgCenterMsg.getContent(),
												BusinessApplication
														.getInstance());
							}
						}
						msgStore.replaceMsgCenterByType(msgCenterMsg);
					}

				} else if (msg instanceof MsgXmppBean) {
					Logger.info("TAG", "----XmppMsgBean----");
					MsgXmppBean msgVal = (MsgXmppBean) msg;
					Logger.debug("TAG", "----XmppMsgBean.getUserlogo()----"
							+ msgVal.getUserlogo());
					Logger.info("TAG", "----mXmppMsg.getUsername()----"
							+ msgVal.getUsername());
					// A consult message carries a JSON body whose goods fields are saved as a
					// MsgConsultBean in ConsultDao. The chat message's did is then replaced with
					// the database id of the latest consult row, read back after the save. On
					// malformed JSON the stack trace is printed and the message keeps its original
					// did.
					if (msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE) {
						String content = msgVal.getContent();
						try {
							JSONObject jx = new JSONObject(content);
							SafeJsonReader reader = new SafeJsonReader(jx);
							MsgConsultBean bean = new MsgConsultBean();
							bean.setMsgid(reader.getString("goodsId"));
							bean.setGoodIcon(reader.getString("goodsIcon"));
							bean.setGoodName(reader.getString("goodsName"));
							bean.setContent(reader.getString("goodsContent"));
							bean.setGoodPrice(reader.getString("goodsPrice"));
							bean.setGoodOriginal(reader
									.getString("goodsOriginal"));
							bean.setGoodType(reader.getString("goodsType"));
							Logger.debug("MsgCenterManager",
									"goodsType:" + reader.getString("goodsType"));
							ConsultDao.getInstance().save(bean);
							MsgConsultBean msgBean = ConsultDao.getInstance()
									.findLatest();

							msgVal.setDid(Integer.toString(msgBean.get_id()));

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The chat message is saved before the summary is built and before its unread
					// count is read.
					msgStore.saveMerchantXmppMsg(msgVal);

					msgCenterMsg.setTitle(msgVal.getFromname());
					// The summary text depends on the content type. Audio and picture become fixed
					// resource strings, text and respond or auto-prompt keep their body, and
					// consult becomes a service or goods label. Any other type, including location
					// and text with a null body, becomes the no-record string.
					String content = null;
					if (msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND) {
						content = getStringById(R.string.msg_voice);
					} else if (msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND) {
						content = getStringById(R.string.msg_image);
					} else if ((msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE || msgVal
							.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_SEND)
							&& msgVal.getContent() != null) {
						content = msgVal.getContent();
					} else if (msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT) {
						content = msgVal.getContent();
					} else if (msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_SEND) {
						/**
						 * 根据不同的type来显示几种咨询消息
						 */
						String str = msgVal.getContent();
						try {
							JSONObject jx = new JSONObject(str);
							SafeJsonReader reader = new SafeJsonReader(jx);
							String type = reader.getString("goodsType");
							Logger.debug("MsgCenterManager", "Type:" + type);
							// goodsType "1" selects the service label and any other value selects
							// the goods label. Unparsable JSON leaves the content null.
							if ("1".equals(type)) {
								content = BusinessApplication.getInstance()
										.getString(R.string.msg_consult_service);
							} else {
								content = BusinessApplication.getInstance()
										.getString(R.string.msg_consult_good);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							content = null;
						}
					} else {
						content = getStringById(R.string.msg_no_record);
					}
					msgCenterMsg.setContent(content);

					msgCenterMsg.setSendTime(msgVal.getMsgtime());
					msgCenterMsg.setType(1);
					String toUserid;
					// Received types, including location, respond and auto-prompt, take the
					// sender's uid as the conversation key and the receiver's as the bid. Every
					// other type swaps the roles. For example, a message from "12_a@host" to
					// "34_b@host" gives key "12" and bid "34".
					if (msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_LOCATION_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT
							|| msgVal.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE) {
						if (!BusinessApplication.getInstance()
								.isAppForeground()
								|| BusinessApplication.getInstance()
										.isPushEnabled()
								|| BusinessApplication.getInstance()
										.isVibrateEnabled()
								|| BusinessApplication.getInstance()
										.isSoundEnabled()) {
							// 显示通知
							NotificationHelper.getInstance()
									.showMessageNotification(msgVal);
						}

						toUserid = "didi"
								+ msgVal.getFromSubJid().split("_")[0];
						toUserid = msgVal.getFromSubJid().split("_")[0];
						msgCenterMsg.setBid(msgVal.getToSubJid().split("_")[0]);
					} else {
						toUserid = "didi" + msgVal.getToSubJid().split("_")[0];
						toUserid = msgVal.getToSubJid().split("_")[0];
						msgCenterMsg
								.setBid(msgVal.getFromSubJid().split("_")[0]);
					}
					Logger.info("MsgCenterManager", "----toUserid----"
							+ toUserid);
					// The conversation key serves as both the summary id and the user id, so each
					// peer's messages go to the same summary id.
					msgCenterMsg.setMsgCenterId(toUserid);
					msgCenterMsg.setUserid(toUserid);
					msgCenterMsg.setUnReadCount(msgStore
							.getUnreadCountByUid(toUserid));
					Log.i("MsgCenterManager", "unreadcount="
							+ msgStore.getUnreadCountByUid(toUserid));

					// A missing logo is stored as the literal string "null".
					msgCenterMsg
							.setPhoto(msgVal.getUserlogo() == null ? "null"
									: msgVal.getUserlogo());
					Logger.info("MsgCenterManager", "----222----");
					msgStore.replaceMsgCenter(msgCenterMsg);
				}
				Logger.info("MsgCenterManager", "trigeedMessageChanged");
				// Every non-null message reaches the listeners as RECEIVE_MSG, whether or not it
				// was displayed.
				notifyListeners(msg, MsgListener.MsgEvent.RECEIVE_MSG);
			}
		}

	}

	/**
	 * The decimal string of the system type is compared against seven fixed codes.
	 */
	private boolean isNotifiableSystemType(String systemType) {
		return "212".equals(systemType)
				|| "304".equals(systemType)
				|| "305".equals(systemType)
				|| "237".equals(systemType)
				|| "311".equals(systemType)
				|| "230".equals(systemType)
				|| "219".equals(systemType);
	}

	/**
	 * 消息类型进行转换
	 */
	final int getMsgTypeCode(String type) {
		// A server type code string is mapped to one of four categories, and a code in none of the
		// lists, or null, yields 0. For example, "311" gives ME_WALLET and "214" gives 0.
		int returnType = 0;
		if ("212".equals(type)
				|| "213".equals(type)
				|| "239".equals(type)
				|| "221".equals(type)) {
			returnType = Msg.ME_ORDER_MSG;
		} else if ("308".equals(type)
				|| "311".equals(type)
				|| "312".equals(type)
				|| "313".equals(type)
				|| "314".equals(type)
				|| "315".equals(type)
				|| "316".equals(type)
				|| "317".equals(type)
				|| "318".equals(type)
				|| "404".equals(type)
				|| "405".equals(type)
				|| "238".equals(type)
				|| "240".equals(type)
				|| "318".equals(type)) {
			returnType = Msg.ME_WALLET;
		} else if ("304".equals(type)
				|| "305".equals(type)
				|| "310".equals(type)
				|| "100".equals(type)
				|| "200".equals(type)
				|| "400".equals(type)
				|| "401".equals(type)
				|| "237".equals(type)) {
			returnType = Msg.SYSTEM_MSG;
		} else if ("242".equals(type)
				|| "230".equals(type)
				|| "231".equals(type)
				|| "219".equals(type)
				|| "224".equals(type)
				|| "225".equals(type)
				|| "232".equals(type)
				|| "233".equals(type)
				|| "234".equals(type)
				|| "227".equals(type)
				|| "228".equals(type)
				|| "229".equals(type)
				|| "232".equals(type)
				|| "233".equals(type)
				|| "241".equals(type)
				|| "227".equals(type)
				|| "235".equals(type)
				|| "236".equals(type)
				|| "243".equals(type)
				|| "244".equals(type)
				|| "245".equals(type)
				|| "246".equals(type)) {
			returnType = Msg.ME_SHOP;
		}

		return returnType;

	}

	/**
	 * This returns true only for the four categories that getMsgTypeCode can produce.
	 */
	private boolean isDisplayType(int type) {
		if (type == Msg.SYSTEM_MSG
				|| type == Msg.ME_ORDER_MSG
				|| type == Msg.ME_WALLET
				|| type == Msg.ME_SHOP) {
			return true;
		}
		return false;
	}

	/**
	 * Chat history is deleted only when the summary row deletion succeeded. Listeners get a
	 * REMOVE_MSG carrying a bean with just the uid, and only when isGroup is true. The return
	 * value is the result of the summary deletion.
	 */
	public boolean removeXmppMsg(String uid, boolean isGroup) {
		boolean b = msgStore.deleteMsgCenter(uid);
		if (b) {
			msgStore.deleteChatMessages(uid);
			MsgXmppBean msg = new MsgXmppBean();
			msg.setUid(uid);
			if (isGroup) {
				notifyListeners(msg, MsgListener.MsgEvent.REMOVE_MSG);
			}
			return b;
		} else {
			return b;
		}
	}

	/**
	 * A single chat row is deleted by id without touching the summary or notifying listeners, and
	 * isGroup is not used.
	 */
	public void removeXmppMsgById(int id, boolean isGroup) {
		msgStore.deleteMerchantMsgById(id);

	}

	/**
	 * Listeners are notified whether or not the delete succeeded.
	 */
	public boolean removeSystemMsg(MsgSystemBean msg) {
		boolean result = msgStore.deleteSystemMsg("" + msg.getDb_id());
		notifyListeners(msg, MsgListener.MsgEvent.REMOVE_MSG);
		return result;
	}

	/**
	 * Only deleteMsgCenterByType is called, so the system messages of that type stay in the store.
	 * When isGroup is true, listeners get a bean carrying only the type.
	 */
	public boolean removeMsgByType(int type, boolean isGroup) {
		boolean b = msgStore.deleteMsgCenterByType(type);
		MsgSystemBean msg = new MsgSystemBean();
		msg.setType(type);
		if (isGroup) {
			notifyListeners(msg, MsgListener.MsgEvent.REMOVE_MSG);
		}
		return b;
	}

	public String getTotalUnreadCount() {
		return msgStore.getTotalUnreadCount();
	}

	public int getLastMessageStatus(String userid) {

		return msgStore.getLastMessageStatus(userid);

	}

	public void clearMsgByUid(String uid) {
		msgStore.markMerchantMsgsReadByUid(uid);
	}

	public void clearMsgByType(int type) {
		msgStore.markSystemMsgsRead(type);
	}

	public boolean markDownloadOver(String msgId) {
		return msgStore.markDownloadOver(msgId);
	}

	public boolean markAudioPlayed(String msgId) {
		return msgStore.markAudioPlayed(msgId);
	}

	public synchronized int getXmppMsgCount(String uid) {
		return msgStore.countMerchantMsgs(uid);
	}

	/**
	 * A null sql is passed on as an empty string.
	 */
	public synchronized List loadXmppMessages(String uid, int beginId,
			int limitNum, String sql) {
		String by = sql;
		if (sql == null) {
			by = "";
		}
		return msgStore.getChatHistory(uid, beginId, limitNum, by);
	}

	public List getSystemMsgs(int type) {
		return msgStore.getSystemMsgsByType(type);
	}

	public void markXmppMsgsRead(List msgIds, String uid) {
		msgStore.markMerchantMsgsRead(msgIds, uid);
	}

	public void markXmppMsgRead(String msgId, String uid) {
		msgStore.markMerchantMsgReadById(msgId, uid);

	}

	/**
	 * The chat message stored for the demand is looked up, and its service status and the text for
	 * both it and its conversation summary are rewritten. Status "1" writes an agreed text and "2"
	 * a completed text, both with the user name and order number. Any other status writes null
	 * content.
	 */
	public void replyDemandStatus(String demandId, String newStatus) {
		String content = null;
		MsgXmppBean msg = msgStore.getMerchantMsgByDid(demandId);
		if ("1".equals(newStatus)) {
			content = "您已经同意为" + msg.getUsername() + "提供服务,订单号为"
					+ msg.getOrderNum();
		} else if ("2".equals(newStatus)) {
			content = "用户" + msg.getUsername() + "已确认服务完成,订单号为"
					+ msg.getOrderNum();
		}

		msgStore.updateServiceStatus(demandId, newStatus, content);
		msgStore.updateMsgCenterContent(msg.getUid(), content);
	}

	/**
	 * The listeners are copied into an array under the lock and called outside it, in registration
	 * order. This lets a listener add or remove listeners during its callback without disturbing
	 * the iteration.
	 */
	public void notifyListeners(Msg msg, MsgListener.MsgEvent event) {
		MsgListener[] listenerArray;

		synchronized (listeners) {
			listenerArray = new MsgListener[listeners.size()];

			listeners.toArray(listenerArray);
		}
		Logger.info("MsgCenterManager", "listenerArray.length="
				+ listenerArray.length);

		for (int i = 0; i < listenerArray.length; i++) {
			Logger.info("MsgCenterManager",
					"listener :" + listenerArray[i].toString());
			(listenerArray[i]).onMsgEvent(msg, event);
		}
	}

	/**
	 * Null listeners are ignored. Adding the same listener twice registers it twice, so it is then
	 * called twice per event.
	 */
	public void addListener(MsgListener listener) {
		if (listener == null) {
			return;
		}

		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * ArrayList.remove drops only the first occurrence of a listener that was added more than
	 * once.
	 */
	public void removeListener(MsgListener listener) {
		if (listener == null) {
			return;
		}

		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public static interface MsgListener {
		public static enum MsgEvent {
			RECEIVE_MSG, REMOVE_MSG, UPDATE_MSG, CANCEL_LOGIN;
		}

		public abstract void onMsgEvent(Msg msg, MsgEvent event);
	}

	/**
	 * LockDialogActivity is started from whichever activity AppManager reports as current.
	 * ShowLockDialogTask runs this on that activity's UI thread.
	 */
	final void showLockDialog() {
		AppManager.getInstance()
				.currentActivity()
				.startActivity(
						new Intent(AppManager.getInstance().currentActivity(),
								LockDialogActivity.class));
	}

}
