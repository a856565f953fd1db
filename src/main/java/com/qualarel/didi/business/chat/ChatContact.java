/*
 * Serializable holder for a chat partner's display data: nickname, avatar URL, friend remark and
 * status, read through getters, with setters for all but status.
 */
package com.qualarel.didi.business.chat;

import java.io.Serializable;

public class ChatContact implements Serializable{
	private String name;//聊天对象昵称
	private String avatarUrl;//聊天对象头像
	private String remark;//好友备注
    private String status;//好友状态
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	} 
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStatus() {
		return status;
	}
	
	
	
}
