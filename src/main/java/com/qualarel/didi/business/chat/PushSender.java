/*
 * Sends the push switch to the XMPP server as a SET PushIQ from the logged-in user's Android
 * resource, over the current ConnectionManager connection. Both methods return silently when no
 * user is logged in or a needed argument is null. They skip sending when there is no connection,
 * and they print send errors instead of throwing them.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.BusinessApplication;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.IQ;

public class PushSender {
    /**
     * 发送推送开关
     *
     * @param pushSwitch
     */

    public static void sendPush(String pushSwitch, String register) {
        if (BusinessApplication.getInstance().getUserInfo() != null && pushSwitch != null && register != null) {
            // The sender JID is the user id, then "_2_dd@", then the service name from XmppPrefs,
            // then "/android".
            String from = BusinessApplication.getInstance().getUserInfo().getUserId() + "_2_dd@"
                    + XmppPrefs.getServiceName(BusinessApplication.getInstance()) + "/android";
            PushIQ piq = new PushIQ();
            piq.setFrom(from);
            piq.setPushValue(pushSwitch);
            piq.setRegister(register);
            piq.setAppVersion("1.6.1");
            piq.setType(IQ.Type.SET);
            try {
                Connection con = ConnectionManager.getInstance().getConnection();
                if (con != null) {
                    con.sendPacket(piq);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendPushValue(String pushSwitch) {
        if (BusinessApplication.getInstance().getUserInfo() != null && pushSwitch != null) {
            String from = BusinessApplication.getInstance().getUserInfo().getUserId() + "_2_dd@"
                    + XmppPrefs.getServiceName(BusinessApplication.getInstance()) + "/android";
            // No register is set here, so the IQ keeps the default empty register and still writes
            // an empty register attribute.
            PushIQ piq = new PushIQ();
            piq.setFrom(from);
            piq.setPushValue(pushSwitch);
            piq.setAppVersion("1.6.1");
            piq.setType(IQ.Type.SET);
            try {
                Connection con = ConnectionManager.getInstance().getConnection();
                if (con != null) {
                    con.sendPacket(piq);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
