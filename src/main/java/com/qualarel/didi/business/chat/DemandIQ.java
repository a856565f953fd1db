/*
 * Custom Smack IQ holding a demand action and related IDs. getChildElementXML returns an empty
 * string, so the IQ carries no child payload when serialised, while toString prints all ten
 * fields.
 */
package com.qualarel.didi.business.chat;

import org.jivesoftware.smack.packet.IQ;

/**
 * 扩展IQ DemandIQ 对象
 *
 */
public class DemandIQ extends IQ {
	
	/**
	 * Each action maps to a lowercase label, which toString returns and fromString matches.
	 */
	public  enum DemandAction{
		ACTION_CONFIRM("confirm"),//确认需求
		ACTION_RELEASE("release"),//释放需求
		ACTION_FINISH("finish"),//需求完成
		ACTION_CANCEL("cancel"),//取消需求
		ACTION_LOST("lost"),//悬赏丢失
		ACTION_COMPLETE("complete"),//购买完成
		ACTION_DELETE("delete");//删除需求
		
		private String label;
		DemandAction(String actionStr){
			this.label=actionStr;
			
		}
		@Override
		public String toString(){
			return this.label;
		}
		/**
		 * Linear lookup by exact, case-sensitive label: "finish" gives ACTION_FINISH, while
		 * "Finish", an unknown label or null gives null.
		 */
		public static DemandAction fromString(String statusStr){
			for(DemandAction demandStatus:DemandAction.values()){
				if(demandStatus.label.equals(statusStr)){
					return demandStatus;
				}
			}
			return null;
		}
	}

	private String userId;//当前的用户id
	private String mid;//用户id或商家id
	private String urgent;//是否紧急情况
	private String time;//请求时间
	private String servertime;      //服务器的时间
	private DemandAction action;//动作
	private String requestId;//返回消息id
	private String id;   /*需求id*/
	private String single; /*悬赏单购标识*/
	private String sid;/*交易id*/
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getSingle() {
		return single;
	}
	public void setSingle(String single) {
		this.single = single;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public DemandAction getAction() {
		return action;
	}
	public void setServertime(String servertime) {
		this.servertime = servertime;
	}
	public void setAction(DemandAction action) {
		this.action = action;
	}
	public String getRequestId() {
		return requestId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public DemandIQ() {

		}
	@Override
	public String getChildElementXML() {
		
		StringBuilder buf = new StringBuilder();
		return buf.toString();
		}
	@Override
	public String toString() {
		// action prints through DemandAction.toString, so ACTION_CONFIRM shows as action=confirm;
		// unset fields print as null.
		return "DemandIQ [action=" + action + ", requestId=" + requestId
				+ ", userId=" + userId + ", mid=" + mid + ", urgent=" + urgent
				+ ", time=" + time + ", servertime=" + servertime + ", id="
				+ id + ", single=" + single + ", sid=" + sid + "]";
	}
}
