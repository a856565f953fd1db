/*
 * Smack IQ that carries a push setting. getChildElementXML writes a push element in the
 * jabber:iq:push namespace, with register and appversion attributes and the push value as its
 * text. With the field defaults it gives register and appversion both empty and text 0.
 */
package com.qualarel.didi.business.chat;

import org.jivesoftware.smack.packet.IQ;

public class PushIQ extends IQ {
    String pushValue = "0";
    String register = "";
    String appVersion = "";

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPushValue() {
        return pushValue;
    }

    public void setPushValue(String collectCurrentSid) {
        this.pushValue = collectCurrentSid;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        sb.append("<push");
        sb.append(" ");
        sb.append("xmlns=\"");
        sb.append("jabber:iq:push");
        sb.append("\"");
        // 注册码
        if (getRegister() != null || "".equals(getRegister())) {
            sb.append(" ");
            sb.append("register");
            sb.append("=");
            sb.append("\"");
            sb.append(getRegister() + "");
            sb.append("\"");
        }

        // 版本号
        if (getAppVersion() != null || "".equals(getAppVersion())) {
            sb.append(" ");
            sb.append("appversion");
            sb.append("=");
            sb.append("\"");
            sb.append(getAppVersion() + "");
            sb.append("\"");
        }
        sb.append(">");
        sb.append(getPushValue());
        sb.append("</push>");
        return sb.toString();
    }
}
