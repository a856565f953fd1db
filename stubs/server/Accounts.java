/*
 * Stands in for the merchant backend's account endpoints (version, splash, SMS codes, login,
 * register, password, city, merchant info, business types and services). Part of StubServer.
 */
package server;

import static server.StubServer.ENDPOINTS;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.rows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Accounts {

	/** Last SMS code sent to each mobile; reg and setpwd take it once. */
	static final Map<String, String> codes = new HashMap<>();
	/** Merchant fields editinfo may change. */
	static final List<String> EDITABLE = Arrays.asList("businessname", "intro", "cid", "regcity", "city", "address",
			"reglongitude", "reglatitude", "nickname", "photo");

	static void register() {
		codes.clear();
		for (Map<String, String> m : rows("merchant")) {
			// The seed gives plain passwords; the app sends them encoded.
			m.put("pwd", StubServer.md5(m.remove("password")));
			String pay = m.remove("paypassword");
			m.put("paypwd", pay == null || pay.isEmpty() ? "" : StubServer.md5(pay));
		}
		on("api4/public/version", Accounts::version);
		on("api4/public/flash", Accounts::flash);
		on("api4/merchant/getdidinumber", Accounts::didinumber);
		on("api4/public/sms", Accounts::sms);
		on("api4/merchant/login", Accounts::login);
		on("api4/merchant/reg", Accounts::reg);
		on("api4/user/setpwd", Accounts::setpwd);
		on("api4/user/setcity", Accounts::setCity);
		on("api4/user/moreinfo", Accounts::moreinfo);
		on("api4/merchant/editinfo", Accounts::editinfo);
		on("api4/public/getcompany", Accounts::getcompany);
		on("api4/merchant/doauth", Accounts::doauth);
		ENDPOINTS.put("home/config/preview", Accounts::page);
		for (Map<String, String> s : rows("flash")) {
			ENDPOINTS.put(URI.create(s.get("url")).getPath().replaceAll("^/+", "").toLowerCase(), p -> picture());
		}
	}

	/** A splash picture: a JPEG of the resolution the app asks for (640*1136). */
	static Map<String, Object> picture() {
		BufferedImage image = new BufferedImage(640, 1136, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x2B, 0x8C, 0xE6));
		g.fillRect(0, 0, 640, 1136);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "jpg", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("file", out.toByteArray());
		return r;
	}

	/** Adds an endpoint behind the check every request gets: an app older than minversion must upgrade. */
	static void on(String path, StubServer.Endpoint e) {
		ENDPOINTS.put(path, p -> {
			Map<String, String> v = rows("version").get(0);
			if (p.containsKey("version") && compare(p.get("version"), v.get("minversion")) < 0) {
				return reply(-2, "请升级到最新版本", Map.of("url", v.get("url")));
			}
			return e.handle(p);
		});
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static int num(String s) {
		return s.matches("\\d+") ? Integer.parseInt(s) : 0;
	}

	static String mobile(Map<String, String> p) {
		String mobile = p.get("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw fail("请输入正确的手机号码");
		}
		return mobile;
	}

	/**
	 * The merchant named by p's field key whose logintoken matches; a token that is not the
	 * merchant's current one (logged in elsewhere, or never) answers status -1, which logs the app
	 * out.
	 */
	static Map<String, String> merchant(Map<String, String> p, String key) {
		Map<String, String> m = find("merchant", "mid", p.get(key));
		if (m == null) {
			throw fail("商户不存在");
		}
		if (m.get("logintoken") == null || !m.get("logintoken").equals(p.get("logintoken"))) {
			throw new StubServer.Reply(reply(-1, "登录已失效，请重新登录", ""));
		}
		return m;
	}

	/** Takes the code last sent to mobile, or fails when verify is not it. */
	static void useCode(String mobile, String verify) {
		if (verify == null || !verify.equals(codes.get(mobile))) {
			throw fail("验证码错误");
		}
		codes.remove(mobile);
	}

	/**
	 * The merchant as login and reg return it: its fields and services, its login token, whether a
	 * payment password is set (paypwd 1/0) and how many bank cards it has bound (card).
	 */
	static Map<String, Object> info(Map<String, String> m) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("isreg", "1");
		d.put("id", m.get("mid"));
		d.put("userid", m.get("mid"));
		for (Map.Entry<String, String> e : m.entrySet()) {
			if (!Arrays.asList("pwd", "service", "remind").contains(e.getKey())) {
				d.put(e.getKey(), e.getValue());
			}
		}
		// figures a new merchant has none of yet are nought; the rating is worked out from the scores
		for (String k : Arrays.asList("ordernum", "views", "total_goods_turnover", "today_goods_turnover", "amount")) {
			d.put(k, m.getOrDefault(k, "").isEmpty() ? "0" : m.get(k));
		}
		d.put("favorable", Shop.favorable(m));
		d.put("paypwd", m.getOrDefault("paypwd", "").isEmpty() ? "0" : "1");
		int cards = 0;
		for (Map<String, String> c : rows("bankcard")) {
			cards += m.get("mid").equals(c.get("mid")) ? 1 : 0;
		}
		d.put("card", cards);
		d.putAll(Work.grabCounts(m));
		d.put("service", services(m));
		return d;
	}

	/** The merchant's services: sid, name, icon, remind flag (from "sid-flag,..."), isgps. */
	static List<Object> services(Map<String, String> m) {
		Map<String, String> remind = new HashMap<>();
		for (String r : m.getOrDefault("remind", "").split(",")) {
			if (r.contains("-")) {
				remind.put(r.substring(0, r.indexOf('-')), r.substring(r.indexOf('-') + 1));
			}
		}
		List<Object> list = new ArrayList<>();
		for (String sid : m.getOrDefault("service", "").split(",")) {
			Map<String, String> s = find("service", "sid", sid);
			if (s != null) {
				Map<String, String> item = new LinkedHashMap<>();
				item.put("sid", sid);
				item.put("name", s.get("name"));
				item.put("icon", s.get("icon"));
				item.put("remind", remind.getOrDefault(sid, "1"));
				item.put("isgps", s.get("isgps"));
				list.add(item);
			}
		}
		return list;
	}

	/** A seeded page (agreement, help, rules ...) by code, as HTML. */
	static Map<String, Object> page(Map<String, String> p) {
		Map<String, String> page = find("page", "code", p.get("code"));
		String title = page == null ? "页面不存在" : page.get("title");
		return Map.of("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + (page == null ? "" : page.get("body")) + "</p></body></html>");
	}

	/** Newer version than the app's: status 1, info the version, data url and intro; else status 0. */
	static Map<String, Object> version(Map<String, String> p) {
		Map<String, String> v = rows("version").get(0);
		if (compare(p.getOrDefault("version", "0"), v.get("version")) >= 0) {
			return reply(0, "已是最新版本", "");
		}
		return ok(v.get("version"), Map.of("url", v.get("url"), "intro", v.get("intro")));
	}

	/**
	 * The splash running now (or the next one; an empty id means any), with the server time in
	 * seconds as "now"; status 0 when there is none.
	 */
	static Map<String, Object> flash(Map<String, String> p) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = f.format(new Date());
		Map<String, Object> data = new LinkedHashMap<>();
		for (Map<String, String> s : rows("flash")) {
			if (s.get("endtime").compareTo(now) > 0 && (p.getOrDefault("id", "").isEmpty() || p.get("id").equals(s.get("id")))) {
				data.put("id", s.get("id"));
				data.put("starttime", s.get("starttime"));
				data.put("endtime", s.get("endtime"));
				data.put("url", s.get("url"));
				break;
			}
		}
		if (data.isEmpty()) {
			return reply(0, "暂无启动图", "");
		}
		Map<String, Object> r = ok("", data);
		r.put("now", String.valueOf(System.currentTimeMillis() / 1000));
		return r;
	}

	/** Whether the mobile has an account (merchant or customer), and its number. */
	static Map<String, Object> didinumber(Map<String, String> p) {
		String mobile = mobile(p);
		Map<String, String> a = find("merchant", "mobile", mobile);
		if (a == null) {
			a = find("customer", "mobile", mobile);
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("isreg", a == null ? "0" : "1");
		d.put("didinumber", a == null ? "" : a.getOrDefault("mid", a.get("userid")));
		return ok("", d);
	}

	/**
	 * Makes a 4-digit code (1000-9999) for the mobile and answers it as data. Types: 1 and 5
	 * register or log in, 2 resets the login password (needs an account), 6 resets the payment
	 * password (needs a merchant).
	 */
	static Map<String, Object> sms(Map<String, String> p) {
		String mobile = mobile(p);
		String type = p.getOrDefault("type", "");
		if (!Arrays.asList("1", "2", "5", "6").contains(type)) {
			throw fail("验证码类型错误");
		}
		boolean merchant = find("merchant", "mobile", mobile) != null;
		if (type.equals("2") && !merchant && find("customer", "mobile", mobile) == null
				|| type.equals("6") && !merchant) {
			throw fail("该手机号未注册");
		}
		// A voice call repeats the code still pending.
		String code = "1".equals(p.get("isvoice")) && codes.containsKey(mobile) ? codes.get(mobile)
				: String.valueOf(1000 + StubServer.RANDOM.nextInt(9000));
		codes.put(mobile, code);
		return ok("1".equals(p.get("isvoice")) ? "语音验证码已发送，请注意接听" : "验证码已发送", code);
	}

	/** Password (encoded) or SMS code login; an unknown mobile answers isreg 0. */
	static Map<String, Object> login(Map<String, String> p) {
		String mobile = mobile(p);
		Map<String, String> m = find("merchant", "mobile", mobile);
		if (m == null) {
			return ok("该手机号未注册", Map.of("isreg", "0"));
		}
		if (p.get("password") != null) {
			if (!p.get("password").equalsIgnoreCase(m.get("pwd"))) {
				throw fail("手机号或密码错误");
			}
		} else if (p.get("verify") != null) {
			// The code stays for the new password that an SMS login sets next (setpwd).
			if (!p.get("verify").equals(codes.get(mobile))) {
				throw fail("验证码错误");
			}
		} else {
			throw fail("请输入密码");
		}
		m.put("logintoken", StubServer.token());
		return loggedIn("登录成功", m);
	}

	static Map<String, Object> loggedIn(String info, Map<String, String> m) {
		Map<String, Object> r = ok(info, info(m));
		r.put("logintoken", m.get("logintoken"));
		return r;
	}

	/**
	 * New merchant from mobile, encoded password and SMS code; a referrer number (didinumber) that
	 * names no account answers status 2, which lets the app retry or go on without it.
	 */
	static Map<String, Object> reg(Map<String, String> p) {
		String mobile = mobile(p);
		if (find("merchant", "mobile", mobile) != null) {
			throw fail("该手机号已注册，请直接登录");
		}
		if (p.get("password") == null || p.get("password").isEmpty()) {
			throw fail("请设置密码");
		}
		String referrer = p.get("didinumber");
		if (referrer != null && find("merchant", "mid", referrer) == null && find("customer", "userid", referrer) == null) {
			return reply(2, "推荐人不存在，请重新填写", "");
		}
		useCode(mobile, p.get("verify"));
		int mid = 1000000;
		for (Map<String, String> r : rows("merchant")) {
			mid = Math.max(mid, Integer.parseInt(r.get("mid")));
		}
		Map<String, String> m = new LinkedHashMap<>();
		m.put("mid", String.valueOf(mid + 1));
		m.put("mobile", mobile);
		m.put("pwd", p.get("password"));
		m.put("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
		for (String k : Arrays.asList("photo", "businessname", "city", "regcity", "address", "reglongitude",
				"reglatitude", "cid", "service", "remind")) {
			m.put(k, "");
		}
		m.put("auth", "0");
		m.put("rankid", "1");
		m.put("rankname", "普通会员");
		m.put("condition", "完成认证并接单即可升级");
		m.put("merchantrank", "1");
		m.put("paypwd", "");
		m.put("referrer", referrer == null ? "" : referrer);
		m.put("logintoken", StubServer.token());
		rows("merchant").add(m);
		return loggedIn("注册成功", m);
	}

	/** New (encoded) login password for the mobile's merchant, against the SMS code. */
	static Map<String, Object> setpwd(Map<String, String> p) {
		String mobile = mobile(p);
		Map<String, String> m = find("merchant", "mobile", mobile);
		if (m == null) {
			throw fail("该手机号未注册");
		}
		if (p.get("password") == null || p.get("password").isEmpty()) {
			throw fail("请设置密码");
		}
		useCode(mobile, p.get("verify"));
		m.put("pwd", p.get("password"));
		return ok("密码设置成功，请重新登录", "");
	}

	static Map<String, Object> setCity(Map<String, String> p) {
		Map<String, String> m = merchant(p, "id");
		String city = p.get("city");
		if (city == null || city.isEmpty()) {
			throw fail("城市不能为空");
		}
		m.put("city", city);
		return ok("城市设置成功", Map.of("city", city));
	}

	/** The merchant's rank. */
	static Map<String, Object> moreinfo(Map<String, String> p) {
		Map<String, String> m = merchant(p, "id");
		Map<String, Object> d = new LinkedHashMap<>();
		for (String k : Arrays.asList("rankid", "rankname", "condition")) {
			d.put(k, m.get(k));
		}
		return ok("", d);
	}

	/** Changes the editable fields sent; a business type must exist, a shop name can't be blank. */
	static Map<String, Object> editinfo(Map<String, String> p) {
		Map<String, String> m = merchant(p, "mid");
		if (p.containsKey("cid") && find("company", "cid", p.get("cid")) == null) {
			throw fail("商家类型不存在");
		}
		if (p.containsKey("businessname") && p.get("businessname").isBlank()) {
			throw fail("请填写店铺名称");
		}
		for (String k : EDITABLE) {
			if (p.containsKey(k)) {
				m.put(k, p.get(k));
			}
		}
		return ok("保存成功", info(m));
	}

	/** Without cid the business types (cid, title, describe); with cid that type's services. */
	static Map<String, Object> getcompany(Map<String, String> p) {
		String cid = p.get("cid");
		List<Object> list = new ArrayList<>();
		if (cid == null || cid.isEmpty()) {
			for (Map<String, String> c : rows("company")) {
				list.add(Map.of("cid", c.get("cid"), "title", c.get("title"), "describe", c.get("describe")));
			}
		} else {
			if (find("company", "cid", cid) == null) {
				throw fail("商家类型不存在");
			}
			for (Map<String, String> s : rows("service")) {
				if (cid.equals(s.get("cid"))) {
					list.add(Map.of("sid", s.get("sid"), "name", s.get("name"), "text", s.get("text"), "icon", s.get("icon")));
				}
			}
		}
		return ok("", list);
	}

	/**
	 * Certification step by step; type 1 step 1 sets the services the merchant offers (sid[0],
	 * sid[1] ...), all of one business type. Reminders already set are kept, new ones are on.
	 */
	static Map<String, Object> doauth(Map<String, String> p) {
		Map<String, String> m = merchant(p, "mid");
		// type 1: an enterprise, 2: an individual; step 1 sends the services.
		if (!("1".equals(p.get("type")) || "2".equals(p.get("type"))) || !"1".equals(p.get("step"))) {
			throw fail("不支持的认证步骤");
		}
		List<String> sids = new ArrayList<>();
		String cid = null;
		for (int i = 0; p.containsKey("sid[" + i + "]"); i++) {
			Map<String, String> s = find("service", "sid", p.get("sid[" + i + "]"));
			if (s == null || cid != null && !cid.equals(s.get("cid"))) {
				throw fail("服务类型错误");
			}
			cid = s.get("cid");
			sids.add(s.get("sid"));
		}
		if (sids.isEmpty()) {
			throw fail("请选择服务类型");
		}
		StringBuilder remind = new StringBuilder();
		for (Object o : services(m)) {
			Map<?, ?> s = (Map<?, ?>) o;
			if (sids.contains(s.get("sid"))) {
				remind.append(s.get("sid")).append('-').append(s.get("remind")).append(',');
			}
		}
		m.put("service", String.join(",", sids));
		m.put("remind", remind.toString());
		return ok("服务类型设置成功", Map.of("service", services(m)));
	}
}
