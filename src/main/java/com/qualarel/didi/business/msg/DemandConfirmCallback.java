/*
 * When the demand detail loaded after an XMPP confirm message arrives, this callback turns it into
 * two messages and hands them to the shared MsgCenterManager. It does this only when the result
 * reports a new single. The first is a chat entry of the respond content type with service status
 * "0", and the second is a system message with code 214. Both take the server time of the original
 * message, and the chat entry is added first. A false flag produces nothing.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.DemandBean;
import com.qualarel.didi.business.order.OrderManager;

import org.jivesoftware.smack.packet.Message;

class DemandConfirmCallback implements OrderManager.DetailCallback {
	final MsgCenterManager manager;
	private final String demandId;
	private final Message message;

	DemandConfirmCallback(MsgCenterManager manager, String demandId, Message message) {
		this.manager = manager;
		this.demandId = demandId;
		this.message = message;
	}

	// 获取详细单信息
	@Override
	public void onResult(Boolean isNewSingle, DemandBean bean) {
		MsgXmppBean xmppBean;
		Logger.info("dev", "did = " + demandId);
		if (isNewSingle.booleanValue()) {

			xmppBean = new MsgXmppBean();
			// Both JIDs are cut at the first "/" to drop the XMPP resource. For example,
			// "12_a@host/phone" becomes "12_a@host", and the uid on the following lines then takes
			// the text before the first "_", which is "12".
			String fromsubJID = message.getFrom().split("/")[0];
			String tosubJID = message.getTo().split("/")[0];
			xmppBean.setFromSubJid(fromsubJID);
			xmppBean.setToSubJid(tosubJID);
			xmppBean.setMsgid(message.getPacketID());
			xmppBean.setDid(demandId);
			xmppBean.setType(1);
			String content = bean.getNickname() + "预定了您为其服务,是否提供服务";
			xmppBean.setContent(content);
			xmppBean.setUserlogo(bean.getPhoto());
			xmppBean.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
			xmppBean.setServiceStatus("0");
			xmppBean.setFromname(BusinessApplication.getInstance()
					.getUserInfo().getNickname());
			xmppBean.setUid(fromsubJID.split("_")[0]);
			xmppBean.setMsgtime(message.getServertime());

			xmppBean.setUsername(bean.getNickname());
			manager.addMsg(xmppBean);
			MsgSystemBean msgsystem = new MsgSystemBean();
			// Code 214 matches none of getMsgTypeCode's lists, so the type set here is that
			// method's default of 0. addMsg's isDisplayType check then decides whether it is
			// saved.
			msgsystem.setType(manager.getMsgTypeCode("214"));
			content = "用户" + bean.getNickname() + "已预定了您为其服务,是否提供服务?";
			msgsystem.setTitle(content);
			msgsystem.setSystemType(Integer.parseInt("214"));

			msgsystem.setId(bean.getDid());
			msgsystem.setMsgtime(message.getServertime());
			msgsystem.setPic("");
			msgsystem.setUrl("");
			msgsystem.setContent(content);
			msgsystem.setMid(BusinessApplication.getInstance()
					.getUserInfo().getMid());
			manager.addMsg(msgsystem);
		}
	}
}
