/*
 * Stands in for the merchant backend's Order-tab endpoints: the merchant's service orders (list,
 * detail, delete, refund) and the consumption codes it verifies, the demand orders (lapsed ones
 * with their count; confirm, request done, reply to the comment), the customer's phone for the
 * chat. Part of StubServer.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.rows;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Orders {

	@SuppressWarnings("unchecked")
	static void register() {
		Accounts.on("api4/order/getorderlist", Orders::list);
		Accounts.on("api4/order/getorderdetailbyorderid", Orders::detail);
		Accounts.on("api4/order/delorderbyvendor", Orders::delete);
		Accounts.on("api4/order/verifycode", Orders::verify);
		Accounts.on("api4/order/refundaction", Orders::refund);
		Accounts.on("api4/demand/getdemandlist", Orders::demands);
		Accounts.on("api4/public/uploadimage", Orders::upload);
		Accounts.on("api4/demand/merchantconfirm", Orders::merchantConfirm);
		Accounts.on("api4/demand/request", Orders::request);
		Accounts.on("api4/demand/replycomment", Orders::replyComment);
		Accounts.on("api4/order/callphone", Orders::callPhone);
		// Certification step 2 (the photos) is answered here, the other steps by Accounts.doauth.
		StubServer.Endpoint auth = StubServer.ENDPOINTS.get("api4/merchant/doauth");
		StubServer.ENDPOINTS.put("api4/merchant/doauth", p -> "2".equals(p.get("step")) ? certify(p) : auth.handle(p));
		// One demand (did alone) is also read by the demand-order detail: Work's answer gets its fields.
		StubServer.Endpoint one = StubServer.ENDPOINTS.get("api4/demand/getlist");
		StubServer.ENDPOINTS.put("api4/demand/getlist", p -> {
			Map<String, Object> r = one.handle(p);
			if (r.get("data") instanceof Map) {
				asOrder((Map<String, Object>) r.get("data"), p.get("mid"));
			}
			return r;
		});
	}

	/** The demand order's fields read from its comment (commentid: the commented order). */
	static final Map<String, String> COMMENT = Map.of("content", "contents", "commentid", "order_id", "commenttime",
			"comment_time", "replycomment", "feedback", "replytime", "feed_time", "integrityindex", "point",
			"servicequality", "point", "attitude", "point");

	/**
	 * A demand (Work.demand) to merchant mid as the demand-order screens read it. status: 1 to respond,
	 * 2 responded, 7 done, 9 closed (lapsed); once the customer confirmed the merchant, the push's stage:
	 * 3 to confirm, 4 serving, 5 waiting for the customer to confirm it done, 6 to comment, 8 commented.
	 */
	static Map<String, Object> asOrder(Map<String, Object> d, String mid) {
		Map<String, String> u = find("customer", "userid", (String) d.get("userid"));
		Map<String, String> o = find("order", "order_id", (String) d.get("order_id"));
		d.put("status", Map.of("1", "1", "2", "2", "4", "7", "5", "9").get(d.get("pushstatus")));
		Map<String, String> mine = Map.of();
		for (Map<String, String> push : rows("push")) {
			if (push.get("mid").equals(mid) && push.get("did").equals(d.get("did")) && push.containsKey("stage")) {
				d.put("status", push.get("stage"));
				mine = push;
			}
		}
		Map<String, String> c = o == null ? null : find("comment", "order_id", o.get("order_id"));
		d.put("orderid", d.get("order_id"));
		d.put("ordernumber", o == null ? "" : o.get("order_code"));
		d.put("name", d.get("nickname"));
		d.put("mobile", u.get("mobile"));
		d.put("source", "2");
		d.put("isweixin", "0");
		for (String k : Arrays.asList("content", "ranking", "commentid", "integrityindex", "servicequality", "attitude",
				"replycomment", "commenttime", "replytime")) {
			d.put(k, c == null || !COMMENT.containsKey(k) ? "" : c.getOrDefault(COMMENT.get(k), ""));
		}
		// The merchant's confirm and the customer's "complete", as their pushes recorded them.
		d.put("confirmtime", mine.getOrDefault("confirmtime", ""));
		d.put("servicecompletetime", mine.getOrDefault("servicecompletetime", ""));
		return d;
	}

	/** The merchant's order order_id, not deleted, or a fail. */
	static Map<String, String> order(Map<String, String> m, String orderId) {
		Map<String, String> o = find("order", "order_id", orderId);
		if (o == null || !m.get("mid").equals(o.get("mid")) || "1".equals(o.get("deleted"))) {
			throw fail("订单不存在");
		}
		return o;
	}

	static List<Map<String, String>> goods(Map<String, String> o) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> g : rows("goods")) {
			if (o.get("order_id").equals(g.get("order_id"))) {
				list.add(g);
			}
		}
		return list;
	}

	/**
	 * The order with its buyer and goods (order_list). order_status: 1 unpaid, 2 paid, 3 waiting
	 * for the buyer's comment, 4 done, 5 closed, 6 refunding, 7 refunded, 8 refund refused.
	 */
	static Map<String, Object> view(Map<String, String> o) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : o.entrySet()) {
			if (!Arrays.asList("mid", "did", "deleted").contains(e.getKey())) {
				r.put(e.getKey(), e.getValue());
			}
		}
		Map<String, String> u = find("customer", "userid", o.get("user_id"));
		r.put("nickname", u.get("nickname"));
		r.put("photo", u.get("photo"));
		r.put("mobile", u.get("mobile"));
		List<Object> items = new ArrayList<>();
		int num = 0;
		for (Map<String, String> g : goods(o)) {
			Map<String, Object> item = new LinkedHashMap<>(g);
			item.remove("order_id");
			item.remove("pending");
			Map<String, String> c = find("comment", "order_id", o.get("order_id"));
			if ("1".equals(o.get("comment_status")) && c != null) {
				item.put("comment", comment(c));
			}
			items.add(item);
			num += Integer.parseInt(g.get("goods_nums"));
		}
		r.put("num", String.valueOf(num));
		r.put("order_list", items);
		return r;
	}

	/**
	 * Newest first, ten at a time after last_id (list) with the count of pages of all of them
	 * (page); type "0" all, else an order_status.
	 */
	static Map<String, Object> list(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String type = p.getOrDefault("type", "0");
		String lastId = p.getOrDefault("last_id", "");
		long last = lastId.matches("\\d+") ? Long.parseLong(lastId) : 0;
		List<Map<String, String>> found = new ArrayList<>();
		int all = 0;
		for (Map<String, String> o : rows("order")) {
			if (m.get("mid").equals(o.get("mid")) && !"1".equals(o.get("deleted"))
					&& ("0".equals(type) || type.isEmpty() || type.equals(o.get("order_status")))) {
				all++;
				if (last == 0 || Long.parseLong(o.get("order_id")) < last) {
					found.add(o);
				}
			}
		}
		found.sort((a, b) -> Long.compare(Long.parseLong(b.get("order_id")), Long.parseLong(a.get("order_id"))));
		List<Object> page = new ArrayList<>();
		for (Map<String, String> o : found.subList(0, Math.min(10, found.size()))) {
			page.add(view(o));
		}
		return ok("", Map.of("list", page, "page", String.valueOf((all + 9) / 10)));
	}

	static Map<String, Object> detail(Map<String, String> p) {
		return ok("", view(order(Accounts.merchant(p, "mid"), p.get("order_id"))));
	}

	/** Only a finished, closed or refunded order can leave the merchant's list. */
	static Map<String, Object> delete(Map<String, String> p) {
		Map<String, String> o = order(Accounts.merchant(p, "mid"), p.get("order_id"));
		if (!Arrays.asList("4", "5", "7").contains(o.get("order_status"))) {
			throw fail("该订单尚未完成，不能删除");
		}
		o.put("deleted", "1");
		return ok("删除成功", "");
	}

	/**
	 * A consumption code of a paid order of the merchant (of order_id when given). The first call
	 * checks it and answers type 1 with the order; the next one consumes it (type 2, info shown).
	 * When every code of the order is used the order waits for the buyer's comment.
	 */
	static Map<String, Object> verify(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> g = null;
		for (Map<String, String> x : rows("goods")) {
			Map<String, String> o = find("order", "order_id", x.get("order_id"));
			if (x.get("verify_number").equals(p.get("verify_number")) && m.get("mid").equals(o.get("mid"))
					&& (p.get("order_id") == null || p.get("order_id").equals(o.get("order_id")))) {
				g = x;
			}
		}
		if (g == null) {
			throw fail("核销码不存在");
		}
		Map<String, String> o = order(m, g.get("order_id"));
		if ("1".equals(g.get("verify_status"))) {
			throw fail("该核销码已于" + g.get("verify_time") + "使用");
		}
		if (!"2".equals(o.get("order_status"))) {
			throw fail("该订单当前不能核销");
		}
		if (!"1".equals(g.get("pending"))) {
			g.put("pending", "1");
			Map<String, Object> data = view(o);
			data.put("type", "1");
			return ok("核销码有效", data);
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		g.put("pending", "0");
		g.put("verify_status", "1");
		g.put("verify_time", now);
		boolean all = true;
		for (Map<String, String> x : goods(o)) {
			all &= "1".equals(x.get("verify_status"));
		}
		if (all) {
			o.put("order_status", "3");
			o.put("verify_status", "1");
			o.put("completion_time", now);
		}
		return ok("核销成功", Map.of("type", "2", "order_id", o.get("order_id")));
	}

	/** The customer's comment on an order as the order detail shows it; status 1 once answered. */
	static Map<String, Object> comment(Map<String, String> c) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("id", c.get("order_id"));
		r.put("point", c.get("point"));
		r.put("service_point", c.getOrDefault("service_point", c.get("point")));
		r.put("taidu_point", c.getOrDefault("taidu_point", c.get("point")));
		r.put("chengxin_point", c.getOrDefault("chengxin_point", c.get("point")));
		r.put("contents", c.get("contents"));
		r.put("comment_time", c.get("comment_time"));
		r.put("feedback", c.getOrDefault("feedback", ""));
		r.put("feed_time", c.getOrDefault("feed_time", ""));
		r.put("status", c.getOrDefault("feedback", "").isEmpty() ? "0" : "1");
		return r;
	}

	/** The merchant agrees to the refund the buyer asked for: the order is refunded. */
	static Map<String, Object> refund(Map<String, String> p) {
		Map<String, String> o = order(Accounts.merchant(p, "mid"), p.get("order_id"));
		if (!"6".equals(o.get("order_status"))) {
			throw fail("该订单没有待处理的退款");
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		o.put("order_status", "7");
		for (Map<String, String> g : goods(o)) {
			g.put("dispose_time", now);
		}
		return ok("退款成功", "");
	}

	/**
	 * The demands pushed to the merchant as demand orders, ten after the did id ("0" first): type 6
	 * the lapsed ones, else flag ("0" all, else a pushstatus) filters. invalid_number counts the
	 * lapsed ones.
	 */
	static Map<String, Object> demands(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String flag = p.getOrDefault("flag", "0");
		boolean lapsed = "6".equals(p.get("type"));
		boolean after = !p.getOrDefault("id", "0").matches("[1-9]\\d*");
		int invalid = 0;
		List<Object> list = new ArrayList<>();
		for (Map<String, String> push : rows("push")) {
			if (!push.get("mid").equals(m.get("mid")) || "1".equals(push.get("deleted"))) {
				continue;
			}
			String ps = push.get("pushstatus");
			invalid += "5".equals(ps) ? 1 : 0;
			if (after && list.size() < 10 && (lapsed ? "5".equals(ps) : "0".equals(flag) || flag.equals(ps))) {
				list.add(asOrder(Work.demand(m, push), m.get("mid")));
			}
			after |= push.get("did").equals(p.get("id"));
		}
		return ok("", Map.of("invalid_number", String.valueOf(invalid), "data", list));
	}

	/**
	 * A picture the logged-in merchant uploads (multipart, any file field) for a use (type): kept,
	 * answered with the address it is shown at (data).
	 */
	static Map<String, Object> upload(Map<String, String> p) {
		Map<String, String> m = find("merchant", "logintoken", p.get("logintoken"));
		if (p.get("logintoken") == null || m == null) {
			throw fail("登录已失效，请重新登录");
		}
		String field = null;
		for (String k : p.keySet()) {
			field = k.endsWith(".filename") ? k.substring(0, k.length() - 9) : field;
		}
		if (field == null || p.get(field).isEmpty()) {
			throw fail("请选择图片");
		}
		if (p.getOrDefault("type", "").isEmpty()) {
			throw fail("图片类型错误");
		}
		String url = "http://src.shop.example/media/upload/" + p.get("type") + "/" + m.get("mid") + "_"
				+ (rows("image").size() + 1) + ".jpg";
		rows("image").add(new LinkedHashMap<>(Map.of("mid", m.get("mid"), "type", p.get("type"), "url", url,
				"size", String.valueOf(p.get(field).length()))));
		// served back at its address
		byte[] bytes = p.get(field).getBytes(StandardCharsets.ISO_8859_1);
		StubServer.ENDPOINTS.put(url.substring(url.indexOf('/', 7) + 1), q -> Map.of("file", bytes));
		return ok("上传成功", url);
	}

	/**
	 * Certification step 2: one photo (photo[i], uploaded by the merchant as type 2) for each
	 * document asked (aid[i]); kept with the type, the merchant is then in review (auth 1).
	 */
	static Map<String, Object> certify(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		if ("2".equals(m.get("auth")) || "1".equals(m.get("auth"))) {
			throw fail("已提交认证，无需重复提交");
		}
		List<String> aids = new ArrayList<>(), photos = new ArrayList<>();
		for (int i = 0; p.containsKey("aid[" + i + "]"); i++) {
			aids.add(p.get("aid[" + i + "]"));
		}
		for (int i = 0; p.containsKey("photo[" + i + "]"); i++) {
			Map<String, String> img = find("image", "url", p.get("photo[" + i + "]"));
			if (img == null || !m.get("mid").equals(img.get("mid")) || !"2".equals(img.get("type"))) {
				throw fail("认证照片无效，请重新上传");
			}
			photos.add(img.get("url"));
		}
		if (aids.isEmpty() || aids.size() != photos.size()) {
			throw fail("请上传完整的认证照片");
		}
		rows("certification").add(new LinkedHashMap<>(Map.of("mid", m.get("mid"), "type", p.getOrDefault("type", ""),
				"aid", String.join(",", aids), "photo", String.join(",", photos))));
		m.put("auth", "1");
		return ok("提交成功，请等待审核", "");
	}

	/** The merchant's order of demand did, or null. */
	static Map<String, String> demandOrder(Map<String, String> m, String did) {
		Map<String, String> o = null;
		for (Map<String, String> x : rows("order")) {
			o = did.equals(x.get("did")) && m.get("mid").equals(x.get("mid")) ? x : o;
		}
		return o;
	}

	/**
	 * The merchant confirms a demand whose customer confirmed it (stage 3): its order (made now if the
	 * merchant had none) goes into service (4). Answers the order's id.
	 */
	static Map<String, Object> merchantConfirm(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> push = Work.push(m.get("mid"), p.get("did"));
		if (!"3".equals(push.get("stage"))) {
			throw fail("客户尚未确认该需求");
		}
		if (demandOrder(m, push.get("did")) == null) {
			Work.order(m, find("demand", "did", push.get("did")));
		}
		push.put("stage", "4");
		push.put("confirmtime", Shop.now());
		return ok("确认成功", demandOrder(m, push.get("did")).get("order_id"));
	}

	/** The merchant asks the customer to confirm the demand order orderid done: serving (4) to waiting (5). */
	static Map<String, Object> request(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> push = Work.push(m.get("mid"), order(m, p.get("orderid")).get("did"));
		if (!"4".equals(push.get("stage"))) {
			throw fail("该订单当前不能请求完成");
		}
		push.put("stage", "5");
		return ok("已请客户确认完成", "");
	}

	/** The merchant's reply (content) to the customer's comment on its demand order parentid: done (7). */
	static Map<String, Object> replyComment(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> c = find("comment", "order_id", p.get("parentid"));
		Map<String, String> push = Work.push(m.get("mid"), c == null ? null : order(m, c.get("order_id")).get("did"));
		Map<String, String> q = new LinkedHashMap<>(p);
		q.put("order_id", p.get("parentid"));
		q.put("feedback", p.getOrDefault("content", ""));
		Map<String, Object> r = Shop.reply(q);
		push.put("stage", "7");
		return r;
	}

	/** The customer's mobile (userid), which the chat's call button dials. */
	static Map<String, Object> callPhone(Map<String, String> p) {
		Accounts.merchant(p, "mid");
		Map<String, String> u = find("customer", "userid", p.get("userid"));
		if (u == null || u.getOrDefault("mobile", "").isEmpty()) {
			throw fail("暂无该用户的联系方式");
		}
		return ok("", Map.of("mobile", u.get("mobile")));
	}
}
