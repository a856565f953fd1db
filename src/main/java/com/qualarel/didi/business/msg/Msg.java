package com.qualarel.didi.business.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class Msg implements Parcelable {
	public static final int ED_READ = 1;//已读
	public static final int UN_READ = 0;//未读
	/**
	 * The type codes below are all negative and distinct, so none equals IM_MESSAGE.
	 */
	public static final int IM_MESSAGE = 1;//xmpp消息
	public static final int SYSTEM_MSG = -23;//系统消息 
	public static final int ME_MT_MSG = -24;//咨询消息   咨询  
	public static final int ME_ORDER_MSG = -25;//订单消息  
	public static final int ME_MONEY = -26;//资金消息   钱包  
	public static final int ME_DICARD = -27;//账户消息    钱包  
	public static final int ME_SERVICE = -28;//服务消息   问答
	public static final int ME_WALLET = -29;//钱包
	public static final int ME_SHOP = -30;//商户
	public String content;
	public String msgid;
	public String msgtime;
    //xmpp消息的状态（0，未读，1，已读）
	public int readstate;
	public int type;
	
	public String getMsgid() {
		return msgid;
	}
	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getMsgtime() {
		return msgtime;
	}
	public void setMsgtime(String msgtime) {
		this.msgtime = msgtime;
	}
	
	/**
	 * 消息类型标志
	 * 		xmpp 聊天记录信息
	 * 		siprecord 通话记录信息 
	 *		default  默认
	 */
	public static enum MsgType {
		XMPP("xmpp"), SIPRECORD("siprecord"), DEFAULT("default");


		/**
		 * The mValue of this MsgType
		 */
		String mValue;

		/**
		 * Constructor of this class
		 * 
		 * @param val
		 *            the value of this MsgType
		 * 
		 */
		private MsgType(String val) {
			this.mValue = val;
		}

		/**
		 * 
		 * @see java.lang.Enum#toString()
		 */
		@Override
		public String toString() {
			return this.mValue;
		}

		/**
		 * To take a MsgType object has this value
		 * 
		 * @param value
		 *            the value of the constant you want to take
		 * @return the MsgType object, or null if none matches
		 */

		public static MsgType fromValue(String value) {
			for (MsgType type : MsgType.values()) {
				// Matching is exact and case-sensitive; a null value never matches and yields
				// null.
				if (type.mValue.equals(value)) {
					return type;
				}
			}

			return null;
		}

	}

	/**
	 * Defaults to DEFAULT so writeToParcel can call toString on it; setting it to null makes
	 * parceling throw.
	 */
	public MsgType msgtype = MsgType.DEFAULT;
	
	public MsgType getMsgtype() {
		return msgtype;
	}
	public void setMsgtype(MsgType msgtype) {
		this.msgtype = msgtype;
	}
	public int getReadstate() {
		return readstate;
	}
	public void setReadstate(int readstate) {
		this.readstate = readstate;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msgid);
		dest.writeString(content);
		dest.writeString(msgtime);
		dest.writeString(msgtype.toString());
		dest.writeInt(readstate);
		dest.writeInt(type);
	}
	
}
