/*
 * Stands in for the merchant backend's goods-centre endpoints: the products a merchant may
 * distribute (list with filters and sorting, details, fitting car models), taking one on as an
 * agent and asking the maker to restock. A merchant's agency of a product is its good of
 * combo_type 3 (the combo table Shop edits through api4/combo/combofrom): status 1 selling,
 * 0 awaiting the maker. Part of StubServer.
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

class Goods {

	static void register() {
		Accounts.on("api4/goods/productlist", Goods::productList);
		Accounts.on("api4/goods/details", Goods::details);
		Accounts.on("api4/goods/goodsmodel", Goods::goodsmodel);
		Accounts.on("api4/goods/agentgoods", Goods::agentGoods);
		Accounts.on("api4/goods/submitagent", Goods::submitAgent);
		Accounts.on("api4/goods/replenish", Goods::replenish);
	}

	static Map<String, String> product(String id) {
		Map<String, String> g = find("product", "id", id);
		if (g == null) {
			throw fail("商品不存在");
		}
		return g;
	}

	/** The merchant's good (combo_type 3) for product id, or null. */
	static Map<String, String> agency(Map<String, String> m, String id) {
		for (Map<String, String> c : rows("combo")) {
			if (m.get("mid").equals(c.get("mid")) && "3".equals(c.get("combo_type")) && id.equals(c.get("goods_id"))) {
				return c;
			}
		}
		return null;
	}

	/** Merchants selling the product. */
	static int agents(String id) {
		int n = 0;
		for (Map<String, String> c : rows("combo")) {
			n += "3".equals(c.get("combo_type")) && id.equals(c.get("goods_id")) && "1".equals(c.get("status")) ? 1 : 0;
		}
		return n;
	}

	static List<String> list(String s) {
		return s == null || s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
	}

	/** A product as the merchant m sees it. */
	static Map<String, Object> view(Map<String, String> m, Map<String, String> g) {
		Map<String, Object> r = new LinkedHashMap<>(g);
		Map<String, String> c = agency(m, g.get("id"));
		r.put("agency", String.valueOf(agents(g.get("id"))));
		r.put("is_agent", c != null && "1".equals(c.get("status")) ? "1" : "0");
		r.put("agent_status", c == null || "1".equals(c.get("status")) || c.getOrDefault("sell_price", "").isEmpty() ? "" : c.get("status"));
		r.put("sell_price", c == null ? "" : c.getOrDefault("sell_price", ""));
		r.put("combo_id", c == null ? "" : c.get("id"));
		r.put("tag", list(g.get("tag")));
		r.put("ad_img", list(g.get("ad_img")));
		return r;
	}

	/**
	 * Products filtered by typeid, brand_id and carmid (any of the model ids), ordered by order
	 * (settlementprice, sales, agency, else add_time) and sort (ASC, else DESC), ten a page; with
	 * the categories and brands to filter by.
	 */
	static Map<String, Object> productList(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		List<String> models = list(p.get("carmid"));
		List<Map<String, Object>> products = new ArrayList<>();
		for (Map<String, String> g : rows("product")) {
			if ((p.get("typeid") == null || p.get("typeid").equals(g.get("typeid")))
					&& (p.get("brand_id") == null || p.get("brand_id").equals(g.get("brand_id")))
					&& (models.isEmpty() || list(g.get("carmid")).stream().anyMatch(models::contains))) {
				products.add(view(m, g));
			}
		}
		String order = Arrays.asList("settlementprice", "sales", "agency").contains(p.get("order")) ? p.get("order") : "add_time";
		Comparator<Map<String, Object>> by = Comparator.comparingDouble(x -> Double.parseDouble((String) x.get(order)));
		products.sort("ASC".equals(p.get("sort")) ? by : by.reversed());
		int page = Shop.page(p);
		Map<String, Object> data = new LinkedHashMap<>();
		List<Object> types = new ArrayList<>(), brands = new ArrayList<>();
		for (Map<String, String> t : rows("goodstype")) {
			types.add(t);
		}
		for (Map<String, String> b : rows("goodsbrand")) {
			brands.add(b);
		}
		data.put("category", types);
		data.put("brandlist", brands);
		data.put("products", new ArrayList<Object>(products.subList(Math.min((page - 1) * 10, products.size()),
				Math.min(page * 10, products.size()))));
		return ok("", data);
	}

	/** One product with its latest questions and answers (goodsqa) and their count. */
	static Map<String, Object> details(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, Object> r = view(m, product(p.get("goodsid")));
		List<Object> qa = new ArrayList<>();
		for (Map<String, String> q : rows("goodsqa")) {
			if (q.get("goodsid").equals(p.get("goodsid"))) {
				qa.add(0, q);
			}
		}
		r.put("count_comment", String.valueOf(qa.size()));
		r.put("comment", qa);
		return ok("", r);
	}

	/** The car models the product fits, by brand. */
	static Map<String, Object> goodsmodel(Map<String, String> p) {
		List<String> ids = list(product(p.get("goodsid")).get("carmid"));
		Map<String, Map<String, Object>> brands = new LinkedHashMap<>();
		for (Map<String, String> c : rows("carmodel")) {
			if (ids.contains(c.get("id"))) {
				Map<String, Object> b = brands.computeIfAbsent(c.get("brandid"), k -> new LinkedHashMap<>(
						Map.of("id", c.get("brandid"), "brand", c.get("brand"), "model", new ArrayList<Object>())));
				((List<Object>) b.get("model")).add(Map.of("id", c.get("id"), "model", c.get("model"), "factory", c.get("factory")));
			}
		}
		return ok("", new ArrayList<Object>(brands.values()));
	}

	/**
	 * The product as an agent sees it. A self-priced product (is_pricing 1) gets the merchant's
	 * good (not yet on sale) at once, so combofrom can put it on sale at the merchant's price.
	 */
	static Map<String, Object> agentGoods(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> g = product(p.get("goodsid"));
		if ("1".equals(g.get("is_pricing")) && agency(m, g.get("id")) == null) {
			rows("combo").add(good(m, g, "", "0"));
		}
		Map<String, Object> r = view(m, g);
		r.put("agent_detail", "1");
		return ok("", r);
	}

	static Map<String, String> good(Map<String, String> m, Map<String, String> g, String price, String status) {
		int id = 7000;
		for (Map<String, String> x : rows("combo")) {
			id = Math.max(id, Integer.parseInt(x.get("id")));
		}
		Map<String, String> c = new LinkedHashMap<>();
		c.put("id", String.valueOf(id + 1));
		c.put("mid", m.get("mid"));
		c.put("combo_type", "3");
		c.put("goods_id", g.get("id"));
		c.put("name", g.get("goodsname"));
		c.put("original_price", g.get("saleprice"));
		c.put("settlementprice", g.get("settlementprice"));
		c.put("sell_price", price);
		c.put("status", status);
		c.put("sale", "0");
		c.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
		return c;
	}

	/**
	 * Applies to sell a fixed-price product at its price (certified merchants only); the
	 * application waits for the maker (status 0).
	 */
	static Map<String, Object> submitAgent(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> g = product(p.get("goodsid"));
		if (!"2".equals(m.get("auth"))) {
			throw fail("请先完成商家认证");
		}
		double price = Shop.money(p.getOrDefault("sell_price", ""), "售价");
		if (price < Double.parseDouble(g.get("settlementprice"))) {
			throw fail("售价不能低于代理价");
		}
		Map<String, String> c = agency(m, g.get("id"));
		if (c != null && !c.getOrDefault("sell_price", "").isEmpty()) {
			throw fail("您已申请代理该商品");
		}
		if (c == null) {
			rows("combo").add(good(m, g, Shop.money(price), "0"));
		} else {
			c.put("sell_price", Shop.money(price));
		}
		return ok("申请已提交", "");
	}

	/** Asks the maker to restock a product the merchant sells, at most three times a day. */
	static Map<String, Object> replenish(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		Map<String, String> g = product(p.get("goodsid"));
		Map<String, String> c = agency(m, g.get("id"));
		if (c == null || !"1".equals(c.get("status"))) {
			throw fail("您还不是该商品的代理");
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		int asked = 0;
		for (Map<String, String> r : rows("replenish")) {
			asked += r.get("mid").equals(m.get("mid")) && r.get("goodsid").equals(g.get("id")) && r.get("day").equals(today) ? 1 : 0;
		}
		if (asked >= 3) {
			throw fail("每天最多只能申请3次");
		}
		rows("replenish").add(new LinkedHashMap<>(Map.of("mid", m.get("mid"), "goodsid", g.get("id"), "day", today)));
		return ok("已通知厂家补货", "");
	}
}
