/*
 * Smack Message subclass that keeps its own type, time and body fields and writes them in toXML
 * together with two custom child elements, type and info, and a receipt request element. Its
 * getters and setters override the base ones, so toXML reads these local fields. ExtType and
 * ExtInfo are plain holders whose empty-string defaults keep the escaping calls from receiving
 * null unless a caller assigns null.
 */
package com.qualarel.didi.business.chat;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

/**
 * ChatMessage对象的基础配置
 */
public class ChatMessage extends Message {
		
	/**
	 * Starts true and this class has no setter, so toXML adds the receipt request unless a
	 * subclass overrides isReceiptRequested.
	 */
	private boolean receiptRequested = true;
	/**
	 * The chat default makes toXML write a type attribute of chat; the attribute is left out only
	 * for Type.normal.
	 */
	private Type type = Type.chat; //默认类型为chat
	private String time;
	private String body;
	private ExtType extType;
	private ExtInfo info;
	@Override
	public Type getType() {
		return type;
	}
	@Override
	public void setType(Type type) {
		this.type = type;
	}
	@Override
	public String getTime() {
		return time;
	}
	@Override
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String getBody() {
		return body;
	}
	@Override
	public void setBody(String body) {
		this.body = body;
	}
	/**
	 * @return the receiptRequested
	 */
	public boolean isReceiptRequested() {
		return receiptRequested;
	}
	/**
	 * 扩展的INFO
	 */
	public static class ExtInfo extends Info {
		public String image="";
		public String text="";
	}
	/**
	 * 扩展的TYPE
	 */
	public static class ExtType{
		public String id =""; 
		public String value="text";
	}
	public ExtInfo getInfo() {
		return info;
	}
	public void setInfo(ExtInfo info) {
		this.info = info;
	}

	public ExtType getExtType() {
		return extType;
	}
	public void setExtType(ExtType extType) {
		this.extType = extType;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<message");
		if (getXmlns() != null) {
			buf.append(" xmlns=\"").append(getXmlns()).append("\"");
		}
		if (getPacketID() != null) {
			buf.append(" id=\"").append(getPacketID()).append("\"");
		}
		if (getTo() != null) {
			buf.append(" to=\"").append(StringUtils.escapeForXML(getTo())).append("\"");
		}
		if (getFrom() != null) {
			buf.append(" from=\"").append(StringUtils.escapeForXML(getFrom())).append("\"");
		}
		if (type != Type.normal) {
			buf.append(" type=\"").append(type).append("\"");
		}
		buf.append(">");
		
		// Add the body in the default language.
		String each = getBody();
		if (each != null) {
			buf.append("<body>").append(StringUtils.escapeForXML(each)).append("</body>");
		}
		
		each = getTime();
		if (each != null) {
			buf.append("<time>").append(StringUtils.escapeForXML(each)).append("</time>");
		}
		
		if(getExtType() != null){
			buf.append("<type ");
			// An empty id is written as 0, so a fresh ExtType serialises as a type element with id
			// 0 and the text "text".
			if(!"".equals(getExtType().id)){
				buf.append("id=\""+StringUtils.escapeForXML(getExtType().id)+"\"");
			}else{
				buf.append("id=\"0\"");
			}
			buf.append(">");
            buf.append(StringUtils.escapeForXML(getExtType().value));			
			buf.append("</type>");
		}
		
		if(getInfo() != null){
			buf.append("<info ");
			// Both image and text are XML-escaped; a fresh ExtInfo yields an info element with an
			// empty image attribute and empty content.
			buf.append("image=\""+StringUtils.escapeForXML(getInfo().image)+"\"");
			buf.append(">");
			buf.append(StringUtils.escapeForXML(getInfo().text));
			buf.append("</info>");
		}
		
		// add requests
		
		if (isReceiptRequested()) {
			buf.append("<request xmlns=\"urn:xmpp:receipts\"/>");
		}
		    
		// Add the extension sections.
		buf.append(getExtensionsXML());

		buf.append("</message>");
		return buf.toString();
	}

}
