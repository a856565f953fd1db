/*
 * Stands in for org.jivesoftware.smack.packet.Message of the modified Smack 3.x the app was built
 * with. It replaces the stock Smack 3.2.1 class on the class path (the served jar stays the XMPP
 * library): the stock members, plus the app's additions (receipts, demand, title, servertime,
 * time, content type, info, fromname). Those are kept as the message's own child elements, parsed
 * into ChildElement packet extensions by the provider registered below and written back by toXML(),
 * so a message one client sends arrives with them at another.
 */
package org.jivesoftware.smack.packet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads and writes the app's extra message fields as ChildElement packet extensions. The private
 * child method finds the first ChildElement that getExtensions yields with a given element name,
 * and the getters read its text or attributes. setChild removes that element and adds a fresh one
 * only when the new text is non-null, so null clears the field. Only ChildElement instances are
 * matched, so a parsed message shows these fields only if the static block had registered the
 * provider before parsing, which happens when this class is first loaded. Subjects and bodies are
 * kept one set entry per language, with a null or empty language resolved by determineLanguage to
 * the message's own language or else the default one.
 */
public class Message extends Packet {

	private static final String RECEIPTS_NAMESPACE = "urn:xmpp:receipts";

	static {
		// The app's child elements carry no namespace of their own, so the parser reports the
		// stream's one (or none when a message is parsed on its own).
		ChildElementProvider provider = new ChildElementProvider();
		String[] names = { "time", "type", "info", "title", "servertime", "demand", "fromname" };
		for (String name : names) {
			// These registrations go into ProviderManager's shared instance and so hold for every
			// connection once the class loads; the stock Smack Message registers no providers.
			ProviderManager.getInstance().addExtensionProvider(name, "jabber:client", provider);
			ProviderManager.getInstance().addExtensionProvider(name, "", provider);
		}
		ProviderManager.getInstance().addExtensionProvider("received", RECEIPTS_NAMESPACE, provider);
	}

	private Type type = Type.normal;
	private String thread = null;
	private String language;

	private final Set<Subject> subjects = new HashSet<Subject>();
	private final Set<Body> bodies = new HashSet<Body>();

	public Message() {
	}

	public Message(String to) {
		setTo(to);
	}

	public Message(String to, Type type) {
		setTo(to);
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		if (type == null) {
			throw new IllegalArgumentException("Type cannot be null.");
		}
		this.type = type;
	}

	public String getSubject() {
		return getSubject(null);
	}

	public String getSubject(String language) {
		Subject subject = getMessageSubject(language);
		return subject == null ? null : subject.subject;
	}

	private Subject getMessageSubject(String language) {
		language = determineLanguage(language);
		for (Subject subject : subjects) {
			if (language.equals(subject.language)) {
				return subject;
			}
		}
		return null;
	}

	public Collection<Subject> getSubjects() {
		return Collections.unmodifiableCollection(subjects);
	}

	public void setSubject(String subject) {
		if (subject == null) {
			removeSubject("");
			return;
		}
		addSubject(null, subject);
	}

	public Subject addSubject(String language, String subject) {
		language = determineLanguage(language);
		Subject messageSubject = new Subject(language, subject);
		subjects.add(messageSubject);
		return messageSubject;
	}

	public boolean removeSubject(String language) {
		language = determineLanguage(language);
		for (Subject subject : subjects) {
			if (language.equals(subject.language)) {
				return subjects.remove(subject);
			}
		}
		return false;
	}

	public boolean removeSubject(Subject subject) {
		return subjects.remove(subject);
	}

	public Collection<String> getSubjectLanguages() {
		Subject defaultSubject = getMessageSubject(null);
		List<String> languages = new ArrayList<String>();
		for (Subject subject : subjects) {
			if (!subject.equals(defaultSubject)) {
				languages.add(subject.language);
			}
		}
		return Collections.unmodifiableCollection(languages);
	}

	public String getBody() {
		return getBody(null);
	}

	public String getBody(String language) {
		Body body = getMessageBody(language);
		return body == null ? null : body.message;
	}

	private Body getMessageBody(String language) {
		language = determineLanguage(language);
		for (Body body : bodies) {
			if (language.equals(body.language)) {
				return body;
			}
		}
		return null;
	}

	public Collection<Body> getBodies() {
		return Collections.unmodifiableCollection(bodies);
	}

	public void setBody(String body) {
		if (body == null) {
			removeBody("");
			return;
		}
		addBody(null, body);
	}

	public Body addBody(String language, String body) {
		language = determineLanguage(language);
		Body messageBody = new Body(language, body);
		bodies.add(messageBody);
		return messageBody;
	}

	public boolean removeBody(String language) {
		language = determineLanguage(language);
		for (Body body : bodies) {
			if (language.equals(body.language)) {
				return bodies.remove(body);
			}
		}
		return false;
	}

	public boolean removeBody(Body body) {
		return bodies.remove(body);
	}

