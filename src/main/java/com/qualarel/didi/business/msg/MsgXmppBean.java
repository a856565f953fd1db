/*
 * Holds one chat message that ChatMsgDao stores in and loads from tb_merchant_xmpp_msg, and that
 * can be passed between Android components as a Parcelable. Getters and setters wrap public
 * fields, and the integer constants name the values kept in status, contentType, readstate and
 * demandType. Parcel output writes the inherited Msg part first, then this class's fields in a
 * fixed order. Two instances are equal when their inherited msgid matches.
 */
package com.qualarel.didi.business.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgXmppBean extends Msg {

	/**
	 * New beans start with the three string flags at "-1", contentType 1
	 * (CONTENT_TYPE_TEXT_RECEIVE) and status 0 (SENDING); ChatMsgDao later writes "1" into the
	 * download and audio flags.
	 */
	public MsgXmppBean() {
		isPlayAudio = "-1";
		isDownLoadOver = "-1";
		unreadPosition = "-1";
		contentType = 1;
		status = 0;
	}

	/**
	 * Copies title, userid, content, type and send time from a summary row onto xmppbean, creating
	 * a new bean when it is null, and returns it. It ignores this instance, keeps other fields of
	 * an existing xmppbean, and throws NullPointerException for a null centerbean.
	 */
	public MsgXmppBean conversionToMsgXmppBean(MsgCenterBean centerbean, MsgXmppBean xmppbean) {
		if (xmppbean == null) {
			xmppbean = new MsgXmppBean();
		}
		xmppbean.setFromname(centerbean.getTitle());
		xmppbean.setUid(centerbean.getUserid());
		xmppbean.setContent(centerbean.getContent());
		xmppbean.setType(centerbean.getType());
		xmppbean.setMsgtime(centerbean.getSendTime());
		return xmppbean;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String s) {
		username = s;
	}

	public String getOrderNum() {
		return ordernum;
	}

	public void setOrderNum(String s) {
		ordernum = s;
	}

	public String getServiceStatus() {
		return servicestatus;
	}

	public void setServiceStatus(String s) {
		servicestatus = s;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String s) {
		did = s;
	}

	public String getToSubJid() {
		return toSubJid;
	}

	public void setToSubJid(String s) {
		toSubJid = s;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int i) {
		status = i;
	}

	public String getFromSubJid() {
		return fromSubJid;
	}

	public void setFromSubJid(String s) {
		fromSubJid = s;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int i) {
		contentType = i;
	}

	public String getFromname() {
		return fromname;
	}

	public void setFromname(String s) {
		fromname = s;
	}

	public String getUserlogo() {
		return userlogo;
	}

	public void setUserlogo(String s) {
		userlogo = s;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String s) {
		uid = s;
	}

	/**
	 * Exposes the _id row key under the name db_id.
	 */
	public int getDb_id() {
		return _id;
	}

	public void setDb_id(int i) {
		_id = i;
	}

	public String getIsPlayAudio() {
		return isPlayAudio;
	}

	public void setIsPlayAudio(String s) {
		isPlayAudio = s;
	}

	public String getIsDownLoadOver() {
		return isDownLoadOver;
	}

	public void setIsDownLoadOver(String s) {
		isDownLoadOver = s;
	}

	public String getUnreadPosition() {
		return unreadPosition;
	}

	public void setUnreadPosition(String s) {
		unreadPosition = s;
	}

	/**
	 * 0 declares that the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getDemandType() {
		return demandType;
	}

	public void setDemandType(int demandType) {
		this.demandType = demandType;
	}

	public String getDemandInfo() {
		return demandInfo;
	}

	public void setDemandInfo(String demandInfo) {
		this.demandInfo = demandInfo;
	}

	/**
	 * Writes the Msg part first, then each field in a fixed order; the reading side must consume
	 * the same types in exactly this order, so a new field has to be appended in both.
	 */
	public void writeToParcel(Parcel out, int i) {
		super.writeToParcel(out, i);
		out.writeInt(_id);
		out.writeInt(status);
		out.writeString(userlogo);
		out.writeString(fromSubJid);
		out.writeString(toSubJid);
		out.writeString(fromname);
		out.writeString(uid);
		out.writeString(did);
		out.writeInt(contentType);
		out.writeString(isPlayAudio);
		out.writeString(isDownLoadOver);
		out.writeString(unreadPosition);
		out.writeString(servicestatus);
		out.writeString(ordernum);
		out.writeString(username);
		out.writeString(title);
		out.writeString(carType);
		out.writeString(time);
		out.writeString(location);
		out.writeInt(demandType);
		out.writeString(demandInfo);
	}

	/**
	 * Compares only msgid, so beans with the same msgid are equal even when other fields differ,
	 * and two beans with null msgid are equal too.
	 */
	public boolean equals(Object o) {
		boolean same = true;
		if (!(o instanceof MsgXmppBean)) {
			return false;
		}
		MsgXmppBean other = (MsgXmppBean) o;
		if (getMsgid() == null ? other.getMsgid() != null : !getMsgid().equals(other.getMsgid())) {
			same = false;
		}
		return same;
	}

	/**
	 * Local row key; ChatMsgDao excludes it on insert so the database assigns it.
	 */
	public int _id;

	/**
	 * Takes values such as SENDING, SUCCESS and ERROR; ChatMsgDao returns it from
	 * getLastMessageStatus for sent messages.
	 */
	public int status;

	/**
	 * For types 1 to 8, odd values are messages from others and even values are the merchant's
	 * own, e.g. 5 received and 6 sent picture; 12 and 13 do not follow this pattern.
	 */
	public int contentType;

	public String ordernum;
	public String username;
	public String servicestatus;
	public String did;
	// / <summary>
	// / 发信息人的id
	// / </summary>
	public String uid;
	public String fromSubJid;
	public String toSubJid;
	public String userlogo;
	public String fromname;
	/**
	 * String flags, not booleans: "-1" when new and "1" once ChatMsgDao marks audio played or
	 * download done.
	 */
	public String isPlayAudio;
	public String isDownLoadOver;
	public String unreadPosition;
	public String title;// 维修，美容美发，学车单的标题
	public String carType;// 维修&美容美发，学车单的车型

	public String time;// 车险单到达时间
	public String location;// 车险单的位置信息

	// 代办 DEMAND_TYPE_AGENCY
	public static final int DEMAND_TYPE_AGENCY = 26;
	// 钣金油漆 DEMAND_TYPE_ELECTRIC
	public static final int DEMAND_TYPE_ELECTRIC = 27;
	// 汽车轮胎 DEMAND_TYPE_TIRE
	public static final int DEMAND_TYPE_TIRE = 22;
	// 汽车美容 DEMAND_TYPE_COSMETOLOGY
	public static final int DEMAND_TYPE_COSMETOLOGY = 35;
	// 汽车保养 DEMAND_TYPE_MAINTENANCE
	public static final int DEMAND_TYPE_MAINTENANCE = 36;
	// 拖车送货 DEMAND_TYPE_TRAILER
	public static final int DEMAND_TYPE_TRAILER = 37;
	// 学车 DEMAND_TYPE_STUDY
	public static final int DEMAND_TYPE_STUDY = 38;
	// 二手车 DEMAND_TYPE_USEDCAR
	public static final int DEMAND_TYPE_USEDCAR = 39;
	// 代驾
	public static final int DEMAND_TYPE_DRIVE = 40;
	public int demandType;
	public String demandInfo;

	/** 消息状态发送中 */
	public static final int SENDING = 0;

	/** 消息状态发送成功 */
	public static final int SUCCESS = 1;

	/** 消息状态发送失败 */
	public static final int ERROR = -1;

	/** 自己发的文本 */
	public static final int CONTENT_TYPE_TEXT_SEND = 2;

	/** 别人发的文本 */
	public static final int CONTENT_TYPE_TEXT_RECEIVE = 1;

	/** 自己发的图片 */
	public static final int CONTENT_TYPE_PICTURE_SEND = 6;

	/** 别人发的图片 */
	public static final int CONTENT_TYPE_PICTURE_RECEIVE = 5;

	/** 自己发的语音 */
	public static final int CONTENT_TYPE_AUDIO_SEND = 4;

	/** 别人发的语音 */
	public static final int CONTENT_TYPE_AUDIO_RECEIVE = 3;

	/** 自己发的位置 */
	public static final int CONTENT_TYPE_LOCATION_SEND = 8;

	/** 别人发的位置 */
	public static final int CONTENT_TYPE_LOCATION_RECEIVE = 7;

	public static final int CONTENT_TYPE_RESPOND_MEIRONG = 9;

	/** 咨询型商家 */
	public static final int CONTENT_TYPE_CONSULT = 10;

	public static final int CONTENT_TYPE_AUTO_TEXT_PROMPT = 11;

	/** 自己发的咨询型商家位置 */
	public static final int CONTENT_TYPE_CONSULT_SEND = 12;

	/** 别人发的咨询型商家位置 */
	public static final int CONTENT_TYPE_CONSULT_RECEIVE = 13;

	/** 学车首页点击消息回复 */
	public static final int CONTENT_TYPE_RESPOND_XUECHE = 14;

	/**
	 * 消息状态 0:未读 1：已读
	 */
	public static final int MESSAGE_STATE_UNREAD = 0;
	/**
	 * ChatMsgDao matches readstate against these two values when counting and marking chat
	 * messages read.
	 */
	public static final int MESSAGE_STATE_READED = 1;

	/**
	 * 消息类型 0：单人聊天 1：群聊
	 */
	public static final int MESSAGE_TYPE_PERSON = 0;
	public static final int MESSAGE_TYPE_GROUP = 1;

	/**
	 * Parcelable requires this static CREATOR field; it is declared with the raw
	 * Parcelable.Creator type.
	 */
	public static final Parcelable.Creator CREATOR = new MsgXmppBeanCreator();
}
