/*
 * Static accessors for the private xmpp SharedPreferences file, storing the XMPP service name and
 * a login tag; setters ignore null and commit synchronously.
 */
package com.qualarel.didi.business.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.qualarel.didi.business.util.RandomUtil;
import com.qualarel.didi.business.util.TimeUtil;

public class XmppPrefs {
	
	public static void setServiceName(Context context,String servicename){
		if(null == servicename){
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("xmpp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("servicename", servicename);
		editor.commit();
	}
	public static String getServiceName(Context context){
		SharedPreferences sp = context.getSharedPreferences("xmpp", Context.MODE_PRIVATE);
		// Falls back to a fixed default domain when no service name has been saved.
		return sp.getString("servicename", "goopai.com");
		
	}
	public static void setLoginTag(Context context,String loginTag){
		if(null == loginTag){
			return;
		}
		SharedPreferences sp = context.getSharedPreferences("xmpp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("loginTag", loginTag);
		editor.commit();
	}
	public static String getLoginTag(Context context){
		SharedPreferences sp = context.getSharedPreferences("xmpp", Context.MODE_PRIVATE);
		String loginTag = sp.getString("loginTag", "");
		// A missing or empty tag is replaced by a fresh one and saved, so later calls return the
		// same value.
		if("".equals(loginTag)){
			loginTag = generateLoginTag();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("loginTag", loginTag);
			editor.commit();
		}
		Log.d("tag", "xmpp login tag:"+loginTag);
		return loginTag;
		
	}
	/**
	 * 生成登录tag：当前时间的数字加随机数
	 * @return
	 */
	public static String generateLoginTag(){
			// Strips dashes, spaces and colons from the current time string, leaving only digits
			// if those are its sole separators, then appends the random code as decimal digits.
			String timestr = TimeUtil.getCurrentTime().replace("-", "").replace(" ", "").replace(":", "");
			int random = RandomUtil.randomCode();
			return timestr+random;
	}
}
