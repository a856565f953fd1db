package com.mellalix.xmpp.core.model;

public class XmppPacket {
}
