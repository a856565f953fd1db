/*
 * Storage directories for sent and received voice files and the image cache, all under a hengtu
 * folder on the SD card, computed once at class load; each ends with a slash so a file name can be
 * appended directly.
 */
package com.qualarel.didi.business.chat;

import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.io.File;

public class ChatFilePaths {
	
	// 语音发送文件夹
	public static final String voiceSendPath = XmppFileHelper.getSDCardPath()+ File.separator + "hengtu/"+"xmppvoice/send/"; 
	// 语音接收文件夹
	public static final String voiceReceivePath = XmppFileHelper.getSDCardPath()+ File.separator + "hengtu/"+"xmppvoice/receive/"; 
	// 图片缓存文件夹
	public static final String imageCachePath = XmppFileHelper.getSDCardPath()+ File.separator + "hengtu/ImgCache/"; 

}
