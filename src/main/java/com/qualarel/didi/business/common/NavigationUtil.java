/*
 * Static helpers that start other screens from a Context: the system dialer, the personal chat
 * screen, a chat with a seller whose contact is built from an id and the chat service name, and
 * the password login screen. Each one builds an Intent and calls context.startActivity at once.
 */
package com.qualarel.didi.business.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qualarel.didi.business.chat.ChatContact;
import com.qualarel.didi.business.chat.PersonalChat;
import com.qualarel.didi.business.chat.XmppPrefs;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.PwdLogin;

public class NavigationUtil {

    private static String TAG = "JumpUtil";

    /**
     * 调用拨号程序
     * 
     * @param context
     * @param phoneNum
     */
    public static void dialPhone(Context context, String phoneNum) {
        Intent intent = new Intent();
        // The new-task flag lets a non-Activity context, such as the application, start the
        // dialer; ACTION_DIAL only fills in the number, and the user still places the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    public static void startPersonalChat(Context context, ChatContact chatContact, String mobile, String sid) {
        Intent infoIntent = new Intent();
        infoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        infoIntent.setClass(context, PersonalChat.class);
        infoIntent.putExtra("isfromdemand", false);
        infoIntent.putExtra("bean", chatContact);
        // mobile and sid are added only when non-empty, so a receiver sees them as absent rather
        // than empty.
        if (!TextUtils.isEmpty(mobile)) {
            infoIntent.putExtra("mobile", mobile);
        }
        if (!TextUtils.isEmpty(sid)) {
            infoIntent.putExtra("sid", sid);
        }
        context.startActivity(infoIntent);
    }

    public static void startChatWithSeller(Context context, String sellerId, String shopName, String userPhoto) {
        ChatContact bean = new ChatContact();
        String serviceNmae = XmppPrefs.getServiceName(context);
        // The contact name is sellerId + "_1_dd@" + the XMPP service name; e.g. id 42 and service
        // svc give 42_1_dd@svc.
        bean.setName(sellerId + "_1_dd@" + serviceNmae);
        bean.setRemark(shopName);
        bean.setAvatarUrl(userPhoto);
        // Passing null for mobile and sid means neither extra is added.
        startPersonalChat(context, bean, null, null);
    }

    /**
     * 跳转到登录页面
     */
    public static void startLogin(Context context) {
        Logger.debug(TAG, "调用跳转到登录");
        // Unlike the other helpers, no FLAG_ACTIVITY_NEW_TASK is set here, so this should be
        // called with an Activity context.
        Intent i = new Intent();
        i.setClass(context, PwdLogin.class);
        context.startActivity(i);
    }

}
