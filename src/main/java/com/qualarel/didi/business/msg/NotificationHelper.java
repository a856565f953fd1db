/*
 * Posts status-bar notifications for chat messages and plain text, and keeps one notification id
 * in shared preferences. showMessageNotification picks a summary by the message's content type,
 * builds a notification that opens TabHome with a tab index, and posts it under id 0.
 * showNotification posts given text under id 0x01c9. cancelNotification removes a notification by
 * id and, for non-zero ids, resets the stored id that getNotificationId and saveNotificationId
 * read and write.
 */
package com.qualarel.didi.business.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息提示帮助类
 *
 */
public class NotificationHelper {
    private static NotificationHelper instance;

    /**
     * Creates the helper on the first call and returns that same instance afterwards.
     */
    public static NotificationHelper getInstance() {
        if (null == instance) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * 通知信息提示
     *
     */
    public void showMessageNotification(MsgXmppBean msg) {
        // Uses the application context from BusinessApplication, so callers pass no context.
        NotificationManager notificationManager = (NotificationManager) BusinessApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.drawable.ic_launcher;
        // msgInfo stays empty only when consult content fails to parse as JSON; every other path
        // assigns it.
        String msgInfo = "";
        // xmpp消息类型
        if (msg.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE
                || msg.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND) {// 语音
            msgInfo = BusinessApplication.getInstance().getString(R.string.msg_voice);
        } else if (msg.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE
                || msg.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND) {// 图片
            msgInfo = BusinessApplication.getInstance().getString(R.string.msg_image);
        } else if ((msg.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE
                || msg.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_SEND) && (null != msg.getContent())) {// 文字
            // Text and consult types need non-null content; a text message with null content fails
            // every later test and gets the no-record string.
            msgInfo = msg.getContent();
        } else if ((msg.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE || msg
                .getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_SEND) && (null != msg.getContent())) {// 商品/服务
            try {
                JSONObject object = new JSONObject(msg.getContent());
                SafeJsonReader reader = new SafeJsonReader(object);
                String detail = reader.getString("goodsType");
                // goodsType "1" marks a service, and any other value is shown as goods.
                if ("1".equals(detail)) {// 服务
                    msgInfo = BusinessApplication.getInstance().getString(R.string.msg_consult_service);
                } else {// 商品
                    msgInfo = BusinessApplication.getInstance().getString(R.string.msg_consult_good);
                }
            } catch (JSONException e) {
                // On a parse error the exception is only printed and msgInfo stays empty, so the
                // ticker ends with the new-message string.
                e.printStackTrace();
            }
        } else {
            msgInfo = BusinessApplication.getInstance().getString(R.string.msg_no_record);
        }

        // 通知栏提示
        String msgText = msg.getFromname() + BusinessApplication.getInstance().getString(R.string.msg_notification_new)
                + msgInfo;
        // The ticker is the sender name, then the new-message string, then the summary; for
        // example, sender A with a picture gives A, msg_notification_new and msg_image in that
        // order.
        Notification notification = new Notification(icon, msgText, System.currentTimeMillis());
        int defaults = Notification.FLAG_SHOW_LIGHTS;
        // Four flags are ORed in one at a time: show lights, no clear, auto cancel and ongoing
        // event.
        notification.flags = notification.flags | defaults;
        defaults = Notification.FLAG_NO_CLEAR;
        notification.flags = notification.flags | defaults;
        defaults = Notification.FLAG_AUTO_CANCEL;
        notification.flags = notification.flags | defaults;
        defaults = Notification.FLAG_ONGOING_EVENT;
        notification.flags = notification.flags | defaults;

        // Light defaults are used, with a blue LED held on for 5000 ms.
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 5000;

        CharSequence contentTitle = msg.getFromname();
        Intent notificationIntent = new Intent(BusinessApplication.getInstance(), TabHome.class);
        // When tapped, the notification opens TabHome with didiactivity_index 1 in this extra.
        notificationIntent.putExtra("didiactivity_index", 1);

        // 设置  PendingIntent
        PendingIntent contentIntent = PendingIntent.getActivity(BusinessApplication.getInstance(), 0, notificationIntent, 0);
        // The title is the sender name and the text is the summary alone; the post that follows
        // uses id 0, so each new chat notification replaces the previous one.
        notification.setLatestEventInfo(BusinessApplication.getInstance(), contentTitle, msgInfo, contentIntent);
        // 发送状态通知
        notificationManager.notify(0, notification);
    }

    /**
     * 通知信息提示
     *
     */
    public void showNotification(String content,Context ctx) {
        // Unlike showMessageNotification, this uses the caller's context for the manager, the
        // PendingIntent and the event info, and sets no auto-cancel flag.
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.drawable.ic_launcher;
        // 通知栏提示
        String msgText = content;
        Notification notification = new Notification(icon, msgText, System.currentTimeMillis());
        int defaults = Notification.FLAG_SHOW_LIGHTS;
        notification.flags = notification.flags | defaults;
        defaults = Notification.FLAG_NO_CLEAR;
        notification.flags = notification.flags | defaults;
        defaults = Notification.FLAG_ONGOING_EVENT;
        notification.flags = notification.flags | defaults;

        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.icon = icon;
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 5000;

        Intent notificationIntent = new Intent(BusinessApplication.getInstance(), TabHome.class);
        notificationIntent.putExtra("didiactivity_index", 1);

        // 设置  PendingIntent
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);
        // The title is fixed and the given content is both ticker and text; the post below uses id
        // 0x01c9, apart from id 0, so chat and plain notifications do not replace each other.
        notification.setLatestEventInfo(ctx, "嘀嘀提示", msgText, contentIntent);
        // 发送状态通知
        notificationManager.notify(0x01c9, notification);
        Log.i("wu", "showNotification");
    }

    /**
     * 取消notification
     */
    public void cancelNotification(int id) {
        // Negative ids are ignored, such as the -1 that getNotificationId returns when nothing is
        // saved.
        if (id >= 0) {
            NotificationManager nm = (NotificationManager) BusinessApplication.getInstance()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(id);
            // Cancelling id 0, the chat notification, leaves the saved id alone; any other id
            // resets it to -1.
            if(id != 0) {
                saveNotificationId(-1);
            }
        }
    }

    /**
     * 获得id
     */
    public int getNotificationId() {
        // Returns -1 when nothing has been saved.
        SharedPreferences sp = BusinessApplication.getInstance().getSharedPreferences("notification_id_racer", Context.MODE_PRIVATE);
        return sp.getInt("notification_id", -1);
    }

    /**
     * 保存notification的id
     */
    public void saveNotificationId(int id) {
        SharedPreferences sp = BusinessApplication.getInstance().getSharedPreferences("notification_id_racer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously before returning, to the same file and key that
        // getNotificationId reads.
        editor.putInt("notification_id", id);
        editor.commit();
    }

}
