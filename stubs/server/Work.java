/*
 * Stands in for the merchant backend's Work-tab endpoints: the customer demands pushed to a
 * merchant (list, detail, grab, delete, shake) and the demand reminder switches; and for the
 * customer side's release of a demand, which the backend pushes to merchants over XMPP (a
 * DemandIQ). Part of StubServer.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;

class Work {

	static void register() {
		Accounts.on("api4/demand/getlist", Work::getlist);
		Accounts.on("api4/demand/graborder", Work::graborder);
		Accounts.on("api4/demand/deletedemand", Work::deletedemand);
		Accounts.on("api4/demand/shakedemand", Work::shakedemand);
		Accounts.on("api4/merchant/remind", Work::remind);
		Accounts.on("api4/demand/release", Work::release);
	}

	/** The backend's XMPP connection that pushes demands to merchants. */
	private static XMPPConnection pusher;

	/** The push of demand did to merchant mid that the merchant has not deleted, or a fail. */
	static Map<String, String> push(String mid, String did) {
		for (Map<String, String> p : rows("push")) {
			if (p.get("mid").equals(mid) && p.get("did").equals(did) && !"1".equals(p.get("deleted"))) {
				return p;
			}
		}
		throw fail("需求不存在或已删除");
	}

	/**
	 * The demand as merchant m sees it. pushstatus: 1 new, 2 responded, 4 done, 5 expired;
	 * demand_status (learner driving and driving companion): 1 new, 2 cancelled, 3 responded,
	 * 4 expired, 5 done, 6 taken by another merchant.
	 */
	static Map<String, Object> demand(Map<String, String> m, Map<String, String> push) {
		Map<String, String> d = find("demand", "did", push.get("did"));
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : d.entrySet()) {
			if (!e.getKey().equals("state") && !e.getKey().equals("grabber")) {
				r.put(e.getKey(), e.getValue());
			}
		}
		// the app shows when the customer wants the service as a date and time
		r.put("demandtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(d.get("demandtime")) * 1000)));
		Map<String, String> u = find("customer", "userid", d.get("userid"));
		r.put("nickname", u.get("nickname"));
		r.put("photo", u.get("photo"));
		Map<String, String> s = find("service", "sid", d.get("sid"));
		r.put("servicename", s.get("name"));
		r.put("icon", s.get("icon"));
		String ps = push.get("pushstatus");
		r.put("pushstatus", ps);
		r.put("demandstatus", ps);
		String grabber = d.getOrDefault("grabber", "");
		r.put("demand_status", "cancelled".equals(d.get("state")) ? "2"
				: !grabber.isEmpty() && !grabber.equals(m.get("mid")) ? "6"
				: "5".equals(ps) ? "4" : "2".equals(ps) ? "3" : "4".equals(ps) ? "5" : "1");
		r.put("distance", distance(m, d));
		Map<String, String> o = null;
		for (Map<String, String> x : rows("order")) {
			if (d.get("did").equals(x.get("did")) && m.get("mid").equals(x.get("mid"))) {
				o = x;
			}
		}
		r.put("order_id", o == null ? "" : o.get("order_id"));
		r.put("pay_status", o == null ? "" : o.get("pay_status"));
		return r;
	}

	/** Metres between the merchant's registered place and the demand's, "" when either is unknown. */
	static String distance(Map<String, String> m, Map<String, String> d) {
		try {
			double la1 = Math.toRadians(Double.parseDouble(m.get("reglatitude")));
			double la2 = Math.toRadians(Double.parseDouble(d.get("latitude")));
			double dlo = Math.toRadians(Double.parseDouble(d.get("longitude")) - Double.parseDouble(m.get("reglongitude")));
			double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
			return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The newest demand the customer userid made that was pushed to merchant m (not deleted), or null. */
	static String demandOf(Map<String, String> m, String userid) {
		String did = null;
		long newest = -1;
		for (Map<String, String> x : rows("push")) {
			Map<String, String> d = find("demand", "did", x.get("did"));
			if (x.get("mid").equals(m.get("mid")) && !"1".equals(x.get("deleted")) && d.get("userid").equals(userid)
					&& Long.parseLong(d.get("updatetime")) > newest) {
				did = d.get("did");
				newest = Long.parseLong(d.get("updatetime"));
			}
		}
		return did;
	}

	/**
	 * With did (and no lasttime): that demand, with what the chat's demand bar reads too: its
	 * service's category (parentname), the customer's mobile (username) and the order the response
	 * made (status 1 unpaid, 0 paid, 2 served), null before; the chat (type 1) sends as did the
	 * customer it chats with, whose newest demand it is. Otherwise the merchant's demands newest
	 * first, ten at a time: sid and status ("0" all, else a pushstatus) filter, lasttime (an
	 * updatetime) pages.
	 */
	static Map<String, Object> getlist(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		if (p.get("did") != null && !p.containsKey("lasttime")) {
			Map<String, Object> d = demand(m, push(m.get("mid"), "1".equals(p.get("type")) ? demandOf(m, p.get("did")) : p.get("did")));
			d.put("parentname", find("company", "cid", find("service", "sid", (String) d.get("sid")).get("cid")).get("title"));
			d.put("username", find("customer", "userid", (String) d.get("userid")).get("mobile"));
			Map<String, String> o = find("order", "order_id", (String) d.get("order_id"));
			d.put("order", o == null ? null : Map.of("orderid", o.get("order_id"), "userid", o.get("user_id"), "status",
					Map.of("1", "1", "2", "0", "3", "2", "4", "2").getOrDefault(o.get("order_status"), ""), "addtime", o.get("create_time")));
			return ok("", d);
		}
		String sid = p.getOrDefault("sid", ""), status = p.getOrDefault("status", "0");
		String lasttime = p.getOrDefault("lasttime", "0");
		long last = lasttime.matches("\\d+") ? Long.parseLong(lasttime) : 0;
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, String> push : rows("push")) {
			Map<String, String> d = find("demand", "did", push.get("did"));
			long t = Long.parseLong(d.get("updatetime"));
			if (push.get("mid").equals(m.get("mid")) && !"1".equals(push.get("deleted"))
					&& (sid.isEmpty() || sid.equals(d.get("sid")))
					&& ("0".equals(status) || status.isEmpty() || status.equals(push.get("pushstatus")))
					&& (last == 0 || t < last)) {
				list.add(demand(m, push));
			}
		}
		list.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("updatetime")), Long.parseLong((String) a.get("updatetime"))));
		return ok("", new ArrayList<Object>(list.subList(0, Math.min(10, list.size()))));
	}

	/**
	 * The merchant responds to a demand, which makes an order. Needs certification; a learner-driving or
	 * driving-companion demand goes to one merchant only, and a merchant responds once. Status 1 answers the merchant's
	 * responses today and in all; 2 taken by another, 3 cancelled, 4 expired (data.demand_status).
	 */
	static Map<String, Object> graborder(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> push = push(m.get("mid"), p.get("did"));
		Map<String, String> d = find("demand", "did", push.get("did"));
		if (!"2".equals(m.get("auth"))) {
			throw fail("请先完成商家认证");
		}
		boolean single = "38".equals(d.get("sid")) || "40".equals(d.get("sid"));
		String grabber = d.getOrDefault("grabber", "");
		if ("cancelled".equals(d.get("state"))) {
			return reply(3, "该需求已取消", Map.of("demand_status", "2"));
		}
		if ("5".equals(push.get("pushstatus"))) {
			return reply(4, "该需求已失效", Map.of("demand_status", "4"));
		}
		if (single && !grabber.isEmpty() && !grabber.equals(m.get("mid"))) {
			return reply(2, "该需求已被其它商户响应", Map.of("demand_status", "6"));
		}
		if ("2".equals(push.get("pushstatus"))) {
			throw fail("您已响应过该需求");
		}
		if ("1".equals(push.get("pushstatus"))) {
			push.put("pushstatus", "2");
			push.put("grabtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			d.put("updatetime", String.valueOf(System.currentTimeMillis() / 1000));
			if (single) {
				d.put("grabber", m.get("mid"));
			}
			order(m, d);
		}
		Map<String, Object> data = grabCounts(m);
		data.put("demand_status", "3");
		return ok("响应成功", data);
	}

	/**
	 * The order a response makes: the demand's customer buys its service (one item at the budget)
	 * from the merchant, new and unpaid.
	 */
	static void order(Map<String, String> m, Map<String, String> d) {
		long id = 0;
		for (Map<String, String> x : rows("order")) {
			id = Math.max(id, Long.parseLong(x.get("order_id")));
		}
		Date now = new Date();
		String oid = String.valueOf(id + 1), amount = String.format("%.2f", Double.parseDouble(d.get("budget")));
		Map<String, String> s = find("service", "sid", d.get("sid"));
		rows("order").add(row("order_id", oid, "order_code", "DD" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%06d", id + 1),
				"mid", m.get("mid"), "user_id", d.get("userid"), "did", d.get("did"), "goods_type", "2", "order_type", "1",
				"create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), "pay_status", "0", "pay_time", "",
				"comment_status", "0", "verify_status", "0", "order_status", "1", "mtamount", "0", "payable_amount", amount,
				"real_amount", "0.00", "order_amount", amount, "order_total", amount, "wallet", "0.00", "recharge", "0.00",
				"red_money", "0.00", "completion_time", "", "deleted", "0"));
		rows("goods").add(row("order_id", oid, "goods_id", d.get("sid"), "name", s.get("name"), "goods_nums", "1",
				"img", s.get("icon"), "goods_price", amount, "original_price", amount, "comment_status", "0",
				"verify_number", "80" + oid + "01", "verify_status", "0", "verify_time", "", "dispose_time", "", "employ_time", ""));
	}

	/** A table row of the fields and values given in turn. */
	static Map<String, String> row(String... fieldValues) {
		Map<String, String> r = new LinkedHashMap<>();
		for (int i = 0; i < fieldValues.length; i += 2) {
			r.put(fieldValues[i], fieldValues[i + 1]);
		}
		return r;
	}

	/** The demands the merchant has responded to, today and in all. */
	static Map<String, Object> grabCounts(Map<String, String> m) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int all = 0, now = 0;
		for (Map<String, String> x : rows("push")) {
			if (x.get("mid").equals(m.get("mid")) && x.get("grabtime") != null) {
				all++;
				now += today.equals(x.get("grabtime")) ? 1 : 0;
			}
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("today_demand_order", String.valueOf(now));
		data.put("all_demand_order", String.valueOf(all));
		return data;
	}

	/** Ignores or deletes a demand: it leaves the merchant's list. */
	static Map<String, Object> deletedemand(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		push(m.get("mid"), p.get("did")).put("deleted", "1");
		return ok("删除成功", "");
	}

	/** The newest new demand pushed to the merchant for a service it offers. */
	static Map<String, Object> shakedemand(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		List<String> sids = Arrays.asList(m.getOrDefault("service", "").split(","));
		Map<String, String> best = null;
		for (Map<String, String> push : rows("push")) {
			Map<String, String> d = find("demand", "did", push.get("did"));
			if (push.get("mid").equals(m.get("mid")) && "1".equals(push.get("pushstatus"))
					&& !"1".equals(push.get("deleted")) && !"cancelled".equals(d.get("state"))
					&& sids.contains(d.get("sid")) && d.getOrDefault("grabber", "").isEmpty()
					&& (best == null || Long.parseLong(d.get("updatetime")) > Long.parseLong(find("demand", "did", best.get("did")).get("updatetime")))) {
				best = push;
			}
		}
		if (best == null) {
			throw fail("附近暂时没有新需求，稍后再摇一摇吧");
		}
		return ok("摇到一个需求", demand(m, best));
	}

	/** Reminder switches, "sid-flag,sid-flag" for services the merchant offers ("0" = all, skipped). */
	static Map<String, Object> remind(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		List<String> sids = Arrays.asList(m.getOrDefault("service", "").split(","));
		Map<String, String> flags = new HashMap<>();
		for (Object o : Accounts.services(m)) {
			flags.put((String) ((Map<?, ?>) o).get("sid"), (String) ((Map<?, ?>) o).get("remind"));
		}
		for (String item : p.getOrDefault("service", "").split(",")) {
			String[] sf = item.split("-");
			if (sf.length != 2 || !sf[1].matches("[01]") || !sf[0].equals("0") && !sids.contains(sf[0])) {
				throw fail("提醒设置有误");
			}
			if (!sf[0].equals("0")) {
				flags.put(sf[0], sf[1]);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String sid : sids) {
			sb.append(sid).append('-').append(flags.getOrDefault(sid, "1")).append(',');
		}
		m.put("remind", sb.toString());
		return ok("设置成功", Map.of("service", Accounts.services(m)));
	}

	/**
	 * A customer releases demand did, to the merchant mid it picked or else to every merchant: each
	 * one that offers the service with the reminder on and has not had it yet gets it as a new
	 * demand, pushed to its XMPP client (resource android). Answers the merchants it went to.
	 */
	static synchronized Map<String, Object> release(Map<String, String> p) {
		Map<String, String> d = find("demand", "did", p.get("did"));
		if (d == null || !"open".equals(d.get("state"))) {
			throw fail("需求不存在或已取消");
		}
		long now = System.currentTimeMillis() / 1000;
		d.put("updatetime", String.valueOf(now));
		List<String> mids = new ArrayList<>();
		for (Map<String, String> m : rows("merchant")) {
			boolean had = false;
			for (Map<String, String> x : rows("push")) {
				had |= x.get("mid").equals(m.get("mid")) && x.get("did").equals(d.get("did"));
			}
			if (!had && (p.get("mid") == null || p.get("mid").equals(m.get("mid")))
					&& Arrays.asList(m.getOrDefault("remind", "").split(",")).contains(d.get("sid") + "-1")
					&& Arrays.asList(m.getOrDefault("service", "").split(",")).contains(d.get("sid"))) {
				mids.add(m.get("mid"));
			}
		}
		try {
			if (pusher == null || !pusher.isAuthenticated()) {
				Chat.account(Chat.SYSTEM);
				pusher = Chat.connect();
				pusher.login(Chat.SYSTEM, "android", "demand");
			}
			for (String mid : mids) {
				Map<String, String> row = new LinkedHashMap<>();
				row.put("did", d.get("did"));
				row.put("mid", mid);
				row.put("pushstatus", "1");
				row.put("deleted", "0");
				rows("push").add(row);
				String xml = "<iq type=\"set\" id=\"demand" + d.get("did") + "_" + mid + "\" to=\"" + mid + "_2_dd@"
						+ Chat.XMPP_HOST + "/android\"><demand xmlns=\"jabber:iq:demand\" id=\"" + d.get("did")
						+ "\" action=\"release\" single=\"" + ("38".equals(d.get("sid")) || "40".equals(d.get("sid")) ? "1" : "0")
						+ "\" sid=\"" + d.get("sid") + "\" servertime=\"" + now + "\"><userId>" + d.get("userid")
						+ "</userId><mid>" + mid + "</mid></demand></iq>";
				pusher.sendPacket(new Packet() {
					public String toXML() {
						return xml;
					}
				});
			}
		} catch (XMPPException e) {
			pusher = null;
			throw fail("消息服务器不可用");
		}
		return ok("已推送", mids);
	}
}
