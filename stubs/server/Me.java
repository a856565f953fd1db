/*
 * Stands in for the merchant backend's "me" endpoints (profile, payment password with its security
 * question, wallet and its records, withdrawal, MT and its exchange, bank cards, referrals, login
 * phone and password, feedback, rank and article pages, the old wallet's withdrawal and MT exchange
 * pages). Part of StubServer.
 */
package server;

import static server.StubServer.ENDPOINTS;
import static server.StubServer.fail;
import static server.StubServer.find;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.rows;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Me {

	/** MT given for one yuan of small change, as the MT page's notes state it. */
	static final BigDecimal MT_PER_YUAN = new BigDecimal(10);
	static final int PAGE = 10;
	/** Small-change record types and withdrawal statuses in the words the app shows. */
	static final Map<String, String> LOG_TYPES = Map.of("1", "收入", "2", "提现"), WITHDRAW_STATUS = Map.of("0", "处理中", "1", "已到账");

	/** MT record types in the words the app shows. */
	static final Map<String, String> MT_TYPES = Map.of("1", "奖励", "2", "兑换", "3", "推荐奖励");

	static void register() {
		Accounts.on("api4/merchant/edituserinfo", Me::editUserInfo);
		Accounts.on("api4/user/moreinfo", Me::moreinfo);
		Accounts.on("api4/user/paymentpwd", Me::paymentpwd);
		Accounts.on("api4/user/wallet", Me::wallet);
		Accounts.on("api4/user/withdraw", Me::withdraw);
		Accounts.on("api4/user/mt", Me::mt);
		Accounts.on("api4/user/exchange", Me::exchange);
		Accounts.on("api4/public/getbank", Me::banks);
		Accounts.on("api4/user/mycard", Me::cards);
		Accounts.on("api4/user/addcard", Me::addCard);
		Accounts.on("api4/user/defaultcard", Me::defaultCard);
		Accounts.on("api4/user/deletecard", Me::deleteCard);
		Accounts.on("api4/user/referral", Me::referral);
		Accounts.on("api4/user/editmobile", Me::editMobile);
		Accounts.on("api4/user/bind", Me::bind);
		Accounts.on("api4/user/editpwd", Me::editPwd);
		Accounts.on("api4/public/feedback", Me::feedback);
		ENDPOINTS.put("api4/user/person", Me::rankPage);
		ENDPOINTS.put("api4/share/index", Me::articlePage);
		ENDPOINTS.put("weixin/order/lists", Me::withdrawPage);
		ENDPOINTS.put("weixin/exchange/index", Me::exchangePage);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static BigDecimal money(String s, String what) {
		try {
			return new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN);
		} catch (RuntimeException e) {
			throw fail("请输入正确的" + what);
		}
	}

	static int nextId(String table, String field) {
		int id = 0;
		for (Map<String, String> r : rows(table)) {
			id = Math.max(id, Integer.parseInt(r.get(field)));
		}
		return id + 1;
	}

	/** Adds a log row (wallet or mt) for the merchant, newest last. */
	static void log(String table, String mid, String type, String field, String value, String note) {
		Map<String, String> r = new LinkedHashMap<>();
		r.put("id", String.valueOf(nextId(table, "id")));
		r.put("mid", mid);
		r.put("type", type);
		r.put(field, value);
		r.put("note", note);
		r.put("addtime", now());
		rows(table).add(r);
	}

	/** The merchant's rows of a table, newest first, after lastid (an id; empty or 0 starts). */
	static List<Object> page(String table, String mid, String type, String lastid) {
		List<Object> list = new ArrayList<>();
		int last = lastid == null || !lastid.matches("\\d+") || lastid.equals("0") ? Integer.MAX_VALUE : Integer.parseInt(lastid);
		List<Map<String, String>> all = rows(table);
		for (int i = all.size() - 1; i >= 0 && list.size() < PAGE; i--) {
			Map<String, String> r = all.get(i);
			if (mid.equals(r.get("mid")) && (type == null || type.equals(r.get("type")))
					&& Integer.parseInt(r.get("id")) < last) {
				list.add(new LinkedHashMap<>(r));
			}
		}
		return list;
	}

	/** The rows (of page) with field's codes in words. */
	@SuppressWarnings("unchecked")
	static List<Object> words(List<Object> rows, String field, Map<String, String> words) {
		for (Object r : rows) {
			((Map<String, String>) r).computeIfPresent(field, (k, v) -> words.getOrDefault(v, v));
		}
		return rows;
	}

	static Map<String, Object> editUserInfo(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "mid");
		String nickname = p.getOrDefault("nickname", "").trim();
		if (nickname.isEmpty()) {
			throw fail("昵称不能为空");
		}
		if (nickname.length() > 10) {
			throw fail("昵称不能超过10个字");
		}
		m.put("nickname", nickname);
		if (p.containsKey("photo")) {
			m.put("photo", p.get("photo"));
		}
		return ok("修改成功", Accounts.info(m));
	}

	/** The merchant's rank with its wallet: small change, MT, 嘀卡 (what its paid orders took by 嘀卡) and the notes. */
	static Map<String, Object> moreinfo(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		Map<String, Object> d = new LinkedHashMap<>();
		for (String k : new String[] { "rankid", "rankname", "condition", "balance", "mt" }) {
			d.put(k, m.getOrDefault(k, "0"));
		}
		BigDecimal dk = new BigDecimal("0.00");
		for (Map<String, String> o : rows("order")) {
			dk = m.get("mid").equals(o.get("mid")) && "1".equals(o.get("pay_status")) ? dk.add(new BigDecimal(o.get("recharge"))) : dk;
		}
		d.put("recharge", dk.toPlainString());
		d.put("needknow", "提现1-3个工作日到账，每次提现不少于1元");
		return ok("", d);
	}

	static void checkPay(Map<String, String> m, String pwd) {
		if (m.get("paypwd").isEmpty()) {
			throw new StubServer.Reply(reply(2, "您还没有设置支付密码", ""));
		}
		if (pwd == null || !pwd.equalsIgnoreCase(m.get("paypwd"))) {
			throw new StubServer.Reply(reply(3, "支付密码错误，请重新输入", ""));
		}
	}

	static void checkAnswer(Map<String, String> m, Map<String, String> p) {
		if (!m.getOrDefault("qid", "").equals(p.get("qid")) || !m.getOrDefault("answer", "").equals(p.getOrDefault("answer", "").trim())) {
			throw fail("密保答案错误，请联系客服");
		}
	}

	/**
	 * Payment password by type: 1 checks it, 2 changes it (oldpwd), 5 sets the first one with a
	 * security question (qid, answer), 6 checks the answer and, given a password, sets it anew.
	 */
	static Map<String, Object> paymentpwd(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		String pwd = p.get("password");
		switch (p.getOrDefault("type", "")) {
		case "1":
			checkPay(m, pwd);
			return ok("验证成功", "");
		case "2":
			checkPay(m, p.get("oldpwd"));
			m.put("paypwd", required(pwd));
			return ok("修改支付密码成功", "");
		case "5":
			if (!m.get("paypwd").isEmpty()) {
				throw fail("已设置过支付密码");
			}
			if (!p.getOrDefault("qid", "").matches("([1-9]|1[01])") || p.getOrDefault("answer", "").isBlank()) {
				throw fail("请选择密保问题并填写答案");
			}
			m.put("paypwd", required(pwd));
			m.put("qid", p.get("qid"));
			m.put("answer", p.get("answer").trim());
			return ok("设置支付密码成功", "");
		case "6":
			checkAnswer(m, p);
			if (pwd != null) {
				m.put("paypwd", required(pwd));
				return ok("重设支付密码成功", "");
			}
			return ok("验证密保成功", "");
		default:
			throw fail("不支持的操作");
		}
	}

	static String required(String pwd) {
		if (pwd == null || pwd.isEmpty()) {
			throw fail("请输入支付密码");
		}
		return pwd.toLowerCase();
	}

	/** Type 1 the small change with its records (log), type 2 the withdrawals. */
	static Map<String, Object> wallet(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		if ("2".equals(p.get("type"))) {
			return ok("", words(page("withdraw", m.get("mid"), null, p.get("lastid")), "status", WITHDRAW_STATUS));
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("balance", m.getOrDefault("balance", "0.00"));
		d.put("freezebalance", "0.00");
		d.put("needknow", "零钱可提现到绑定的银行卡");
		d.put("paymentpwd", m.get("paypwd").isEmpty() ? "0" : "1");
		d.put("card", String.valueOf(cardsOf(m.get("mid")).size()));
		d.put("log", words(page("walletlog", m.get("mid"), null, p.get("lastid")), "type", LOG_TYPES));
		return ok("", d);
	}

	/** Takes amount (≤ balance) off the small change onto the merchant's card bid, after the payment password. */
	static Map<String, Object> withdraw(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		BigDecimal amount = money(p.getOrDefault("amount", ""), "提现金额");
		if (amount.compareTo(BigDecimal.ONE) < 0) {
			throw fail("每次提现不少于1元");
		}
		Map<String, String> card = null;
		for (Map<String, String> c : cardsOf(m.get("mid"))) {
			card = c.get("cid").equals(p.get("bid")) ? c : card;
		}
		if (card == null) {
			throw fail("请先绑定银行卡");
		}
		checkPay(m, p.get("password"));
		BigDecimal balance = new BigDecimal(m.getOrDefault("balance", "0"));
		if (amount.compareTo(balance) > 0) {
			throw fail("提现金额不能大于零钱余额");
		}
		m.put("balance", balance.subtract(amount).toPlainString());
		log("walletlog", m.get("mid"), "2", "amount", amount.negate().toPlainString(), "提现到" + card.get("bankname"));
		Map<String, String> w = new LinkedHashMap<>();
		w.put("id", String.valueOf(nextId("withdraw", "id")));
		w.put("mid", m.get("mid"));
		w.put("amount", amount.toPlainString());
		w.put("bankname", card.get("bankname"));
		w.put("bankaccount", card.get("bankaccount"));
		w.put("status", "0");
		w.put("addtime", now());
		rows("withdraw").add(w);
		return ok("已提交申请", Map.of("balance", m.get("balance")));
	}

	/** Type 1 the MT with its records (log), type 3 the MT earned from referrals. */
	static Map<String, Object> mt(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		if ("3".equals(p.get("type"))) {
			return ok("", page("mtlog", m.get("mid"), "3", p.get("lastid")));
		}
		BigDecimal got = BigDecimal.ZERO, used = BigDecimal.ZERO;
		for (Map<String, String> r : rows("mtlog")) {
			if (m.get("mid").equals(r.get("mid"))) {
				BigDecimal v = new BigDecimal(r.get("mt"));
				got = v.signum() > 0 ? got.add(v) : got;
				used = v.signum() < 0 ? used.subtract(v) : used;
			}
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("mt", m.getOrDefault("mt", "0"));
		d.put("freezemt", "0");
		d.put("get", got.intValue());
		d.put("used", used.intValue());
		d.put("needknow", MT_PER_YUAN + "MT可兑换1元零钱");
		d.put("log", words(page("mtlog", m.get("mid"), null, p.get("lastid")), "type", MT_TYPES));
		return ok("", d);
	}

	/** Exchanges mt (≤ the merchant's MT) into small change at MT_PER_YUAN. */
	static Map<String, Object> exchange(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		BigDecimal mt = money(p.getOrDefault("mt", ""), "兑换数量");
		if (mt.signum() <= 0) {
			throw fail("请输入兑换数量");
		}
		BigDecimal have = new BigDecimal(m.getOrDefault("mt", "0"));
		if (mt.compareTo(have) > 0) {
			throw fail("马蹄不足");
		}
		BigDecimal yuan = mt.divide(MT_PER_YUAN, 2, RoundingMode.DOWN);
		m.put("mt", have.subtract(mt).stripTrailingZeros().toPlainString());
		m.put("balance", new BigDecimal(m.getOrDefault("balance", "0")).add(yuan).toPlainString());
		log("mtlog", m.get("mid"), "2", "mt", mt.negate().stripTrailingZeros().toPlainString(), "兑换零钱");
		log("walletlog", m.get("mid"), "1", "amount", yuan.toPlainString(), "马蹄兑换");
		return ok("兑换成功，获得零钱" + yuan.toPlainString() + "元", "");
	}

	static Map<String, Object> banks(Map<String, String> p) {
		List<Object> list = new ArrayList<>();
		for (Map<String, String> b : rows("bank")) {
			list.add(new LinkedHashMap<>(b));
		}
		return ok("", list);
	}

	static List<Map<String, String>> cardsOf(String mid) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> c : rows("bankcard")) {
			if (mid.equals(c.get("mid"))) {
				list.add(c);
			}
		}
		return list;
	}

	static Map<String, String> card(Map<String, String> m, String cid) {
		for (Map<String, String> c : cardsOf(m.get("mid"))) {
			if (c.get("cid").equals(cid)) {
				return c;
			}
		}
		throw fail("银行卡不存在");
	}

	static Map<String, Object> cards(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		List<Object> list = new ArrayList<>();
		for (Map<String, String> c : cardsOf(m.get("mid"))) {
			Map<String, String> r = new LinkedHashMap<>(c);
			r.remove("mid");
			r.put("icon", find("bank", "bid", c.get("bid")).get("icon"));
			list.add(r);
		}
		return ok("", list);
	}

	/** Binds the card (bank bid, number, holder); the first card becomes the default. */
	static Map<String, Object> addCard(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		Map<String, String> bank = find("bank", "bid", p.get("bid"));
		if (bank == null) {
			throw fail("请选择开户银行");
		}
		String account = p.getOrDefault("bankaccount", "").replace(" ", "");
		if (!account.matches("\\d{12,23}")) {
			throw fail("请输入正确的银行卡号");
		}
		if (p.getOrDefault("accountname", "").isBlank()) {
			throw fail("请输入持卡人姓名");
		}
		for (Map<String, String> c : cardsOf(m.get("mid"))) {
			if (c.get("bankaccount").equals(account)) {
				throw fail("该银行卡已绑定");
			}
		}
		Map<String, String> c = new LinkedHashMap<>();
		c.put("cid", String.valueOf(nextId("bankcard", "cid")));
		c.put("mid", m.get("mid"));
		c.put("bid", bank.get("bid"));
		c.put("bankname", bank.get("name"));
		c.put("bankaccount", account);
		c.put("accountname", p.get("accountname").trim());
		c.put("address", p.getOrDefault("address", ""));
		c.put("isdefault", cardsOf(m.get("mid")).isEmpty() ? "1" : "0");
		rows("bankcard").add(c);
		return ok("绑定成功", "");
	}

	static Map<String, Object> defaultCard(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		Map<String, String> card = card(m, p.get("cid"));
		for (Map<String, String> c : cardsOf(m.get("mid"))) {
			c.put("isdefault", c == card ? "1" : "0");
		}
		return ok("设置成功", "");
	}

	/** Unbinds the card; when it was the default, the first card left becomes the default. */
	static Map<String, Object> deleteCard(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		Map<String, String> card = card(m, p.get("cid"));
		rows("bankcard").remove(card);
		List<Map<String, String>> left = cardsOf(m.get("mid"));
		if ("1".equals(card.get("isdefault")) && !left.isEmpty()) {
			left.get(0).put("isdefault", "1");
		}
		return ok("解绑成功", "");
	}

	/**
	 * The merchants the merchant referred (type 1) or its referrals referred (type 2): the total,
	 * the count per rank, and with rankid the merchants of that rank.
	 */
	static Map<String, Object> referral(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		List<Map<String, String>> direct = new ArrayList<>(), found = new ArrayList<>();
		for (Map<String, String> r : rows("merchant")) {
			if (m.get("mid").equals(r.get("referrer"))) {
				direct.add(r);
			}
		}
		if ("2".equals(p.get("type"))) {
			for (Map<String, String> r : rows("merchant")) {
				for (Map<String, String> d : direct) {
					if (d.get("mid").equals(r.get("referrer"))) {
						found.add(r);
					}
				}
			}
		} else {
			found = direct;
		}
		Map<String, Map<String, Object>> ranks = new LinkedHashMap<>();
		List<Object> list = new ArrayList<>();
		for (Map<String, String> r : found) {
			Map<String, Object> rank = ranks.computeIfAbsent(r.get("rankid"), k -> new LinkedHashMap<>(Map.of(
					"rankid", k, "rankname", r.get("rankname"), "count", 0, "photo", r.getOrDefault("photo", ""))));
			rank.put("count", (Integer) rank.get("count") + 1);
			if (r.get("rankid").equals(p.get("rankid"))) {
				list.add(Map.of("nickname", r.get("nickname"), "regtime", r.getOrDefault("regtime", ""), "photo",
						r.getOrDefault("photo", "")));
			}
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("total", String.valueOf(found.size()));
		d.put("rank", new ArrayList<>(ranks.values()));
		d.put("list", list);
		return ok("", d);
	}

	/** New login mobile against the SMS code sent to it; the number must be free. */
	static Map<String, Object> editMobile(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		String mobile = Accounts.mobile(p);
		if (find("merchant", "mobile", mobile) != null) {
			throw fail("该手机号已被使用");
		}
		Accounts.useCode(mobile, p.get("verify"));
		m.put("mobile", mobile);
		return ok("手机号修改成功", Map.of("mobile", mobile));
	}

	/** Binds (isbind 1) or unbinds a third-party account (type sina|qq|wechat, openid). */
	static Map<String, Object> bind(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		String type = p.getOrDefault("type", "");
		if (!type.matches("sina|qq|wechat")) {
			throw fail("不支持的账号类型");
		}
		m.put(type, "1".equals(p.get("isbind")) ? p.getOrDefault("openid", "") : "");
		return ok("1".equals(p.get("isbind")) ? "绑定成功" : "解绑成功", Map.of("type", type, "openid", m.get(type)));
	}

	/** New (encoded) login password against the old one. */
	static Map<String, Object> editPwd(Map<String, String> p) {
		Map<String, String> m = Accounts.merchant(p, "id");
		if (!p.getOrDefault("oldpwd", "").equalsIgnoreCase(m.get("pwd"))) {
			throw fail("原密码错误");
		}
		if (p.getOrDefault("password", "").isEmpty()) {
			throw fail("请输入新密码");
		}
		m.put("pwd", p.get("password").toLowerCase());
		return ok("密码修改成功", "");
	}

	static Map<String, Object> feedback(Map<String, String> p) {
		String content = p.getOrDefault("content", "").trim();
		if (content.isEmpty()) {
			throw fail("反馈内容不能为空");
		}
		Map<String, String> f = new LinkedHashMap<>();
		for (String k : new String[] { "id", "content", "platform", "version", "terminal" }) {
			f.put(k, p.getOrDefault(k, ""));
		}
		f.put("addtime", now());
		rows("feedback").add(f);
		return ok("感谢您的反馈", "");
	}

	static Map<String, Object> html(String title, String body) {
		return Map.of("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
	}

	/** The rank page: rank, upgrade condition and the links to referrals and MT income. */
	static Map<String, Object> rankPage(Map<String, String> p) {
		Map<String, String> m = find("merchant", "mid", p.get("userid"));
		if (m == null) {
			return html("页面不存在", "");
		}
		return html("我的等级", "<p>" + m.get("rankname") + "</p><p>" + m.get("condition")
				+ "</p><a href=\"user/referral\">我的推荐</a> <a href=\"user/mt\">推荐收益</a>");
	}

	static Map<String, Object> articlePage(Map<String, String> p) {
		Map<String, String> m = find("merchant", "mid", p.get("userid"));
		return m == null ? html("页面不存在", "") : html("我的文章", "<p>" + m.get("intro") + "</p>");
	}

	/** The merchant of a web page's userid and logintoken, or null. */
	static Map<String, String> pageMerchant(Map<String, String> p) {
		Map<String, String> m = find("merchant", "mid", p.get("userid"));
		return m == null || !m.getOrDefault("logintoken", "").equals(p.get("logintoken")) ? null : m;
	}

	/** The old wallet's page of all the merchant's withdrawals, newest first. */
	static Map<String, Object> withdrawPage(Map<String, String> p) {
		Map<String, String> m = pageMerchant(p);
		if (m == null) {
			return html("页面不存在", "");
		}
		StringBuilder body = new StringBuilder();
		for (Object o : words(page("withdraw", m.get("mid"), null, null), "status", WITHDRAW_STATUS)) {
			Map<?, ?> w = (Map<?, ?>) o;
			String account = (String) w.get("bankaccount");
			body.append("<p>").append(w.get("addtime")).append(" ").append(w.get("bankname")).append("(尾号")
					.append(account.substring(Math.max(0, account.length() - 4))).append(") ¥").append(w.get("amount"))
					.append("元 ").append(w.get("status")).append("</p>");
		}
		return html("提现记录", body.length() == 0 ? "<p>暂无提现记录</p>" : body.toString());
	}

	/** The old wallet's MT exchange page: the merchant's MT and the small change it exchanges into. */
	static Map<String, Object> exchangePage(Map<String, String> p) {
		Map<String, String> m = pageMerchant(p);
		if (m == null) {
			return html("页面不存在", "");
		}
		BigDecimal mt = new BigDecimal(m.getOrDefault("mt", "0"));
		return html("马蹄兑换", "<p>马蹄：" + mt.toPlainString() + "MT</p><p>" + MT_PER_YUAN + "MT可兑换1元零钱，可兑换"
				+ mt.divide(MT_PER_YUAN, 2, RoundingMode.DOWN).toPlainString() + "元</p>");
	}
}
