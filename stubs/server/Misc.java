/*
 * Stands in for the merchant backend's endpoints of the app's leftover screens: discount offers
 * to nearby users (api4/near/...) and the tags recommended for them, the sales statistics lists,
 * the service provider types of the certification (api4/data/auth), the offline package and app
 * downloads. Part of StubServer.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Misc {

	/** How many offers a merchant may send a day. */
	static final int DAILY_CARDS = 3;
	/** Customers within this many metres count as nearby. */
	static final int NEAR_METRES = 5000;

	static void register() {
		Accounts.on("api4/near/getusercount", Misc::userCount);
		Accounts.on("api4/near/addmerchantcard", Misc::addCard);
		Accounts.on("api4/near/getcardlist", Misc::cardList);
		Accounts.on("api4/near/getdetaillist", Misc::detailList);
		Accounts.on("api4/near/deletecard", Misc::deleteCard);
		Accounts.on("api4/near/getrecommendlist", Misc::recommendList);
		Accounts.on("api4/combo/showorderlistbytype", Misc::ordersByType);
		Accounts.on("api4/demand/getdemandlist", Misc::demandList);
		Accounts.on("api4/data/auth", Misc::auth);
		Accounts.on("download/web.zip", p -> Map.of("html", "offline web package"));
		Accounts.on("download/merchant.apk", p -> Map.of("html", "merchant app package " + rows("version").get(0).get("version")));
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The customers with a known position within NEAR_METRES of the given point. */
	static List<Map<String, String>> nearUsers(String lon, String lat) {
		List<Map<String, String>> near = new ArrayList<>();
		for (Map<String, String> u : rows("customer")) {
			Map<String, String> at = Map.of("reglongitude", lon, "reglatitude", lat);
			String d = u.containsKey("latitude") ? Work.distance(at, u) : "";
			if (!d.isEmpty() && Long.parseLong(d) <= NEAR_METRES) {
				near.add(u);
			}
		}
		return near;
	}

	static int sentToday(String mid) {
		int n = 0;
		for (Map<String, String> c : rows("card")) {
			n += mid.equals(c.get("mid")) && c.get("addtime").startsWith(today()) ? 1 : 0;
		}
		return n;
	}

	/** Nearby users of the point and whether the merchant may still send an offer today. */
	static Map<String, Object> userCount(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		int left = DAILY_CARDS - sentToday(m.get("mid"));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("count", String.valueOf(nearUsers(p.get("longitude"), p.get("latitude")).size()));
		d.put("info", left > 0 ? "今天还可以派发" + left + "次优惠" : "今天的派发次数已用完");
		d.put("is_delivery", left > 0 ? "1" : "0");
		return ok("", d);
	}

	/** Sends an offer to the users near the given point; copy 1-100, expiry at most 7 days. */
	static Map<String, Object> addCard(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		if (p.getOrDefault("title", "").isBlank() || p.getOrDefault("content", "").isBlank()) {
			throw fail("请填写优惠标题和内容");
		}
		String copy = p.getOrDefault("copy", "100");
		if (!copy.matches("\\d+") || Integer.parseInt(copy) < 1 || Integer.parseInt(copy) > 100) {
			throw fail("份数为1到100份");
		}
		if (sentToday(m.get("mid")) >= DAILY_CARDS) {
			throw fail("今天的派发次数已用完");
		}
		List<Map<String, String>> users = nearUsers(p.get("longitude"), p.get("latitude"));
		Map<String, String> c = new LinkedHashMap<>();
		c.put("lid", String.valueOf(9001 + rows("card").size()));
		c.put("mid", m.get("mid"));
		c.put("title", p.get("title"));
		c.put("content", p.get("content"));
		c.put("copy", copy);
		c.put("expire_time", p.getOrDefault("expire_time", ""));
		c.put("tag_name", p.getOrDefault("tag_name", ""));
		c.put("city", p.getOrDefault("city", ""));
		c.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		c.put("deleted", "0");
		rows("card").add(c);
		// Each nearby user gets one copy while copies last.
		long now = System.currentTimeMillis() / 1000;
		for (int i = 0; i < users.size() && i < Integer.parseInt(copy); i++) {
			rows("cardget").add(Map.of("lid", c.get("lid"), "userid", users.get(i).get("userid"),
					"get_time_timestamp", String.valueOf(now - i)));
		}
		return ok("优惠已派发", Map.of("lid", c.get("lid")));
	}

	/** The offer as the lists show it. */
	static Map<String, Object> card(Map<String, String> c) {
		Map<String, Object> r = new LinkedHashMap<>(c);
		int got = gets(c.get("lid")).size();
		boolean expired = !c.get("expire_time").isEmpty() && c.get("expire_time").compareTo(today()) < 0;
		r.put("consumed", String.valueOf(got));
		r.put("is_push", "1");
		r.put("delivery_info", "已送达" + got + "位用户");
		r.put("card_state", expired ? "2" : "1");
		r.put("is_expire", expired ? "1" : "0");
		r.put("is_expire_push", expired ? "1" : "0");
		r.put("is_overCopy", got >= Integer.parseInt(c.get("copy")) ? "1" : "0");
		r.put("remark", "");
		return r;
	}

	static List<Map<String, String>> gets(String lid) {
		List<Map<String, String>> l = new ArrayList<>();
		for (Map<String, String> g : rows("cardget")) {
			if (g.get("lid").equals(lid)) {
				l.add(g);
			}
		}
		return l;
	}

	/** The merchant's offers newest first, ten after lastlid (0: from the newest). */
	static Map<String, Object> cardList(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		int last = Integer.parseInt(p.getOrDefault("lastlid", "0").replaceAll("\\D", "0"));
		List<Object> list = new ArrayList<>();
		List<Map<String, String>> cards = rows("card");
		for (int i = cards.size() - 1; i >= 0 && list.size() < 10; i--) {
			Map<String, String> c = cards.get(i);
			if (c.get("mid").equals(m.get("mid")) && !"1".equals(c.get("deleted"))
					&& (last == 0 || Integer.parseInt(c.get("lid")) < last)) {
				list.add(card(c));
			}
		}
		Map<String, Object> r = ok("", "");
		r.put("result", list);
		return r;
	}

	static Map<String, String> ownCard(Map<String, String> p) {
		Map<String, String> c = find("card", "lid", p.get("lid"));
		if (c == null || "1".equals(c.get("deleted"))) {
			throw fail("优惠不存在或已删除");
		}
		return c;
	}

	/** The offer with the users who got it, ten older than last_get_time (0: the newest). */
	static Map<String, Object> detailList(Map<String, String> p) {
		Map<String, String> c = ownCard(p);
		long last = Long.parseLong(p.getOrDefault("last_get_time", "0").replaceAll("\\D", "0"));
		List<Object> users = new ArrayList<>();
		for (Map<String, String> g : gets(c.get("lid"))) {
			long t = Long.parseLong(g.get("get_time_timestamp"));
			if ((last == 0 || t < last) && users.size() < 10) {
				Map<String, String> u = find("customer", "userid", g.get("userid"));
				Map<String, Object> r = new LinkedHashMap<>();
				r.put("userid", u.get("userid"));
				r.put("nickname", u.get("nickname"));
				r.put("photo", u.get("photo"));
				r.put("get_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(t * 1000)));
				r.put("get_time_timestamp", g.get("get_time_timestamp"));
				users.add(r);
			}
		}
		Map<String, Object> d = card(c);
		d.put("userArr", users);
		return ok("", d);
	}

	static Map<String, Object> deleteCard(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> c = ownCard(p);
		if (!c.get("mid").equals(m.get("mid"))) {
			throw fail("优惠不存在或已删除");
		}
		c.put("deleted", "1");
		return ok("删除成功", "");
	}

	/** The tags merchants sent their offers with, the most used first (id: the rank). */
	static Map<String, Object> recommendList(Map<String, String> p) {
		Accounts.merchant(p, "mid");
		Map<String, Integer> uses = new LinkedHashMap<>();
		for (Map<String, String> c : rows("card")) {
			if (!c.get("tag_name").isEmpty()) {
				uses.merge(c.get("tag_name"), 1, Integer::sum);
			}
		}
		List<String> tags = new ArrayList<>(uses.keySet());
		tags.sort((a, b) -> uses.get(b) - uses.get(a));
		List<Object> list = new ArrayList<>();
		for (String t : tags) {
			list.add(Map.of("id", String.valueOf(list.size() + 1), "name", t));
		}
		return ok("", list);
	}

	/** The merchant's orders of goods_type (all types without it), with their goods. */
	static Map<String, Object> ordersByType(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String type = p.get("goods_type");
		List<Object> list = new ArrayList<>();
		for (Map<String, String> o : rows("order")) {
			if (o.get("mid").equals(m.get("mid")) && !"1".equals(o.get("deleted"))
					&& (type == null || type.equals(o.get("goods_type")))) {
				Map<String, Object> r = new LinkedHashMap<>(o);
				List<Object> goods = new ArrayList<>();
				for (Map<String, String> g : rows("goods")) {
					if (g.get("order_id").equals(o.get("order_id"))) {
						goods.add(g);
					}
				}
				r.put("goods", goods);
				list.add(r);
			}
		}
		return ok("", list);
	}

	/** The demands pushed to the merchant; flag 0 all, else a pushstatus. */
	static Map<String, Object> demandList(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String flag = p.getOrDefault("flag", "0");
		List<Object> list = new ArrayList<>();
		for (Map<String, String> push : rows("push")) {
			if (push.get("mid").equals(m.get("mid")) && !"1".equals(push.get("deleted"))
					&& ("0".equals(flag) || flag.equals(push.get("pushstatus")))) {
				list.add(Work.demand(m, push));
			}
		}
		return ok("", list);
	}

	/**
	 * The services a provider may choose: com those of an enterprise (all), per those an
	 * individual may offer (the ones done at the customer's place, and coaching).
	 */
	static Map<String, Object> auth(Map<String, String> p) {
		List<Object> per = new ArrayList<>(), com = new ArrayList<>();
		for (Map<String, String> s : rows("service")) {
			Map<String, String> r = Map.of("sid", s.get("sid"), "name", s.get("name"), "icon", s.get("icon"),
					"grey_icon", s.get("icon").replace(".png", "_grey.png"));
			com.add(r);
			if ("1".equals(s.get("isgps")) || "12".equals(s.get("cid"))) {
				per.add(r);
			}
		}
		return ok("", Map.of("per", per, "com", com));
	}
}
