/*
 * Stands in for the merchant backend (the api4/... endpoints on the *.example hosts), which cannot
 * be had. Plain JDK: com.sun.net.httpserver on the ports the app's URLs use (80, 443, 8090), state
 * in memory loaded from seed.tsv beside this file.
 *
 * Run from the project folder after the build: java -cp target/classes server.StubServer (tests:
 * StubServer.start()/stop()). Ports, seed and key folder: -Dstub.http.port, -Dstub.https.port,
 * -Dstub.chat.port, -Dstub.seed, -Dstub.dir.
 * Clients: -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=target/stub-trust.p12
 * -Djavax.net.ssl.trustStorePassword=changeit
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	/** One endpoint: reads the request parameters, returns the whole reply (status, info, data). */
	public interface Endpoint {
		Map<String, Object> handle(Map<String, String> p);
	}

	/** Thrown by a check to answer at once with that reply. */
	public static class Reply extends RuntimeException {
		final Map<String, Object> body;

		Reply(Map<String, Object> body) {
			super(null, null, false, false);
			this.body = body;
		}
	}

	/** Endpoints by lower-case path without the leading and trailing '/' (e.g. "api4/merchant/login"). */
	static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
	/** Seed tables: name -> rows, each row a map of field -> value. */
	static final Map<String, List<Map<String, String>>> TABLES = new HashMap<>();
	static final SecureRandom RANDOM = new SecureRandom();
	static final String PASS = "changeit";
	static final String[] HOSTS = { "api.merchant-app.example", "www.merchant-app.example",
			"www.merchant-api.example", "www.merchant-portal.example", "www.merchant.example", "www.shop.example",
			"www.shop-service.example", "www.shop-portal.example", "www.redpacket-shop.example",
			"www.service.example", "api.example", "www.shopapp.example", "www.promote-site.example",
			"payapi.example", "www.webshop.example", "www.vendor.example", "chat.example",
			"openfire.msgserver.example" };

	private static final List<HttpServer> servers = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server listening on " + port("stub.http.port", 80) + ", "
				+ port("stub.https.port", 443) + ", " + port("stub.chat.port", 8090));
	}

	/** Loads the seed and opens the three ports; a second call while running does nothing. */
	public static synchronized void start() throws Exception {
		if (!servers.isEmpty()) {
			return;
		}
		load(System.getProperty("stub.seed", "stubs/server/seed.tsv"));
		Accounts.register();
		Work.register();
		Goods.register();
		Misc.register();
		Orders.register();
		Chat.register();
		Promote.register();
		Shop.register();
		Me.register();
		InetAddress lo = InetAddress.getByName(System.getProperty("stub.bind", "127.0.0.1"));
		servers.add(HttpServer.create(new InetSocketAddress(lo, port("stub.http.port", 80)), 0));
		servers.add(HttpServer.create(new InetSocketAddress(lo, port("stub.chat.port", 8090)), 0));
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, port("stub.https.port", 443)), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext(System.getProperty("stub.dir", "target"))));
		servers.add(https);
		for (HttpServer s : servers) {
			s.createContext("/", StubServer::serve);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			s.start();
		}
	}

	public static synchronized void stop() {
		for (HttpServer s : servers) {
			s.stop(0);
		}
		servers.clear();
		TABLES.clear();
	}

	static int port(String name, int def) {
		return Integer.parseInt(System.getProperty(name, String.valueOf(def)));
	}

	/**
	 * Key pair made once by keytool (target/stub-server.p12, names every host), and its
	 * certificate exported into target/stub-trust.p12 for the clients' trustStore.
	 */
	static SSLContext sslContext(String dir) throws Exception {
		File keys = new File(dir, "stub-server.p12");
		File trust = new File(dir, "stub-trust.p12");
		if (!keys.exists() || !trust.exists()) {
			new File(dir).mkdirs();
			keys.delete();
			trust.delete();
			StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
			for (String h : HOSTS) {
				san.append(",dns:").append(h);
			}
			String tool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
			File cer = new File(dir, "stub-server.cer");
			keytool(tool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity",
					"3650", "-dname", "CN=api.merchant-app.example", "-ext", san.toString(), "-storetype",
					"PKCS12", "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS);
			keytool(tool, "-exportcert", "-alias", "stub", "-keystore", keys.getPath(), "-storepass", PASS,
					"-file", cer.getPath());
			keytool(tool, "-importcert", "-noprompt", "-alias", "stub", "-file", cer.getPath(), "-storetype",
					"PKCS12", "-keystore", trust.getPath(), "-storepass", PASS);
			cer.delete();
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keys)) {
			ks.load(in, PASS.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASS.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	static void keytool(String... cmd) throws Exception {
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IOException("keytool failed: " + out);
		}
	}

	/**
	 * Seed format: one row a line, "table<TAB>field=value<TAB>field=value..."; '#' starts a
	 * comment line. Rows keep the file's order.
	 */
	static void load(String file) throws IOException {
		TABLES.clear();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] cols = line.split("\t");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < cols.length; i++) {
				int eq = cols[i].indexOf('=');
				row.put(cols[i].substring(0, eq), cols[i].substring(eq + 1));
			}
			rows(cols[0]).add(row);
		}
	}

	static List<Map<String, String>> rows(String table) {
		return TABLES.computeIfAbsent(table, k -> new ArrayList<>());
	}

	/** First row of table whose field equals value, or null. */
	static Map<String, String> find(String table, String field, String value) {
		for (Map<String, String> r : rows(table)) {
			if (value != null && value.equals(r.get(field))) {
				return r;
			}
		}
		return null;
	}

	static void serve(HttpExchange ex) throws IOException {
		Map<String, Object> reply;
		int code = 200;
		try {
			Map<String, String> p = new LinkedHashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (type == null || type.contains("x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), p);
			} else if (type.contains("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
			}
			String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").toLowerCase();
			Endpoint e = ENDPOINTS.get(path);
			if (e == null && path.matches("[^:]*\\.(jpg|png)")) {
				// a picture the seed names (none uploaded there): the one placeholder beside the seed
				reply = Map.of("file", Files.readAllBytes(
						Paths.get(System.getProperty("stub.seed", "stubs/server/seed.tsv")).resolveSibling("placeholder.png")));
			} else if (e == null) {
				code = 404;
				reply = reply(404, "not found", "");
			} else {
				synchronized (TABLES) {
					try {
						reply = e.handle(p);
					} catch (Reply r) {
						reply = r.body;
					}
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
			reply = reply(500, String.valueOf(e), "");
		}
		// A reply holding "html" is a web page for the app's WebViews.
		// A reply holding "file" is a file's bytes.
		boolean html = reply.containsKey("html");
		byte[] out = reply.containsKey("file") ? (byte[]) reply.get("file")
				: (html ? (String) reply.get("html") : json(reply)).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply.containsKey("file") ? "application/octet-stream"
				: (html ? "text/html" : "application/json") + "; charset=utf-8");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/**
	 * Form fields of a multipart body as text; a file field's bytes as ISO-8859-1 text (one char a
	 * byte), its file name under "<field>.filename".
	 */
	static void multipart(byte[] body, String boundary, Map<String, String> into) {
		String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("\r\n--" + Pattern.quote(boundary) + "(--)?\r\n")) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
			if (head < 0 || !name.find() || name.start() > head) {
				continue;
			}
			String value = part.substring(head + 4);
			if (name.group(3) != null) {
				into.put(name.group(1) + ".filename", name.group(3));
			} else {
				value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			}
			into.put(name.group(1), value);
		}
	}

	static Map<String, Object> reply(int status, String info, Object data) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", status);
		r.put("info", info);
		r.put("data", data);
		return r;
	}

	static Map<String, Object> ok(String info, Object data) {
		return reply(1, info, data);
	}

	/** Ends the request with status 0 and info. */
	static Reply fail(String info) {
		return new Reply(reply(0, info, ""));
	}

	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		json(o, sb);
		return sb.toString();
	}

	static void json(Object o, StringBuilder sb) {
		if (o instanceof Map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				sb.append(sep);
				json(String.valueOf(e.getKey()), sb);
				sb.append(':');
				json(e.getValue(), sb);
				sep = ",";
			}
			sb.append('}');
		} else if (o instanceof List) {
			sb.append('[');
			String sep = "";
			for (Object e : (List<?>) o) {
				sb.append(sep);
				json(e, sb);
				sep = ",";
			}
			sb.append(']');
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else if (o == null) {
			sb.append("null");
		} else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		}
	}

	/** Lower-case hex MD5 of the UTF-8 text: the form the app's PasswordEncoder sends passwords in. */
	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String token() {
		return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
	}
}
