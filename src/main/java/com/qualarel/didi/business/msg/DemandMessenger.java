/*
 * Turns a DemandBean into two chat messages stored through MsgCenterManager: the demand itself and
 * a prompt that follows it. sendDemandMessage fills the first message from the demand and the
 * current user's info, lets buildDemandText choose its content type, demand payload and a display
 * type name from the demand's sid, and stores it. It then builds the prompt, which shares the
 * sender, receiver and order fields but carries text naming that type and a time one second later.
 */
package com.qualarel.didi.business.msg;

import android.content.Context;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.chat.XmppPrefs;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.DemandBean;
import com.qualarel.didi.business.util.TimeUtil;
import com.mellalix.xmpp.core.manager.LoginManager;

/**
 * 把用户发起的需求写入消息中心
 */
public class DemandMessenger {
    public static void sendDemandMessage(DemandBean demand, Context ctx) {
        MsgXmppBean msg = new MsgXmppBean();
        // The sid is parsed as an integer here, so a non-numeric sid throws NumberFormatException
        // before anything is stored; buildDemandText later matches the same value as a string.
        msg.setDemandType(Integer.valueOf(demand.getSid()));
        msg.setDid(demand.getDid());
        msg.setUid(demand.getUserId());
        msg.setUsername(demand.getServiceName());
        // The time is LoginManager's getTimedifference value formatted by TimeUtil; the prompt
        // formats that value plus 1000 ms, so it is stamped one second later.
        msg.setMsgtime(TimeUtil.formatTime(LoginManager.getInstance().getTimedifference()));
        // Fields are filled by the code's own mapping, not by their names: serviceStatus holds the
        // release time and orderNum holds the location, and the prompt repeats this mapping.
        msg.setServiceStatus(demand.getReleaseTime());
        msg.setFromname(demand.getNickname());
        // Brand, model and detail are joined with no separator; for example "A", "B3" and "x" give
        // "AB3x", and a null part appears as the text null.
        msg.setContent(demand.getBrand() + demand.getModel() + demand.getDelDetail());
        msg.setOrderNum(demand.getLocation());
        msg.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
        // Each id is a user id, a role suffix, @ and the service name from XmppPrefs: the demand's
        // user gets _1_dd, so user 42 becomes 42_1_dd@ followed by that name.
        msg.setFromSubJid(demand.getUserId() + "_1_dd" + "@" + XmppPrefs.getServiceName(ctx));
        // The logged-in user's id gets _2_dd; getUserInfo must return a user here because getId is
        // called on it directly.
        msg.setToSubJid(BusinessApplication.getInstance().getUserInfo().getId() + "_2_dd" + "@" + XmppPrefs.getServiceName(ctx));
        msg.setUserlogo(demand.getPhoto());

        // buildDemandText has to run before addMsg because it sets the content type and demand
        // info that the stored message carries; its returned name is used only for logging and the
        // prompt text.
        String typeName = buildDemandText(msg, demand);
        MsgCenterManager.getInstance().addMsg(msg);

        // 提示消息，时间比需求消息晚一秒
        MsgXmppBean msgNote = new MsgXmppBean();
        // The prompt gets no demand type or demand info, only the auto-text prompt content type,
        // and like the demand message it is marked read.
        msgNote.setContentType(MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT);
        msgNote.setMsgtime(TimeUtil.formatTime(LoginManager.getInstance().getTimedifference() + 1000L));
        msgNote.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
        msgNote.setDid(demand.getDid());
        msgNote.setUid(demand.getUserId());

        msgNote.setUsername(demand.getServiceName());
        msgNote.setServiceStatus(demand.getReleaseTime());
        msgNote.setFromname(demand.getNickname());
        msgNote.setOrderNum(demand.getLocation());
        msgNote.setReadstate(MsgXmppBean.MESSAGE_STATE_READED);
        msgNote.setFromSubJid(demand.getUserId() + "_1_dd" + "@" + XmppPrefs.getServiceName(ctx));
        msgNote.setToSubJid(BusinessApplication.getInstance().getUserInfo().getId() + "_2_dd" + "@" + XmppPrefs.getServiceName(ctx));
        msgNote.setUserlogo(demand.getPhoto());
        Logger.debug("zyx","demand:"+typeName);
        // With sid 27 the prompt reads TA正向你发起有关搭电需求/咨询,请尽快回复; an unknown sid puts the default
        // error name into the same sentence.
        msgNote.setContent("TA正向你发起有关" + typeName + "需求/咨询,请尽快回复");
        MsgCenterManager.getInstance().addMsg(msgNote);
    }

    /**
     * 按需求类型设置消息内容类型和需求信息，返回类型名称
     */
    private static String buildDemandText(MsgXmppBean msg, DemandBean demand) {
        String typeName;
        // Matching is by exact string: sids 38 and 40 use the XUECHE type with toOrderJson, while
        // every other listed sid and the default use the MEIRONG type with toVoiceJson, so an
        // unknown sid still yields a message.
        switch (demand.getSid()) {
            case "22": {
                typeName = "轮胎";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "26": {
                typeName = "汽车代办";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "27": {
                typeName = "搭电";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "35": {
                typeName = "美容";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "36": {
                typeName = "保养";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "37": {
                typeName = "拖车";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "38": {
                typeName = "学车";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_XUECHE);
                msg.setDemandInfo(demand.toOrderJson());
                break;
            }
            case "39": {
                typeName = "二手车";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
            case "40": {
                typeName = "陪驾";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_XUECHE);
                msg.setDemandInfo(demand.toOrderJson());
                break;
            }
            // This branch takes any sid not listed above, including a value such as "022" that
            // parses to 22 at the integer step but does not match the string "22".
            default: {
                // 错误
                typeName = "需求类型错误";
                msg.setContentType(MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG);
                msg.setDemandInfo(demand.toVoiceJson());
                break;
            }
        }
        return typeName;
    }
}
