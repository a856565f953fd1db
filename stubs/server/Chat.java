/*
 * Stands in for the chat server's HTTP side (http://chat.example:8090/plugins/chat/upload and the
 * files it serves back) and for the backend's part in XMPP: it makes a merchant's XMPP account
 * (<mid>_2_dd, password android, by in-band registration on the XMPP server stand-in) when the
 * merchant logs in or registers, sends system notices as the XMPP messages the app's message
 * centre reads (subject "system_message", a JSON body) and demand pushes as the app's DemandIQ.
 * Part of StubServer.
 */
package server;

import static server.StubServer.ENDPOINTS;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

class Chat {

	static final String XMPP_HOST = "openfire.example";
	/** The backend's own XMPP account, the sender of system notices. */
	static final String SYSTEM = "system";
	/** Uploaded files by name. */
	static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
	private static XMPPConnection system;

	static void register() {
		ENDPOINTS.put("plugins/chat/upload", Chat::upload);
		ENDPOINTS.put("plugins/chat/download", Chat::download);
		Accounts.on("api4/system/notice", Chat::notice);
		Accounts.on("api4/system/demandpush", Chat::demandpush);
		for (String path : new String[] { "api4/merchant/login", "api4/merchant/reg" }) {
			StubServer.Endpoint login = ENDPOINTS.get(path);
			ENDPOINTS.put(path, p -> {
				Map<String, Object> r = login.handle(p);
				if (r.get("data") instanceof Map && ((Map<?, ?>) r.get("data")).get("id") != null) {
					account(((Map<?, ?>) r.get("data")).get("id") + "_2_dd");
				}
				return r;
			});
		}
	}

	static XMPPConnection connect() throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration(XMPP_HOST, 6222);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		config.setReconnectionAllowed(false);
		XMPPConnection c = new XMPPConnection(config);
		c.connect();
		return c;
	}

	/** Registers user (password android) unless the XMPP server has it already. */
	static void account(String user) {
		try {
			XMPPConnection c = connect();
			try {
				new AccountManager(c).createAccount(user, "android");
			} catch (XMPPException exists) {
				// 409 conflict: the account is there.
			}
			c.disconnect();
		} catch (XMPPException e) {
			System.err.println("stub server: no XMPP account for " + user + ": " + e);
		}
	}

	/** A multipart file (any field name) with logintoken and ver: stored, answered with the path it is served at. */
	static Map<String, Object> upload(Map<String, String> p) {
		if (p.get("logintoken") == null || find("merchant", "logintoken", p.get("logintoken")) == null) {
			throw fail("登录已失效，请重新登录");
		}
		String field = null;
		for (String k : p.keySet()) {
			field = k.endsWith(".filename") ? k.substring(0, k.length() - 9) : field;
		}
		String file = field == null ? null : p.get(field);
		String name = field == null ? null : p.get(field + ".filename");
		if (file == null || file.isEmpty() || name == null) {
			throw fail("文件为空");
		}
		name = System.currentTimeMillis() + "_" + name.replaceAll("[^\\w.]", "");
		FILES.put(name, file.getBytes(StandardCharsets.ISO_8859_1));
		Map<String, Object> r = ok("上传成功", "");
		r.put("path", "/plugins/chat/download?file=" + name);
		return r;
	}

	static Map<String, Object> download(Map<String, String> p) {
		byte[] bytes = p.get("file") == null ? null : FILES.get(p.get("file"));
		if (bytes == null) {
			throw new StubServer.Reply(StubServer.reply(404, "not found", ""));
		}
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("file", bytes);
		return r;
	}

	/**
	 * A system notice of type to merchant mid: title, content, pic, and the ext fields the notice's
	 * target reads (ext_id, ext_url, ext_data, ext_content). Answers the notice's id.
	 */
	static synchronized Map<String, Object> notice(Map<String, String> p) {
		if (find("merchant", "mid", p.get("mid")) == null) {
			throw fail("商户不存在");
		}
		if (p.get("type") == null || !p.get("type").matches("\\d+") || p.get("content") == null) {
			throw fail("参数错误");
		}
		String id = String.valueOf(System.currentTimeMillis());
		String body = StubServer.json(Map.of("type", p.get("type"), "pic", p.getOrDefault("pic", ""), "id", id,
				"content", p.get("content"), "ext", Map.of("id", p.getOrDefault("ext_id", ""),
						"url", p.getOrDefault("ext_url", ""), "data", p.getOrDefault("ext_data", ""),
						"content", p.getOrDefault("ext_content", ""))));
		String xml = "<message to=\"" + p.get("mid") + "_2_dd@" + XMPP_HOST + "\" type=\"chat\" id=\"" + id + "\">"
				+ "<subject>system_message</subject><body>" + StringUtils.escapeForXML(body) + "</body>"
				+ "<title>" + StringUtils.escapeForXML(p.getOrDefault("title", "")) + "</title><servertime>"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "</servertime></message>";
		send(xml);
		return ok("已发送", id);
	}

	/**
	 * A demand push (action release, confirm, complete ...) of demand did to merchant mid's phone,
	 * as the DemandIQ the app parses.
	 */
	static synchronized Map<String, Object> demandpush(Map<String, String> p) {
		Map<String, String> d = find("demand", "did", p.get("did"));
		if (find("merchant", "mid", p.get("mid")) == null || d == null) {
			throw fail("需求不存在");
		}
		if (p.get("action") == null || !p.get("action").matches("[a-z]+")) {
			throw fail("参数错误");
		}
		String xml = "<iq type=\"set\" id=\"" + Packet.nextID() + "\" to=\"" + p.get("mid") + "_2_dd@" + XMPP_HOST
				+ "/android\"><demand xmlns=\"jabber:iq:demand\" id=\"" + d.get("did") + "\" action=\"" + p.get("action")
				+ "\" single=\"1\" sid=\"" + d.get("sid") + "\"><userId>" + d.get("userid") + "</userId><mid>" + p.get("mid")
				+ "</mid><servertime>" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
				+ "</servertime></demand></iq>";
		send(xml);
		// The customer confirmed the merchant (confirm) or the service done (complete): the demand order's stage.
		for (Map<String, String> push : StubServer.rows("push")) {
			if (push.get("mid").equals(p.get("mid")) && push.get("did").equals(d.get("did")) && p.get("action").matches("confirm|complete")) {
				push.put("stage", "confirm".equals(p.get("action")) ? "3" : "6");
				if ("complete".equals(p.get("action"))) {
					push.put("servicecompletetime", Shop.now());
				}
			}
		}
		return ok("已发送", d.get("did"));
	}

	/** Sends the stanza from the backend's own XMPP account. */
	static void send(String xml) {
		try {
			if (system == null || !system.isAuthenticated()) {
				account(SYSTEM);
				system = connect();
				system.login(SYSTEM, "android", "server");
			}
			system.sendPacket(new Packet() {
				public String toXML() {
					return xml;
				}
			});
		} catch (XMPPException e) {
			system = null;
			throw fail("消息服务器不可用");
		}
	}
}
