/*
 * Builds a message stanza's XML by hand. The id, to and from attributes are written only when set,
 * and the body only when content is non-null; any extensions follow inside the same element.
 */
package com.mellalix.xmpp.core.model;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A plain message stanza carrying one text body, sent as-is on the connection.
 */
public class XmppPacket extends Packet {

	private String content;

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<message");
		if (getPacketID() != null) {
			buf.append(" id=\"").append(getPacketID()).append("\"");
		}
		// The to and from values go through escapeForXML, so a quote or ampersand in a JID cannot
		// break the attribute.
		if (getTo() != null) {
			buf.append(" to=\"").append(StringUtils.escapeForXML(getTo())).append("\"");
		}
		if (getFrom() != null) {
			buf.append(" from=\"").append(StringUtils.escapeForXML(getFrom())).append("\"");
		}
		buf.append(">");
		// With null content no body element is written, leaving a message with only attributes and
		// extensions.
		if (content != null) {
			buf.append("<body>").append(StringUtils.escapeForXML(content)).append("</body>");
		}
		buf.append(getExtensionsXML());
		buf.append("</message>");
		return buf.toString();
	}
}
