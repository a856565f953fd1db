/*
 * Serializable row model for the message center list, built on SlideListView.SlidViewBean. Two
 * static converters fill a row from either an XMPP chat message or a system message. Each reuses
 * the bean passed in, or creates one when it is null, and stamps it with the logged-in user's bid.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.SlideListView;

import java.io.Serializable;

public class MsgCenterBean extends SlideListView.SlidViewBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int _id;
	public String msgCenterId;
	public String sendTime; 
	public String title;
	public String content;
	public String photo;
	public String unReadCount;
	public String rid;
	public String userid;
	public String bid;

	/**
	 * Only the fields set below are overwritten. A reused bean keeps its id, photo, unread count
	 * and rid. The sender name becomes the title and the sender uid becomes userid.
	 */
	public static MsgCenterBean conversionToMsgCenterBean(
			MsgXmppBean msgXmppBean, MsgCenterBean bean) {
		if (bean == null) {
			bean = new MsgCenterBean();
		}
		// Assumes user info is present, since its bid is read without a check.
		bean.setBid(BusinessApplication.getInstance().getUserInfo().getBid());
		bean.setContent(msgXmppBean.getContent());
		bean.setSendTime(msgXmppBean.getMsgtime());
		bean.setTitle(msgXmppBean.getFromname());
		bean.setUserid(msgXmppBean.getUid());
		bean.setType(msgXmppBean.getType());
		return bean;
	}

	/**
	 * Unlike the XMPP variant, userid is left as it was, and the title comes from the system
	 * message itself.
	 */
	public static MsgCenterBean conversionToMsgCenterBean(
			MsgSystemBean msgSystemBean, MsgCenterBean bean) {
		if(bean == null)
			bean = new MsgCenterBean();
		
		bean.setBid(BusinessApplication.getInstance().getUserInfo().getBid());
		bean.setContent(msgSystemBean.getContent());
		bean.setSendTime(msgSystemBean.getMsgtime());
		bean.setTitle(msgSystemBean.getTitle());
		bean.setType(msgSystemBean.getType());
		return bean;
	}
	
	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	/**
	 * Accessor pair for _id, named getDb_id and setDb_id.
	 */
	public int getDb_id() {
		return _id;
	}

	public void setDb_id(int _id) {
		this._id = _id;
	}

	public String getMsgCenterId() {
		return msgCenterId;
	}

	public void setMsgCenterId(String msgCenterId) {
		this.msgCenterId = msgCenterId;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Overrides the inherited content accessor so it reads this class's own content field.
	 */
	@Override
	public String getContent() {
		return content;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(String unReadCount) {
		this.unReadCount = unReadCount;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}


}
