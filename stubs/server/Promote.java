/*
 * Stands in for the merchant backend's promotion endpoints: cash red packets and their payment
 * (wallet balance, or the prepay data WeChat Pay and the third party need), vouchers, super red
 * packets for chosen customers, the records with their detail and deletion, and the aggregator's
 * order query on the pay host (payapi.example). Part of StubServer.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.rows;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Promote {

	static void register() {
		Accounts.on("api4/redpacket/getcombos", Promote::getCombos);
		Accounts.on("api4/redpacket/addredpacketvoucher", Promote::add);
		Accounts.on("api4/redpacket/addredpacketforcustomer", Promote::addForCustomer);
		Accounts.on("api4/redpacket/redpacketpay", Promote::payInfo);
		Accounts.on("api4/merchantpay/redpacketdopay", Promote::doPay);
		Accounts.on("api4/redpacket/redpacketresult", Promote::result);
		Accounts.on("api4/redpacket/getredpacketlist", Promote::list);
		Accounts.on("api4/redpacket/getredpacketdetail", Promote::detail);
		Accounts.on("api4/redpacket/delredpacket", Promote::delete);
		Accounts.on("api4/redpacket/getcustomerlist", Promote::customers);
		StubServer.ENDPOINTS.put("ipayment/limit", Promote::payHost);
		StubServer.ENDPOINTS.put("upayment/limit", Promote::payHost);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static BigDecimal money(String s, String message) {
		try {
			return new BigDecimal(s == null ? "" : s.trim());
		} catch (NumberFormatException e) {
			throw fail(message);
		}
	}

	static int count(String s, String message) {
		if (s == null || !s.trim().matches("\\d{1,9}") || Integer.parseInt(s.trim()) == 0) {
			throw fail(message);
		}
		return Integer.parseInt(s.trim());
	}

	/** A date the app sends (yyyy-M-d), not before today. */
	static String expiry(String s) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try {
			String day = f.format(f.parse(s == null ? "" : s.trim()));
			if (day.compareTo(f.format(new Date())) < 0) {
				throw fail("有效期不能早于今天");
			}
			return day;
		} catch (ParseException e) {
			throw fail("请选择有效期");
		}
	}

	/** The merchant's combos on sale: id, name, sell_price. */
	static List<Map<String, String>> combos(Map<String, String> m) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> c : rows("combo")) {
			if (m.get("mid").equals(c.get("mid")) && "1".equals(c.get("status"))) {
				Map<String, String> item = new LinkedHashMap<>();
				item.put("id", c.get("id"));
				item.put("name", c.get("name"));
				item.put("sell_price", c.get("sell_price"));
				list.add(item);
			}
		}
		return list;
	}

	static Map<String, Object> getCombos(Map<String, String> p) {
		return ok("", new ArrayList<Object>(combos(Accounts.merchant(p, "mid"))));
	}

	/** The supported combo ids ("12,15"), each one of the merchant's; at least one. */
	static String support(Map<String, String> m, String support) {
		List<String> ids = new ArrayList<>();
		for (Map<String, String> c : combos(m)) {
			ids.add(c.get("id"));
		}
		if (support == null || support.isEmpty() || !ids.containsAll(Arrays.asList(support.split(",")))) {
			throw fail("请选择支持的项目");
		}
		return support;
	}

	static Map<String, String> newPacket(Map<String, String> m, String project, String from, String title, String type,
			BigDecimal total, int copies) {
		int id = 7000;
		for (Map<String, String> r : rows("redpacket")) {
			id = Math.max(id, Integer.parseInt(r.get("id")));
		}
		Map<String, String> r = new LinkedHashMap<>();
		r.put("id", String.valueOf(id + 1));
		r.put("mid", m.get("mid"));
		r.put("project", project);
		r.put("from", from);
		r.put("title", title == null || title.isBlank() ? "恭喜发财，大吉大利" : title.trim());
		r.put("type", type);
		r.put("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
		r.put("copies", String.valueOf(copies));
		r.put("addtime", now());
		r.put("out_num", "0");
		r.put("out_monery", "0.00");
		r.put("paid", "0");
		rows("redpacket").add(r);
		return r;
	}

	/**
	 * Category 1, a cash red packet: type 1 gives the amount of one packet, 2 the total; each
	 * packet at least 0.01, the total at most 100000; scope 1 the whole city, 2 nearby. It waits
	 * unpaid until redpacketdopay. Category 2, a voucher (type 3): money each (at least 1), count,
	 * expiry and supported combos; it goes out at once.
	 */
	static Map<String, Object> add(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		int copies = count(p.get("copies"), "红包个数不能为0");
		BigDecimal amount = money(p.get("total"), "请输入金额");
		Map<String, String> r;
		if ("1".equals(p.get("category"))) {
			BigDecimal total = "1".equals(p.get("type")) ? amount.multiply(BigDecimal.valueOf(copies))
					: "2".equals(p.get("type")) ? amount : null;
			if (total == null) {
				throw fail("红包类型错误");
			}
			if (total.compareTo(new BigDecimal("100000")) > 0) {
				throw fail("红包总额不可超过100000元");
			}
			if (total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(copies))) < 0) {
				throw fail("单个红包金额不能低于0.01 元");
			}
			if (!"1".equals(p.get("scope")) && !"2".equals(p.get("scope"))) {
				throw fail("请选择发放范围");
			}
			r = newPacket(m, "2", "1", p.get("title"), p.get("type"), total, copies);
			r.put("scope", p.get("scope"));
			r.put("ad", p.getOrDefault("ad", ""));
			r.put("city", p.getOrDefault("city", ""));
			r.put("longitude", p.getOrDefault("longitude", ""));
			r.put("latitude", p.getOrDefault("latitude", ""));
			r.put("expire_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
		} else if ("2".equals(p.get("category")) && "3".equals(p.get("type"))) {
			if (amount.compareTo(BigDecimal.ONE) < 0) {
				throw fail("代金券金额不能低于1元");
			}
			String expire = expiry(p.get("expire_time"));
			String support = support(m, p.get("support"));
			r = newPacket(m, "1", "1", p.get("title"), "3", amount.multiply(BigDecimal.valueOf(copies)), copies);
			r.put("money", amount.toPlainString());
			r.put("expire_time", expire);
			r.put("support", support);
			r.put("paid", "1");
		} else {
			throw fail("红包类型错误");
		}
		return ok("提交成功", Map.of("rid", r.get("id")));
	}

	/** A super red packet: a voucher of money each for the chosen customers (ids, or "all"). */
	static Map<String, Object> addForCustomer(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		BigDecimal amount = money(p.get("total"), "请输入金额");
		if (amount.compareTo(BigDecimal.ONE) < 0) {
			throw fail("代金券金额不能低于1元");
		}
		List<String> mine = new ArrayList<>(clients(m).keySet());
		String customers = p.getOrDefault("customers", "");
		List<String> chosen = "all".equals(customers) ? mine : Arrays.asList(customers.split(","));
		if (customers.isEmpty() || chosen.isEmpty() || !mine.containsAll(chosen)) {
			throw fail("请选择客户");
		}
		String expire = expiry(p.get("expire_time"));
		String support = support(m, p.get("support"));
		Map<String, String> r = newPacket(m, "1", "2", p.get("title"), p.getOrDefault("type", "1"),
				amount.multiply(BigDecimal.valueOf(chosen.size())), chosen.size());
		r.put("money", amount.toPlainString());
		r.put("expire_time", expire);
		r.put("support", support);
		r.put("customers", String.join(",", chosen));
		r.put("paid", "1");
		return ok("发放成功", Map.of("rid", r.get("id")));
	}

	/** The merchant's record id, not deleted, or a fail. */
	static Map<String, String> packet(Map<String, String> m, String id) {
		Map<String, String> r = find("redpacket", "id", id);
		if (r == null || !m.get("mid").equals(r.get("mid")) || "1".equals(r.get("deleted"))) {
			throw fail("红包不存在");
		}
		return r;
	}

	/** An unpaid cash red packet of the merchant. */
	static Map<String, String> unpaid(Map<String, String> m, String id) {
		Map<String, String> r = packet(m, id);
		if (!"2".equals(r.get("project")) || "1".equals(r.get("paid"))) {
			throw fail("该红包已支付");
		}
		return r;
	}

	/** What paying the red packet takes: its name, total and the merchant's wallet balance. */
	static Map<String, Object> payInfo(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> r = unpaid(m, p.get("id"));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("name", r.get("title"));
		d.put("total", r.get("total"));
		d.put("balance", m.get("balance"));
		return ok("", d);
	}

	/**
	 * Pays a red packet. payid 2, the wallet: the payment password, then the balance must cover
	 * the total, which it loses (status 3 wrong password). payid 4 (WeChat) and 5 (third party)
	 * answer the prepay data those apps take; the packet stays unpaid until they confirm, which
	 * nothing here does.
	 */
	static Map<String, Object> doPay(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> r = unpaid(m, p.get("id"));
		String payid = p.getOrDefault("payid", "");
		Map<String, String> result = new LinkedHashMap<>();
		if ("2".equals(payid)) {
			if (m.getOrDefault("paypwd", "").isEmpty()) {
				return reply(2, "您还未设置支付密码", "");
			}
			if (p.get("paymentpwd") == null || !StubServer.md5(p.get("paymentpwd")).equals(m.get("paypwd"))) {
				return reply(3, "支付密码错误，请重新输入", "");
			}
			BigDecimal balance = new BigDecimal(m.get("balance"));
			BigDecimal total = new BigDecimal(r.get("total"));
			if (balance.compareTo(total) < 0) {
				throw fail("零钱余额不足");
			}
			m.put("balance", balance.subtract(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
			r.put("paid", "1");
			r.put("paytime", now());
			return ok("支付成功", Map.of("balance", m.get("balance")));
		} else if ("4".equals(payid)) {
			result.put("id", r.get("id"));
			result.put("appid", "wx" + m.get("mid"));
			result.put("mch_id", "1900" + m.get("mid"));
			result.put("prepay_id", "wx" + r.get("id") + System.currentTimeMillis());
			result.put("key", StubServer.md5("redpacket" + r.get("id")));
		} else if ("5".equals(payid)) {
			result.put("partner", "2088" + m.get("mid"));
			result.put("seller_id", "2088" + m.get("mid"));
			result.put("notify_url", "https://payapi.example/notify/redpacket");
			result.put("out_trade_no", "RP" + r.get("id"));
			result.put("subject", r.get("title"));
			result.put("body", r.get("title"));
			result.put("total_fee", r.get("total"));
			result.put("it_b_pay", "30m");
		} else {
			throw fail("请选择支付方式");
		}
		r.put("payid", payid);
		return ok("", Map.of("result", result));
	}

	/** A paid red packet's time and total; an unpaid one fails (still being processed). */
	static Map<String, Object> result(Map<String, String> p) {
		Map<String, String> r = packet(Accounts.merchant(p, "mid"), p.get("id"));
		if (!"1".equals(r.get("paid"))) {
			throw fail("支付处理中");
		}
		return ok("", Map.of("addtime", r.getOrDefault("paytime", r.get("addtime")), "total", r.get("total")));
	}

	/** "0" once the expiry day has passed, else "1". */
	static String timeOut(Map<String, String> r) {
		return r.get("expire_time").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? "0" : "1";
	}

	/**
	 * The merchant's records newest first, ten a page: type 0 all, 1 cash red packets (paid
	 * ones), 2 vouchers. data.page is the number of pages.
	 */
	static Map<String, Object> list(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String type = p.getOrDefault("type", "0");
		int page = p.getOrDefault("page", "1").matches("\\d+") ? Math.max(1, Integer.parseInt(p.get("page"))) : 1;
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, String> r : rows("redpacket")) {
			if (m.get("mid").equals(r.get("mid")) && !"1".equals(r.get("deleted")) && "1".equals(r.get("paid"))
					&& ("0".equals(type) || "1".equals(type) && "2".equals(r.get("project"))
							|| "2".equals(type) && "1".equals(r.get("project")))) {
				Map<String, Object> item = new LinkedHashMap<>();
				for (String k : Arrays.asList("id", "title", "type", "project", "from", "total", "out_num")) {
					item.put(k, r.get(k));
				}
				item.put("time_out", timeOut(r));
				all.add(0, item);
			}
		}
		int pages = Math.max(1, (all.size() + 9) / 10);
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("list", new ArrayList<Object>(all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10))));
		d.put("page", String.valueOf(pages));
		return ok("", d);
	}

	/** A record with its supported combos and the customers it went to. */
	static Map<String, Object> detail(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> r = packet(m, p.get("id"));
		Map<String, Object> d = new LinkedHashMap<>();
		for (String k : Arrays.asList("id", "title", "type", "project", "from", "total", "copies", "out_num", "out_monery",
				"addtime", "expire_time")) {
			d.put(k, r.get(k));
		}
		d.put("time_out", timeOut(r));
		List<Object> combo = new ArrayList<>();
		for (String id : r.getOrDefault("support", "").split(",")) {
			Map<String, String> c = find("combo", "id", id);
			if (c != null) {
				combo.add(Map.of("id", id, "name", c.get("name")));
			}
		}
		d.put("combo", combo);
		List<Object> users = new ArrayList<>();
		for (String userid : r.getOrDefault("customers", "").split(",")) {
			Map<String, String> u = find("customer", "userid", userid);
			if (u != null) {
				Map<String, String> item = new LinkedHashMap<>();
				item.put("nickname", u.get("nickname"));
				item.put("photo", u.get("photo"));
				item.put("money", r.get("money"));
				item.put("status", "0");
				users.add(item);
			}
		}
		d.put("user", users);
		return ok("", d);
	}

	static Map<String, Object> delete(Map<String, String> p) {
		Map<String, String> r = packet(Accounts.merchant(p, "mid"), p.get("id"));
		if ("2".equals(r.get("project")) && "1".equals(r.get("paid")) && "1".equals(timeOut(r))) {
			throw fail("红包尚未过期，不能删除");
		}
		r.put("deleted", "1");
		return ok("删除成功", "");
	}

	/**
	 * The merchant's customers (those with paid orders), by user id: order total, order count and
	 * the last payment time (verify_time).
	 */
	static Map<String, Map<String, Object>> clients(Map<String, String> m) {
		Map<String, Map<String, Object>> byUser = new TreeMap<>();
		for (Map<String, String> o : rows("order")) {
			if (m.get("mid").equals(o.get("mid")) && "1".equals(o.get("pay_status")) && !"1".equals(o.get("deleted"))) {
				Map<String, Object> c = byUser.computeIfAbsent(o.get("user_id"), k -> new LinkedHashMap<>());
				Map<String, String> u = find("customer", "userid", o.get("user_id"));
				c.put("id", o.get("user_id"));
				c.put("nickname", u.get("nickname"));
				c.put("photo", u.get("photo"));
				c.put("order_total", new BigDecimal((String) c.getOrDefault("order_total", "0")).add(new BigDecimal(o.get("order_total"))).toPlainString());
				c.put("total", String.valueOf(Integer.parseInt((String) c.getOrDefault("total", "0")) + 1));
				String t = (String) c.getOrDefault("verify_time", "");
				c.put("verify_time", o.get("pay_time").compareTo(t) > 0 ? o.get("pay_time") : t);
			}
		}
		return byUser;
	}

	/** Customers latest payment first, ten a page after lastid (a verify_time); count of all. */
	static Map<String, Object> customers(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String lastid = p.getOrDefault("lastid", "");
		List<Map<String, Object>> all = new ArrayList<>(clients(m).values());
		all.sort((a, b) -> ((String) b.get("verify_time")).compareTo((String) a.get("verify_time")));
		List<Object> page = new ArrayList<>();
		for (Map<String, Object> c : all) {
			if (page.size() < 10 && (lastid.isEmpty() || ((String) c.get("verify_time")).compareTo(lastid) < 0)) {
				page.add(c);
			}
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("lists", page);
		d.put("count", String.valueOf(all.size()));
		return ok("", d);
	}

	/**
	 * The pay host's order query (ps: the JSON of the signed parameters): finds the red packet of
	 * out_trade_no and answers its amount and state, unpaid until the third party confirms.
	 */
	static Map<String, Object> payHost(Map<String, String> p) {
		Matcher no = Pattern.compile("\"out_trade_no\":\"RP(\\d+)\"").matcher(p.getOrDefault("ps", ""));
		Map<String, String> r = no.find() ? find("redpacket", "id", no.group(1)) : null;
		if (r == null || !"2".equals(r.get("project"))) {
			throw fail("订单不存在");
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("out_trade_no", "RP" + r.get("id"));
		d.put("total_fee", r.get("total"));
		d.put("trade_status", "1".equals(r.get("paid")) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY");
		return ok("", d);
	}
}
