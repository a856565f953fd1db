/*
 * Stands in for the merchant backend's Shop-tab endpoints: the shop's figures and grade, the
 * customers' comments and the shop's replies, the shop's goods (combo_type 1 service items,
 * 2 car products, 3 agent products) with shelf state and order, customers, the shop account and
 * its transfer to the personal wallet, award records. Part of StubServer.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.rows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shop {

	static void register() {
		Accounts.on("api4/merchant/merchantinfo", Shop::merchantInfo);
		Accounts.on("api4/merchant/rank", Shop::rank);
		Accounts.on("api4/order/getcommentlist", Shop::commentList);
		Accounts.on("api4/order/editreplycomment", Shop::reply);
		Accounts.on("api4/combo/mycombo", Shop::mycombo);
		Accounts.on("api4/combo/combofrom", Shop::combofrom);
		Accounts.on("api4/combo/top", Shop::top);
		Accounts.on("api4/combo/comboview", Shop::comboview);
		Accounts.on("api4/combo/commentlists", Shop::commentlists);
		Accounts.on("api4/combo/combocategory", Shop::category);
		Accounts.on("api4/merchant/accountlog", Shop::accountlog);
		Accounts.on("api4/merchant/wallet", Shop::wallet);
		Accounts.on("api4/merchant/awardlog", Shop::awardlog);
		StubServer.ENDPOINTS.put("api4/merchant/pedinfo", Shop::pedinfo);
		Accounts.on("api4/merchant/getcustomerlist", Shop::customers);
		Accounts.on("api4/merchant/getcustomerdetail", Shop::customer);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static double money(String s, String what) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			throw fail("请输入正确的" + what);
		}
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	static int page(Map<String, String> p) {
		String s = p.getOrDefault("page", "1");
		return s.matches("\\d+") ? Math.max(1, Integer.parseInt(s)) : 1;
	}

	/** The shop's rating: the mean of its service, attitude and integrity scores with one decimal ("0.0" without). */
	static String favorable(Map<String, String> m) {
		double sum = 0;
		for (String k : Arrays.asList("service_point", "taidu_point", "chengxin_point")) {
			sum += m.getOrDefault(k, "").isEmpty() ? 0 : Double.parseDouble(m.get(k));
		}
		return String.format("%.1f", sum / 3);
	}

	/** The figures of the dashboard and account: the merchant as login returns it. */
	static Map<String, Object> merchantInfo(Map<String, String> p) {
		return ok("", Accounts.info(Accounts.merchant(p, "mid")));
	}

	/**
	 * The grade (rankid), each grade's upgrade tasks (a task is done, status 1, when the
	 * merchant's deals reach its need) and the team: merchants of the same city by turnover.
	 */
	static Map<String, Object> rank(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		int deals = Integer.parseInt(m.get("ordernum"));
		Map<String, List<Object>> tasks = new LinkedHashMap<>();
		for (Map<String, String> g : rows("grade")) {
			Map<String, String> t = new LinkedHashMap<>();
			t.put("condition", g.get("condition"));
			t.put("status", deals >= Integer.parseInt(g.get("need")) ? "1" : "0");
			tasks.computeIfAbsent(g.get("title"), k -> new ArrayList<>()).add(t);
		}
		List<Object> description = new ArrayList<>();
		for (Map.Entry<String, List<Object>> e : tasks.entrySet()) {
			description.add(Map.of("title", e.getKey(), "item", e.getValue()));
		}
		List<Map<String, String>> team = new ArrayList<>();
		for (Map<String, String> o : rows("merchant")) {
			if (m.get("city").equals(o.get("city")) && !o.getOrDefault("businessname", "").isEmpty()) {
				team.add(Map.of("mid", o.get("mid"), "businessname", o.get("businessname"), "turnover",
						o.getOrDefault("total_goods_turnover", "0.00")));
			}
		}
		team.sort(Comparator.comparingDouble((Map<String, String> t) -> -Double.parseDouble(t.get("turnover"))));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("rankid", m.get("rankid"));
		d.put("rankname", m.get("rankname"));
		d.put("description", description);
		d.put("team", team);
		return ok("", d);
	}

	/** A comment as the lists show it, with its customer and what was bought. */
	static Map<String, Object> comment(Map<String, String> c) {
		Map<String, Object> r = new LinkedHashMap<>(c);
		Map<String, String> u = find("customer", "userid", c.get("userid"));
		r.put("nickname", u.get("nickname"));
		r.put("photo", u.get("photo"));
		r.put("rank", u.getOrDefault("rank", "1"));
		// status 0 not yet answered, 1 answered, as the order's comment
		r.put("status", c.getOrDefault("feedback", "").isEmpty() ? "0" : "1");
		r.put("images", c.getOrDefault("images", "").isEmpty() ? List.of() : Arrays.asList(c.get("images").split(",")));
		Map<String, String> combo = find("combo", "id", c.get("combo_id"));
		r.put("name", combo == null ? "" : combo.get("name"));
		Map<String, String> m = find("merchant", "mid", c.get("mid"));
		r.put("businessname", m.get("businessname"));
		return r;
	}

	/** The shop's comments newest first, ten a page: type 0 waiting for a reply, 1 replied. */
	static Map<String, Object> commentList(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		boolean replied = "1".equals(p.get("type"));
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> c : rows("comment")) {
			if (m.get("mid").equals(c.get("mid")) && replied != c.getOrDefault("feedback", "").isEmpty()) {
				found.add(c);
			}
		}
		found.sort((a, b) -> b.get("comment_time").compareTo(a.get("comment_time")));
		List<Object> list = new ArrayList<>();
		int from = (page(p) - 1) * 10;
		for (int i = from; i < Math.min(from + 10, found.size()); i++) {
			list.add(comment(found.get(i)));
		}
		return ok("", list);
	}

	/** The shop answers the comment of its order order_id, once. */
	static Map<String, Object> reply(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> c = find("comment", "order_id", p.get("order_id"));
		if (c == null || !m.get("mid").equals(c.get("mid"))) {
			throw fail("评论不存在");
		}
		if (!c.getOrDefault("feedback", "").isEmpty()) {
			throw fail("该评论已回复");
		}
		String text = p.getOrDefault("feedback", "").trim();
		if (text.isEmpty()) {
			throw fail("请输入回复内容");
		}
		c.put("feedback", text);
		c.put("feed_time", now());
		return ok("回复成功", comment(c));
	}

	/** The merchant's good id of combo_type, or a fail. */
	static Map<String, String> combo(Map<String, String> m, String id) {
		Map<String, String> c = find("combo", "id", id);
		if (c == null || !m.get("mid").equals(c.get("mid"))) {
			throw fail("商品不存在");
		}
		return c;
	}

	/** Where the stand-in serves images: a path without a host (a seed row's, or one the app cut) is under it. */
	static final String IMAGES = "http://src.shop.example/media/";

	static String image(String path) {
		return path.isEmpty() || path.startsWith("http") ? path : IMAGES + path.replaceFirst("^/", "");
	}

	/** A good as the lists and forms read it: ad_img, content (text/img) and tags as arrays, images as addresses. */
	static Map<String, Object> view(Map<String, String> c) {
		Map<String, Object> r = new LinkedHashMap<>(c);
		List<String> images = new ArrayList<>();
		for (String img : c.getOrDefault("ad_img", "").isEmpty() ? new String[0] : c.get("ad_img").split(",")) {
			images.add(image(img));
		}
		r.put("ad_img", images);
		List<Object> content = new ArrayList<>();
		for (String part : c.getOrDefault("content", "").split("\\|")) {
			if (!part.isEmpty()) {
				String[] ti = part.split("~", -1);
				content.add(Map.of("text", ti[0], "img", image(ti.length > 1 ? ti[1] : "")));
			}
		}
		r.put("content", content);
		// the edit form reads its category and sub-category ids as sid ("first,second")
		r.put("sid", c.getOrDefault("contentid", ""));
		Map<String, String> cat = find("category", "id", c.getOrDefault("contentid", "").split(",")[0]);
		r.put("servername", cat == null ? "" : cat.get("category"));
		// the car models it fits by name (brand and model), after 适用车型
		List<String> models = new ArrayList<>();
		for (String id : c.getOrDefault("modelid", "").split(",")) {
			Map<String, String> model = find("carmodel", "id", id);
			if (model != null) {
				models.add(model.get("brand") + model.get("model"));
			}
		}
		r.put("model", String.join(",", models));
		int n = 0;
		for (Map<String, String> x : rows("comment")) {
			n += c.get("id").equals(x.get("combo_id")) ? 1 : 0;
		}
		r.put("count_comment", String.valueOf(n));
		return r;
	}

	/**
	 * The merchant's goods of combo_type with status (1 on shelf, 0 off), pinned (sort) first,
	 * then newest, ten after lastid; total the sales of that list. With id: that good for the edit
	 * forms, its cover (ad_img) one address.
	 */
	static Map<String, Object> mycombo(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		if (p.containsKey("id")) {
			Map<String, Object> r = view(combo(m, p.get("id")));
			r.put("ad_img", ((List<?>) r.get("ad_img")).isEmpty() ? "" : ((List<?>) r.get("ad_img")).get(0));
			return ok("", r);
		}
		String type = p.getOrDefault("combo_type", "1"), status = p.getOrDefault("status", "1");
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> c : rows("combo")) {
			if (m.get("mid").equals(c.get("mid")) && type.equals(c.get("combo_type")) && status.equals(c.get("status"))) {
				found.add(c);
			}
		}
		found.sort(Comparator.comparingInt((Map<String, String> c) -> -Integer.parseInt(c.get("sort")))
				.thenComparing(c -> -Long.parseLong(c.get("id"))));
		int from = 0;
		for (int i = 0; i < found.size(); i++) {
			from = found.get(i).get("id").equals(p.get("lastid")) ? i + 1 : from;
		}
		double sales = 0;
		List<Object> list = new ArrayList<>();
		for (int i = 0; i < found.size(); i++) {
			sales += Double.parseDouble(found.get(i).get("sale")) * Double.parseDouble(found.get(i).get("sell_price"));
			if (i >= from && i < from + 10) {
				list.add(view(found.get(i)));
			}
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("data", list);
		d.put("total", money(sales));
		d.put("isadd", "2".equals(m.get("auth")) ? "1" : "0");
		d.put("info", "");
		return ok("", d);
	}

	/** Fields the add/edit forms send, besides the arrays ad_img[i], contentid[i], modelid[i], brandid[i]. */
	static final List<String> FIELDS = Arrays.asList("name", "details", "original_price", "sell_price", "support_pay",
			"valid_date", "city", "settlementprice", "status", "ad_img");

	/**
	 * action add: a new good (certified merchants only; a name and prices, the sale price at most
	 * the original); del: removes it; any other action changes the fields sent (status shelves or
	 * unshelves).
	 */
	static Map<String, Object> combofrom(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String action = p.getOrDefault("action", "");
		if ("del".equals(action)) {
			rows("combo").remove(combo(m, p.get("id")));
			return ok("删除成功", "");
		}
		Map<String, String> c;
		if ("add".equals(action)) {
			if (!"2".equals(m.get("auth"))) {
				throw fail("请先完成商家认证");
			}
			c = new LinkedHashMap<>();
			int id = 7000;
			for (Map<String, String> x : rows("combo")) {
				id = Math.max(id, Integer.parseInt(x.get("id")));
			}
			c.put("id", String.valueOf(id + 1));
			c.put("mid", m.get("mid"));
			c.put("combo_type", p.getOrDefault("combo_type", "1"));
			c.put("status", "1");
			c.put("sort", "0");
			c.put("sale", "0");
			c.put("support_pay", "1");
			c.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
		} else {
			c = new LinkedHashMap<>(combo(m, p.get("id")));
		}
		for (String k : FIELDS) {
			if (p.containsKey(k)) {
				c.put(k, p.get(k));
			}
		}
		for (String k : Arrays.asList("ad_img", "contentid", "modelid", "brandid")) {
			List<String> values = new ArrayList<>();
			for (int i = 0; p.containsKey(k + "[" + i + "]"); i++) {
				values.add(p.get(k + "[" + i + "]"));
			}
			if (!values.isEmpty()) {
				c.put(k, String.join(",", values));
			}
		}
		StringBuilder content = new StringBuilder();
		for (int i = 0; p.containsKey("content[text" + i + "]") || p.containsKey("content[img" + i + "]"); i++) {
			content.append(i == 0 ? "" : "|").append(p.getOrDefault("content[text" + i + "]", "")).append('~')
					.append(p.getOrDefault("content[img" + i + "]", ""));
		}
		if (content.length() > 0) {
			c.put("content", content.toString());
		}
		if (c.getOrDefault("name", "").isBlank()) {
			throw fail("请填写名称");
		}
		if (money(c.getOrDefault("sell_price", ""), "价格") > money(c.getOrDefault("original_price", ""), "价格")) {
			throw fail("优惠价不能高于原价");
		}
		c.put("updatetime", String.valueOf(System.currentTimeMillis() / 1000));
		if ("add".equals(action)) {
			rows("combo").add(c);
		} else {
			combo(m, p.get("id")).putAll(c);
		}
		return ok("add".equals(action) ? "添加成功" : "保存成功", view(c));
	}

	/** Pins the good: it goes first in its list. */
	static Map<String, Object> top(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> c = combo(m, p.get("id"));
		int max = 0;
		for (Map<String, String> x : rows("combo")) {
			max = Math.max(max, Integer.parseInt(x.getOrDefault("sort", "0")));
		}
		c.put("sort", String.valueOf(max + 1));
		return ok("置顶成功", "");
	}

	/** One good with its shop, its comments (newest first) and the shop's figures. */
	static Map<String, Object> comboview(Map<String, String> p) {
		Map<String, String> c = find("combo", "id", p.get("id"));
		if (c == null) {
			throw fail("商品不存在");
		}
		Map<String, String> m = find("merchant", "mid", c.get("mid"));
		Map<String, Object> r = view(c);
		for (String k : Arrays.asList("businessname", "address", "auth")) {
			r.put(k, m.get(k));
		}
		r.put("favorable", favorable(m));
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> x : rows("comment")) {
			if (c.get("id").equals(x.get("combo_id"))) {
				found.add(x);
			}
		}
		found.sort((a, b) -> b.get("comment_time").compareTo(a.get("comment_time")));
		List<Map<String, Object>> comments = new ArrayList<>();
		for (Map<String, String> x : found) {
			comments.add(comment(x));
		}
		r.put("comment", comments);
		// the service-combo and car-product details read the newest comment at the top level (status 0 when none)
		Map<String, Object> newest = comments.isEmpty() ? Map.of("status", "0") : comments.get(0);
		for (String k : Arrays.asList("status", "comment_time", "contents", "photo", "nickname", "feed_time", "feedback")) {
			r.put(k, newest.getOrDefault(k, ""));
		}
		r.put("detail_url", "http://www.merchant-api.example/home/config/preview?code=ServiceHelp");
		if ("2".equals(c.get("combo_type"))) {
			// the car product's detail puts its image host before ad_img (one) and each content img: paths
			r.put("ad_img", path(c.getOrDefault("ad_img", "").split(",")[0]));
			List<Object> content = new ArrayList<>();
			for (Object part : (List<?>) r.get("content")) {
				content.add(Map.of("text", ((Map<?, ?>) part).get("text"), "img", path((String) ((Map<?, ?>) part).get("img"))));
			}
			r.put("content", content);
		}
		return ok("", r);
	}

	/** An image address's path under the stand-in's image host (/media), as a path without a host is. */
	static String path(String image) {
		return image.replaceFirst("^https?://[^/]+/media", "");
	}

	/**
	 * A good's comments (a goods-centre product's: those its details list, goodsqa, answered by its
	 * supplier): type 0 good (4-5 points), 1 middle (3), 2 bad (1-2), as the comment tabs ask; ten after last_id.
	 */
	static Map<String, Object> commentlists(Map<String, String> p) {
		Map<String, String> c = find("combo", "id", p.get("id")), g = find("product", "id", p.get("id"));
		if (c == null && g == null) {
			throw fail("商品不存在");
		}
		String type = p.getOrDefault("type", "0");
		int good = 0, middle = 0, bad = 0;
		List<Object> list = new ArrayList<>();
		boolean after = !p.getOrDefault("last_id", "0").matches("[1-9]\\d*");
		for (Map<String, String> x : c != null ? rows("comment") : rows("goodsqa")) {
			if (!p.get("id").equals(x.get(c != null ? "combo_id" : "goodsid"))) {
				continue;
			}
			int point = Integer.parseInt(x.get("point"));
			String kind = point >= 4 ? "0" : point == 3 ? "1" : "2";
			good += point >= 4 ? 1 : 0;
			middle += point == 3 ? 1 : 0;
			bad += point <= 2 ? 1 : 0;
			if (after && list.size() < 10 && type.equals(kind)) {
				Map<String, Object> r = c != null ? comment(x) : new LinkedHashMap<>(x);
				r.computeIfAbsent("businessname", k -> g.get("suppliername"));
				// a comment's id, the cursor that last_id gives back, is its order's
				r.put("id", x.getOrDefault("order_id", ""));
				list.add(r);
			}
			after |= p.getOrDefault("last_id", "").equals(x.get("order_id"));
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("list", list);
		d.put("count_good", String.valueOf(good));
		d.put("count_middle", String.valueOf(middle));
		d.put("count_bad", String.valueOf(bad));
		return ok("", d);
	}

	/** The categories of combo_type with their sub-categories (content). */
	static Map<String, Object> category(Map<String, String> p) {
		String type = p.getOrDefault("combo_type", "0");
		List<Object> list = new ArrayList<>();
		for (Map<String, String> c : rows("category")) {
			if (c.get("parent").equals("0") && type.equals(c.get("combo_type"))) {
				List<Object> subs = new ArrayList<>();
				for (Map<String, String> s : rows("category")) {
					if (c.get("id").equals(s.get("parent"))) {
						subs.add(Map.of("id", s.get("id"), "contentname", s.get("category")));
					}
				}
				list.add(Map.of("id", c.get("id"), "category", c.get("category"), "content", subs));
			}
		}
		return ok("", list);
	}

	/** The shop account's movements newest first, ten with addtime before lasttime ("0" first page). */
	static Map<String, Object> accountlog(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String lt = p.getOrDefault("lasttime", "0");
		long last = lt.matches("\\d+") ? Long.parseLong(lt) : 0;
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> a : rows("accountlog")) {
			if (m.get("mid").equals(a.get("mid")) && (last == 0 || Long.parseLong(a.get("addtime")) < last)) {
				found.add(a);
			}
		}
		found.sort((a, b) -> Long.compare(Long.parseLong(b.get("addtime")), Long.parseLong(a.get("addtime"))));
		return ok("", new ArrayList<Object>(found.subList(0, Math.min(10, found.size()))));
	}

	/** Moves amount of the shop balance (type 1) or MT (type 2) to the personal wallet. */
	static Map<String, Object> wallet(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String type = p.getOrDefault("type", "");
		String field = "1".equals(type) ? "balance" : "2".equals(type) ? "mt" : null;
		if (field == null) {
			throw fail("转出类型错误");
		}
		double amount = money(p.get("amount"), "金额");
		double have = Double.parseDouble(m.get(field));
		if (amount <= 0) {
			throw fail("请输入正确的金额");
		}
		if (amount > have) {
			throw fail("1".equals(type) ? "余额不足" : "MT不足");
		}
		m.put(field, money(have - amount));
		if ("1".equals(type)) {
			m.put("amount", m.get("balance"));
		}
		m.put("purse", money(Double.parseDouble(m.getOrDefault("purse", "0")) + amount));
		Map<String, String> log = new LinkedHashMap<>();
		long t = System.currentTimeMillis() / 1000;
		log.put("id", String.valueOf(rows("accountlog").size() + 1));
		log.put("mid", m.get("mid"));
		log.put("type", "2");
		log.put("amount", "-" + money(amount));
		log.put("note", "1".equals(type) ? "转入个人钱包" : "MT转入个人钱包");
		log.put("addtime", String.valueOf(t));
		log.put("time", now());
		rows("accountlog").add(log);
		return ok("转出成功", Map.of("balance", m.get("balance"), "mt", m.get("mt")));
	}

	/** The merchant's award and credit records newest first, ten with id below lastid. */
	static Map<String, Object> awardlog(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String lid = p.getOrDefault("lastid", "0");
		long last = lid.matches("\\d+") ? Long.parseLong(lid) : 0;
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> a : rows("award")) {
			if (m.get("mid").equals(a.get("mid")) && (last == 0 || Long.parseLong(a.get("id")) < last)) {
				found.add(a);
			}
		}
		found.sort((a, b) -> Long.compare(Long.parseLong(b.get("id")), Long.parseLong(a.get("id"))));
		return ok("", new ArrayList<Object>(found.subList(0, Math.min(10, found.size()))));
	}

	/**
	 * The merchant's résumé page (shop, grade, deals, rating, award records); without the
	 * merchant's current login token a page whose link goes to login.
	 */
	static Map<String, Object> pedinfo(Map<String, String> p) {
		Map<String, String> m = find("merchant", "mid", p.get("mid"));
		StringBuilder body = new StringBuilder();
		if (m == null || m.get("logintoken") == null || !m.get("logintoken").equals(p.get("logintoken"))) {
			body.append("<p><a href=\"http://www.shop.example/api4/merchant/login\">请重新登录</a></p>");
		} else {
			body.append("<h3>").append(m.get("businessname")).append("</h3><p>").append(m.get("rankname"))
					.append("</p><p>成交 ").append(m.get("ordernum")).append(" 单，评分 ").append(favorable(m))
					.append("</p><ul>");
			for (Map<String, String> a : rows("award")) {
				if (m.get("mid").equals(a.get("mid"))) {
					body.append("<li>").append(a.get("awardname")).append("：").append(a.get("content")).append("</li>");
				}
			}
			body.append("</ul>");
		}
		return Map.of("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>商家简历</title></head><body>" + body
				+ "</body></html>");
	}

	/** The customer userid's paid orders with merchant m (not deleted), newest first. */
	static List<Map<String, String>> orders(Map<String, String> m, String userid) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : rows("order")) {
			if (m.get("mid").equals(o.get("mid")) && userid.equals(o.get("user_id")) && "1".equals(o.get("pay_status"))
					&& !"1".equals(o.get("deleted"))) {
				list.add(o);
			}
		}
		list.sort((a, b) -> b.get("create_time").compareTo(a.get("create_time")));
		return list;
	}

	/** One customer's figures: id, nickname, photo, order count (total), spent (order_total), last (verify_time). */
	static Map<String, Object> customerRow(Map<String, String> m, Map<String, String> u, List<Map<String, String>> os) {
		double spent = 0;
		for (Map<String, String> o : os) {
			spent += Double.parseDouble(o.get("order_total"));
		}
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("id", u.get("userid"));
		r.put("nickname", u.get("nickname"));
		r.put("photo", u.get("photo"));
		r.put("total", String.valueOf(os.size()));
		r.put("order_total", money(spent));
		r.put("verify_time", os.get(0).get("create_time"));
		return r;
	}

	/** The shop's customers (who paid an order) sorted by order (verify_time, total, order_total) and sort (ASC/DESC), ten a page. */
	static Map<String, Object> customers(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String key = p.getOrDefault("order", "verify_time");
		if (!Arrays.asList("verify_time", "total", "order_total").contains(key)) {
			throw fail("排序方式错误");
		}
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, String> u : rows("customer")) {
			List<Map<String, String>> os = orders(m, u.get("userid"));
			if (!os.isEmpty()) {
				found.add(customerRow(m, u, os));
			}
		}
		Comparator<Map<String, Object>> by = "verify_time".equals(key)
				? Comparator.comparing(r -> (String) r.get(key))
				: Comparator.comparingDouble(r -> Double.parseDouble((String) r.get(key)));
		found.sort("ASC".equalsIgnoreCase(p.get("sort")) ? by : by.reversed());
		int from = (page(p) - 1) * 10;
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("lists", new ArrayList<Object>(found.subList(Math.min(from, found.size()), Math.min(from + 10, found.size()))));
		d.put("count", String.valueOf(found.size()));
		d.put("total_page", String.valueOf((found.size() + 9) / 10));
		return ok("", d);
	}

	/** One customer with the orders (id, order_no, create_time, order_total, name) after lastid. */
	static Map<String, Object> customer(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> u = find("customer", "userid", p.get("userid"));
		List<Map<String, String>> os = u == null ? List.of() : orders(m, u.get("userid"));
		if (os.isEmpty()) {
			throw fail("客户不存在");
		}
		Map<String, Object> d = customerRow(m, u, os);
		boolean after = !p.getOrDefault("lastid", "0").matches("[1-9]\\d*");
		List<Object> lists = new ArrayList<>();
		for (Map<String, String> o : os) {
			if (after && lists.size() < 10) {
				List<Map<String, String>> goods = Orders.goods(o);
				lists.add(Map.of("id", o.get("order_id"), "order_no", o.get("order_code"), "create_time", o.get("create_time"),
						"order_total", o.get("order_total"), "name", goods.isEmpty() ? "" : goods.get(0).get("name")));
			}
			after |= o.get("order_id").equals(p.get("lastid"));
		}
		d.put("lists", lists);
		return ok("", d);
	}
}