	public Collection<String> getBodyLanguages() {
		Body defaultBody = getMessageBody(null);
		List<String> languages = new ArrayList<String>();
		for (Body body : bodies) {
			if (!body.equals(defaultBody)) {
				languages.add(body.language);
			}
		}
		return Collections.unmodifiableCollection(languages);
	}

	public String getThread() {
		return thread;
	}

	public void setThread(String thread) {
		this.thread = thread;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	private String determineLanguage(String language) {
		// An empty string (from setSubject and setBody) means the same as null.
		language = "".equals(language) ? null : language;
		if (language == null && this.language != null) {
			return this.language;
		} else if (language == null) {
			return getDefaultLanguage();
		} else {
			return language;
		}
	}

	/** True when this message is a delivery receipt (a received element). */
	public boolean isReceipts() {
		return child("received") != null;
	}

	/** The id of the message a receipt answers. */
	public String getReceiptId() {
		ChildElement received = child("received");
		return received == null ? null : received.attributes.get("id");
	}

	/** The demand this message reports, or null when it has no demand element. */
	public Demand getDemand() {
		ChildElement demand = child("demand");
		if (demand == null) {
			return null;
		}
		return new Demand(demand.attributes.get("id"),
				Demand.DemandMessageAction.fromString(demand.attributes.get("action")));
	}

	public String getTitle() {
		return childText("title");
	}

	public String getServertime() {
		return childText("servertime");
	}

	public String getTime() {
		return childText("time");
	}

	public void setTime(String time) {
		setChild("time", time);
	}

	public void setFromname(String fromname) {
		setChild("fromname", fromname);
	}

	/** The type element: its text names the content type, its id attribute the demand. */
	public ContentType getContentType() {
		ContentType contentType = new ContentType();
		ChildElement type = child("type");
		// A message without a type element is plain text.
		contentType.type = ContentType.ContentTypeEnum.TEXT;
		if (type != null) {
			contentType.type = ContentType.ContentTypeEnum.fromString(type.text);
			contentType.demandId = type.attributes.get("id");
		}
		return contentType;
	}

	/** The info element: its text is the sender's nickname, its image attribute the logo. */
	public Info getInfo() {
		Info info = new Info();
		ChildElement element = child("info");
		if (element != null) {
			info.nickName = element.text;
			info.logoUrl = element.attributes.get("image");
		}
		return info;
	}

	private ChildElement child(String name) {
		for (PacketExtension extension : getExtensions()) {
			if (extension instanceof ChildElement && name.equals(extension.getElementName())) {
				return (ChildElement) extension;
			}
		}
		return null;
	}

	private String childText(String name) {
		ChildElement element = child(name);
		return element == null ? null : element.text;
	}

	private void setChild(String name, String text) {
		ChildElement element = child(name);
		if (element != null) {
			removeExtension(element);
		}
		if (text != null) {
			element = new ChildElement(name, null);
			element.text = text;
			addExtension(element);
		}
	}

	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<message");
		if (getXmlns() != null) {
			buf.append(" xmlns=\"").append(getXmlns()).append("\"");
		}
		if (language != null) {
			buf.append(" xml:lang=\"").append(getLanguage()).append("\"");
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
		Subject defaultSubject = getMessageSubject(null);
		if (defaultSubject != null) {
			buf.append("<subject>").append(StringUtils.escapeForXML(defaultSubject.subject)).append("</subject>");
		}
		for (Subject subject : getSubjects()) {
			if (subject.equals(defaultSubject)) {
				continue;
			}
			buf.append("<subject xml:lang=\"").append(subject.language).append("\">");
			buf.append(StringUtils.escapeForXML(subject.subject));
			buf.append("</subject>");
		}
		Body defaultBody = getMessageBody(null);
		if (defaultBody != null) {
			buf.append("<body>").append(StringUtils.escapeForXML(defaultBody.message)).append("</body>");
		}
		for (Body body : getBodies()) {
			if (body.equals(defaultBody)) {
				continue;
			}
			buf.append("<body xml:lang=\"").append(body.getLanguage()).append("\">");
			buf.append(StringUtils.escapeForXML(body.getMessage()));
			buf.append("</body>");
		}
		if (thread != null) {
			buf.append("<thread>").append(thread).append("</thread>");
		}
		if (type == Type.error) {
			XMPPError error = getError();
			if (error != null) {
				buf.append(error.toXML());
			}
		}
		// The app's child elements are among the extensions.
		buf.append(getExtensionsXML());
		buf.append("</message>");
		return buf.toString();
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Message message = (Message) o;
		if (!super.equals(message)) {
			return false;
		}
		if (bodies.size() != message.bodies.size() || !bodies.containsAll(message.bodies)) {
			return false;
		}
		if (language != null ? !language.equals(message.language) : message.language != null) {
			return false;
		}
		if (subjects.size() != message.subjects.size() || !subjects.containsAll(message.subjects)) {
			return false;
		}
		if (thread != null ? !thread.equals(message.thread) : message.thread != null) {
			return false;
		}
		return type == message.type;
	}

	public int hashCode() {
		int result = (type != null ? type.hashCode() : 0);
		result = 31 * result + subjects.hashCode();
		result = 31 * result + (thread != null ? thread.hashCode() : 0);
		result = 31 * result + (language != null ? language.hashCode() : 0);
		result = 31 * result + bodies.hashCode();
		return result;
	}

	public static class Subject {

		private String subject;
		private String language;

		private Subject(String language, String subject) {
			if (language == null) {
				throw new NullPointerException("Language cannot be null.");
			}
			if (subject == null) {
				throw new NullPointerException("Subject cannot be null.");
			}
			this.language = language;
			this.subject = subject;
		}

		public String getLanguage() {
			return language;
		}

		public String getSubject() {
			return subject;
		}

		public int hashCode() {
			return 31 * (31 + language.hashCode()) + subject.hashCode();
		}

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			Subject other = (Subject) obj;
			return language.equals(other.language) && subject.equals(other.subject);
		}
	}

