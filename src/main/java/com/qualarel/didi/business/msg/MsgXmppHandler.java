/*
 * This class implements the XmppMessageHandler callbacks that feed XMPP traffic into the message
 * center. addXmppMessage routes demand confirm and complete messages to MsgCenterManager and
 * parses bodies with subject "system_message" into MsgSystemBean records. Everything else becomes
 * a received MsgXmppBean, and all of them are stored through manager.addMsg. Sound and vibration
 * for chat messages are decided here from the manager's shared voiceSettings.
 */
package com.qualarel.didi.business.msg;

import android.util.Log;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.SettingXianxi;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.mellalix.xmpp.core.handler.XmppMessageHandler;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Xmpp消息处理器类
 * 
 */
class MsgXmppHandler implements XmppMessageHandler {
	final MsgCenterManager manager;

	MsgXmppHandler(MsgCenterManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean updateReceipt(String id, int type, boolean isReceiptRequest) {
		Log.d("MsgCenterManager", "updateREceipt id==" + id);
		return manager.msgStore.updateMerchantMsgStatus(id, MsgXmppBean.SUCCESS);
	}

	@Override
	public void addXmppMessage(Message msg) {
		Logger.info("MsgCenterManager", "addXmppMessage");
		// Demand messages are never stored as chat messages here. A confirm loads the demand
		// detail, a complete sets the stored demand message to status "2", and any other action is
		// only logged.
		if (msg.getDemand() != null) {
			Message.Demand demand = msg.getDemand();
			if (msg.getDemand().getAction() == Message.Demand.DemandMessageAction.ACTION_CONFIRM) {
				manager.confirmDemand(demand.getId(), msg);

			} else if (msg.getDemand().getAction() == Message.Demand.DemandMessageAction.ACTION_COMPLETE) {
				manager.replyDemandStatus(demand.getId(), "2");
			}
			Logger.info("MsgCenterManager",
					"Demand_msg_action=" + msg.getDemand().getAction());
			Logger.info("MsgCenterManager", "Demand_msg="+msg.getBody());

		} else {
			Logger.info("MsgCenterManager", "msg.getSubject()=" + msg.getSubject());
			// A system message that parses is handled entirely here and returns. If its JSON is
			// malformed, the stack trace is printed and the message falls through to the chat path
			// below.
			if ("system_message".equals(msg.getSubject())) {
				Logger.info("MsgCenterManager", "msg_start");
				MsgSystemBean add = new MsgSystemBean();
				String content = msg.getBody();
				try {
					JSONObject jx = new JSONObject(content);

					SafeJsonReader j = new SafeJsonReader(jx);
					String type = j.getString("type");
					String logo_url = j.getString("pic");
					String mid = j.getString("id");
					String content_val = j.getString("content");
					// The ext object gets its own SafeJsonReader for the data, url, content and id
					// fields that are stored alongside the message.
					JSONObject ext = j.getJsonObject("ext");

					SafeJsonReader jext = new SafeJsonReader(ext);
					String data = jext.getString("data");
					String url = jext.getString("url");
					String content_ext = jext.getString("content");
					String ext_id = jext.getString("id");
					String title = msg.getTitle();

					// Type 402 opens the lock dialog on the current activity's UI thread instead
					// of storing anything, and type 205 is dropped without storing.
					if ("402".equals(type)) {
						AppManager.getInstance().currentActivity()
								.runOnUiThread(new ShowLockDialogTask(this));
					} else {

						if (!"205".equals(type)) {
							Logger.debug("MsgCenterManager", "title = " + title);
							Logger.debug("MsgCenterManager", "data = " + data);
							Logger.debug("MsgCenterManager", "type = " + type);
							Logger.debug("MsgCenterManager", "id = " + ext_id);
							Logger.debug("MsgCenterManager", "url = " + url);
							Logger.debug("MsgCenterManager", "pic = "
									+ logo_url);
							Logger.debug("MsgCenterManager", "content = "
									+ content_val);

							// getMsgTypeCode turns the code into a display category, for example
							// "311" into ME_WALLET. The raw number is kept as systemType for
							// addMsg's notification check.
							add.setType(manager.getMsgTypeCode(type));
							add.setTitle(title);
							add.setSystemType(Integer.parseInt(type));

							add.setId(mid);
							add.setMsgtime(msg.getServertime());
							add.setPic(logo_url);
							add.setUrl(url);
							add.setContent(content_val);
							add.setExtContent(content_ext);
							add.setMid(BusinessApplication.getInstance()
									.getUserInfo().getMid());
							add.setExtId(ext_id);
							add.setData(data);
							manager.addMsg(add);
							Logger.info("MsgCenterManager", "msg_over");
						}
					}
					// 已解析的系统消息不再作为聊天消息处理
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Sound and vibration play only when the favorable setting is not "open" and
			// SettingXianxi.isJustNightMode() is false. Each is then gated by its own voice
			// setting.
			if (!"open".equals(BusinessApplication.getInstance()
					.getUserInfo().getFavorable())) {
				if (!SettingXianxi.isJustNightMode()) {
					// 当声音选项状态为开启时，播放声音
					if (manager.voiceSettings.isSoundEnabled()) {
						BusinessApplication.playSound();
					}
					// 当震动选项开启时，启动震动
					if (manager.voiceSettings.isVibrateEnabled()) {
						BusinessApplication.playVibrate();
					}
				}
			}

			MsgXmppBean xmppMsg = new MsgXmppBean();
			Logger.info("MsgCenterManager", "msg.getBody()=" + msg.getBody());
			xmppMsg.setMsgid(msg.getPacketID());
			xmppMsg.setType(1);
			// The uid is the text before the first "_" of the full sender JID, while the sub-JIDs
			// drop everything from "/". For "12_a@host/phone", uid is "12" and fromSubJid is
			// "12_a@host".
			xmppMsg.setUid(msg.getFrom().split("_")[0]);

			xmppMsg.setMsgtime(msg.getTime());

			xmppMsg.setContent(msg.getBody());
			xmppMsg.setFromSubJid(msg.getFrom().split("/")[0]);
			xmppMsg.setToSubJid(msg.getTo().split("/")[0]);
			// Content types not matched in this chain keep the bean's default content type.
			if (msg.getContentType().type == Message.ContentType.ContentTypeEnum.TEXT) {
				xmppMsg.setContentType(MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE);
			} else if (msg.getContentType().type == Message.ContentType.ContentTypeEnum.AUDIO) {
				xmppMsg.setContentType(MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE);
			} else if (msg.getContentType().type == Message.ContentType.ContentTypeEnum.IMAGE) {
				xmppMsg.setContentType(MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE);
			} else if (msg.getContentType().type == Message.ContentType.ContentTypeEnum.LOCATION) {
				// 位置消息不设置内容类型
			} else if (msg.getContentType().type == Message.ContentType.ContentTypeEnum.CONSULT) {
				xmppMsg.setContentType(MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE);
			}
			xmppMsg.setFromname(msg.getInfo().nickName);
			Logger.debug(
					"MsgCenterManager",
					"msg.getInfo.logoUrl.business:"
							+ msg.getInfo().logoUrl);
			xmppMsg.setUserlogo(msg.getInfo().logoUrl);
			String did = msg.getContentType().demandId;
			// A missing demand id or "0" is stored as an empty did.
			xmppMsg.setDid(did == null || "0".equals(did) ? "" : did);
			// Incoming messages are stored as SUCCESS immediately.
			xmppMsg.setStatus(MsgXmppBean.SUCCESS);
			manager.addMsg(xmppMsg);
		}
	}
}