	public static class Body {

		private String message;
		private String language;

		private Body(String language, String message) {
			if (language == null) {
				throw new NullPointerException("Language cannot be null.");
			}
			if (message == null) {
				throw new NullPointerException("Message cannot be null.");
			}
			this.language = language;
			this.message = message;
		}

		public String getLanguage() {
			return language;
		}

		public String getMessage() {
			return message;
		}

		public int hashCode() {
			return 31 * (31 + language.hashCode()) + message.hashCode();
		}

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			Body other = (Body) obj;
			return language.equals(other.language) && message.equals(other.message);
		}
	}

	public enum Type {
		normal, chat, groupchat, headline, error;

		public static Type fromString(String name) {
			try {
				return Type.valueOf(name);
			} catch (Exception e) {
				return normal;
			}
		}
	}

	/** A demand element: id and action attributes. */
	public static class Demand {

		public enum DemandMessageAction {
			ACTION_CONFIRM("confirm"), ACTION_COMPLETE("complete");

			private final String label;

			DemandMessageAction(String label) {
				this.label = label;
			}

			/** Unknown or missing actions give null. */
			static DemandMessageAction fromString(String label) {
				for (DemandMessageAction action : values()) {
					if (action.label.equals(label)) {
						return action;
					}
				}
				return null;
			}
		}

		private final String id;
		private final DemandMessageAction action;

		Demand(String id, DemandMessageAction action) {
			this.id = id;
			this.action = action;
		}

		public String getId() {
			return id;
		}

		public DemandMessageAction getAction() {
			return action;
		}
	}

	public static class ContentType {

		public enum ContentTypeEnum {
			TEXT, AUDIO, IMAGE, LOCATION, CONSULT;

			/** Matches the type element's text ("text", "audio" ...); anything else gives null. */
			static ContentTypeEnum fromString(String value) {
				for (ContentTypeEnum type : values()) {
					if (type.name().equalsIgnoreCase(value)) {
						return type;
					}
				}
				return null;
			}
		}

		public ContentTypeEnum type;
		public String demandId;
	}

	public static class Info {
		public String nickName;
		public String logoUrl;
	}

	/** One child element of a message, kept with its attributes and text. */
	public static class ChildElement implements PacketExtension {

		private final String name;
		private final String namespace;
		final Map<String, String> attributes = new LinkedHashMap<String, String>();
		String text;

		ChildElement(String name, String namespace) {
			this.name = name;
			this.namespace = namespace;
		}

		public String getElementName() {
			return name;
		}

		public String getNamespace() {
			return namespace;
		}

		public String toXML() {
			StringBuilder buf = new StringBuilder();
			buf.append("<").append(name);
			// Elements of the stream's own namespace are written without one.
			if (namespace != null && !"".equals(namespace) && !"jabber:client".equals(namespace)) {
				buf.append(" xmlns=\"").append(namespace).append("\"");
			}
			for (Map.Entry<String, String> attribute : attributes.entrySet()) {
				buf.append(" ").append(attribute.getKey()).append("=\"")
						.append(StringUtils.escapeForXML(attribute.getValue())).append("\"");
			}
			if (text == null) {
				return buf.append("/>").toString();
			}
			buf.append(">").append(StringUtils.escapeForXML(text));
			return buf.append("</").append(name).append(">").toString();
		}
	}

	/** Reads a child element's attributes and own text; nested elements are passed over. */
	static class ChildElementProvider implements PacketExtensionProvider {

		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			ChildElement element = new ChildElement(parser.getName(), parser.getNamespace());
			for (int i = 0; i < parser.getAttributeCount(); i++) {
				element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
			}
			int depth = parser.getDepth();
			while (true) {
				int event = parser.next();
				if (event == XmlPullParser.TEXT && parser.getDepth() == depth) {
					element.text = element.text == null ? parser.getText() : element.text + parser.getText();
				} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
					return element;
				}
			}
		}
	}
}
