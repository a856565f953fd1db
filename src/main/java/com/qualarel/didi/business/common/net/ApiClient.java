/*
 * Builds a form parameter map for each merchant API endpoint and hands it, with a fixed URL and a
 * loading flag, to the post, postWithAnchor, get or upload methods inherited from HttpRequester.
 * Results reach the ResponseListener given to the constructor. The user id is read once when the
 * client is built and reused by most account methods, while a few methods read the current user
 * info at call time instead. Many requests add appid "2", and the wallet and payment-password
 * endpoints also take a numeric type that selects the server-side action.
 */
package com.qualarel.didi.business.common.net;

import android.os.Build;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.HttpRequester;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiClient extends HttpRequester {
	/**
	 * Cached once in the constructor. It stays null when there was no user info or id at that
	 * moment, and it does not follow a later login, so methods that send it keep the old value
	 * until a new client is built.
	 */
	private String userId;

	public ApiClient(ResponseListener listener) {
		super(listener);
		if (BusinessApplication.getInstance().getUserInfo() != null) {
			if (BusinessApplication.getInstance().getUserInfo().getUserId() != null) {
				this.userId = BusinessApplication.getInstance().getUserInfo()
						.getUserId();
			}
		}
	}

	

	/**
	 * Posts the image together with its type field, so type must be non-null. Type "1" goes
	 * through the uploadImage overload; every other value goes through uploadFile, which takes the
	 * same values in a different argument order.
	 */
	public void uploadImage(String type, String filePath) {
		Map map = new HashMap();
		map.put("type", type);
		setParams(map);
		// The random suffix can be negative, e.g. nextInt() returning -42 gives file-42.jpg.
		String fileName = "file" + new Random().nextInt() + ".jpg";
		if (type.equals("1")) {
			// The content type string is passed with its two trailing CRLF pairs exactly as
			// written.
			uploadImage("http://api.merchant-app.example/api4/public/uploadimage", map,
					fileName, filePath, "image/jpeg\r\n\r\n");
		} else
			uploadFile("http://api.merchant-app.example/api4/public/uploadimage",
					fileName, "image/jpeg\r\n\r\n", filePath, map);
	}

	public void getVersion(String mobile, boolean showLoading) {
		HashMap param = new HashMap();
		post("http://api.merchant-app.example/api4/public/version", param,
				showLoading);
	}
	
	/**
	 * 反馈
	 * 
	 * @param id
	 * @param content
	 */
	public void sendFeedback(String id, String content) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", id);
		param.put("content", content);
		param.put("platform", "android");
		param.put("version", BusinessApplication.getInstance().getAppVersion());
		// Each Build field falls back to the localized un_know string when it is null, so terminal
		// is always three values joined by single spaces, e.g. manufacturer M, model X1 and
		// release 10 give "M X1 10".
		String manufacturer = Build.MANUFACTURER == null ? BusinessApplication
				.getInstance().getString(R.string.un_know)
				: Build.MANUFACTURER;
		String model = Build.MODEL == null ? BusinessApplication.getInstance()
				.getString(R.string.un_know) : Build.MODEL;
		String versionRelease = android.os.Build.VERSION.RELEASE == null ? BusinessApplication
				.getInstance().getString(R.string.un_know)
				: android.os.Build.VERSION.RELEASE;
		String device = new StringBuilder(String.valueOf(manufacturer))
				.append(" ").append(model).append(" ").append(versionRelease)
				.toString();
		param.put("terminal", device);
		post("http://api.merchant-app.example/api4/public/feedback", param, true);
	}

	/**
	 * Uses the same endpoint as getVersion, but sends appid, platform and the caller's version,
	 * and passes the anchor view through to postWithAnchor.
	 */
	public void checkVersion(String currentVersion, View anchorView) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("platform", "android");
		param.put("version", currentVersion);
		postWithAnchor("http://api.merchant-app.example/api4/public/version", param,
				true, anchorView);
	}

	/**
	 * sendSmsVerify posts to the same endpoint with the same loading flag; both send the caller's
	 * map as given.
	 */
	public void sendSms(HashMap params) {
		post("http://api.merchant-app.example/api4/public/sms", params, true);
	}

	public void setPassword(HashMap params) {
		post("http://api.merchant-app.example/api4/user/setpwd", params, true);
	}

	public void editMobile(HashMap params) {
		post("http://api.merchant-app.example/api4/user/editmobile", params, true);
	}

	public void sendSmsVerify(HashMap params) {
		post("http://api.merchant-app.example/api4/public/sms", params, true);
	}

	public void registerMerchant(HashMap params) {
		post("http://api.merchant-app.example/api4/merchant/reg", params, true);
	}

	/**
	 * Adds mid from the current user info at call time, which changes the caller's map; user info
	 * must be non-null when this is called.
	 */
	public void editUserInfo(HashMap params) {
		params.put("mid", BusinessApplication.getInstance().getUserInfo()
				.getUserId());
		post("http://api.merchant-app.example/api4/merchant/edituserinfo", params, true);
	}

	public void editPassword(HashMap params) {
		post("http://api.merchant-app.example/api4/user/editpwd", params, true);
	}

	public void editMerchantInfo(HashMap params, boolean showLoading) {
		post("http://api.merchant-app.example/api4/merchant/editinfo", params,
				showLoading);
	}

	/**
	 * With an anchor view, the request is deferred through View.post, so ReferralTask later calls
	 * postWithAnchor on the UI thread with this same map. Without an anchor view it is sent at
	 * once with a null anchor.
	 */
	public void applyReferral(String rankId, String type, View anchorView) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("rankid", rankId);
		param.put("type", type);
		if (anchorView != null)
			anchorView.post(new ReferralTask(this, param, anchorView));
		else
			postWithAnchor("http://api.merchant-app.example/api4/user/referral", param,
					true, null);
	}

	/**
	 * Sends the user info's getId value, read at call time, rather than the cached userId.
	 * Delivery uses the same View.post deferral as applyReferral, here through MoreInfoTask.
	 */
	public void getMoreInfo(View anchorView) {
		HashMap param = new HashMap();
		param.put("id", BusinessApplication.getInstance().getUserInfo()
				.getId());
		param.put("appid", "2");
		if (anchorView != null)
			anchorView.post(new MoreInfoTask(this, param, anchorView));
		else
			postWithAnchor("http://api.merchant-app.example/api4/user/moreinfo", param,
					true, null);
	}

	/**
	 * Pages the demand list: lastId is sent as did, and mid comes from the current user info,
	 * which must be non-null.
	 */
	public void getDemandList(String lastId) {
		HashMap param = new HashMap();
		param.put("mid", BusinessApplication.getInstance().getUserInfo()
				.getUserId());
		param.put("did", lastId);
		param.put("type", "1");
		post("http://api.merchant-app.example/api4/demand/getlist", param,
				true);
	}

	public void bindAccount(HashMap params) {
		post("http://api.merchant-app.example/api4/user/bind", params, true);
	}

	/**
	 * Same endpoint as editMerchantInfo, but loading is always requested.
	 */
	public void saveMerchantInfo(HashMap params) {
		post("http://api.merchant-app.example/api4/merchant/editinfo", params, true);
	}

	/**
	 * The cached userId identifies the owner and cid the card; the anchor view and loading flag go
	 * straight to postWithAnchor, as they do in deleteCard.
	 */
	public void setDefaultCard(String cid, View anchorView, boolean showLoading) {
		HashMap param = new HashMap();
		param.put("id", this.userId);
		param.put("cid", cid);
		postWithAnchor("http://api.merchant-app.example/api4/user/defaultcard", param,
				showLoading, anchorView);
	}

	public void deleteCard(String cid, View anchorView, boolean showLoading) {
		HashMap param = new HashMap();
		param.put("id", this.userId);
		param.put("cid", cid);
		postWithAnchor("http://api.merchant-app.example/api4/user/deletecard", param,
				showLoading, anchorView);
	}

	public void getBankList(View anchorView, boolean isLoading) {
		HashMap param = new HashMap();
		postWithAnchor("http://api.merchant-app.example/api4/public/getbank", param,
				isLoading, anchorView);
	}

	/**
	 * Pages with lastid, identifying the user by the cached userId.
	 */
	public void getMtList(String lastId) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "1");
		param.put("lastid", lastId);
		post("http://api.merchant-app.example/api4/user/mt", param, true);
	}

	public void exchangeMt(String mt) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("mt", mt);
		post("http://api.merchant-app.example/api4/user/exchange", param, true);
	}

	/**
	 * The wallet and expense lists share one endpoint and differ only in type: "1" here, "2" in
	 * getExpenseList.
	 */
	public void getWalletList(String lastId) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "1");
		param.put("lastid", lastId);
		post("http://api.merchant-app.example/api4/user/wallet", param, true);
	}

	public void getExpenseList(String lastId) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "2");
		param.put("lastid", lastId);
		post("http://api.merchant-app.example/api4/user/wallet", param, true);
	}

	/**
	 * bid carries the card id; every value is sent as given, with no checks here.
	 */
	public void withdraw(String password, String cardId, String account,
			String bname, String amount) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("amount", amount);
		param.put("password", password);
		param.put("bid", cardId);
		param.put("bankaccount", account);
		param.put("accountname", bname);
		post("http://api.merchant-app.example/api4/user/withdraw", param, true);
	}

	/**
	 * Six methods share the paymentpwd endpoint, and their type field picks the action: 1 sets a
	 * password, 2 changes it using oldpwd, 3 sends only an email, 4 sends password and email, and
	 * 5 and 6 send a question id and answer.
	 */
	public void setPaymentPassword(String password) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("password", password);
		param.put("type", "1");
		post("http://api.merchant-app.example/api4/user/paymentpwd", param, true);
	}

	public void changePaymentPassword(String oldPassword, String password) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("password", password);
		param.put("oldpwd", oldPassword);
		param.put("type", "2");
		post("http://api.merchant-app.example/api4/user/paymentpwd", param, true);
	}

	public void setPaymentPasswordByEmail(String email) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "3");
		param.put("email", email);
		post("http://api.merchant-app.example/api4/user/paymentpwd", param, true);
	}

	public void setPaymentPasswordWithEmail(String password, String email) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "4");
		param.put("password", password);
		param.put("email", email);
		post("http://api.merchant-app.example/api4/user/paymentpwd", param, true);
	}

	public void setPaymentPasswordWithQuestion(String password, String qid,
			String answer) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "5");
		param.put("password", password);
		param.put("answer", answer);
		param.put("qid", qid);
		post("http://api.merchant-app.example/api4/user/paymentpwd", param, true);
	}

	/**
	 * Type 6 always sends answer and qid, and adds password only when it is non-null and
	 * non-empty, so passing "" sends just the question check.
	 */
	public void resetPaymentPasswordByQuestion(String password, String qid,
			String answer) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		param.put("type", "6");
		param.put("answer", answer);
		if ((password != null) && (!"".equals(password))) {
			param.put("password", password);
		}
		param.put("qid", qid);
		post("http://api.merchant-app.example/api4/user/paymentpwd", param, true);
	}

	/**
	 * Sends a GET and then a POST to the bank-list endpoint with the same empty map and no
	 * loading.
	 */
	public void startGet() {
		HashMap testMap = new HashMap();
		get("http://api.merchant-app.example/api4/public/getbank", testMap, false);
		post("http://api.merchant-app.example/api4/public/getbank", testMap, false);
	}

	/**
	 * Builds its own map with app "2", type "6" and the mobile number, unlike sendSms, which sends
	 * the caller's map.
	 */
	public void sendResetSms(String mobile) {
		HashMap param = new HashMap();
		param.put("app", "2");
		param.put("type", "6");
		param.put("mobile", mobile);
		post("http://api.merchant-app.example/api4/public/sms", param, true);
	}

	/**
	 * Optional values are added only when non-null and non-empty: pwd under the key mobile, sms
	 * under verify, and address. The card fields are always put, even when they are null.
	 */
	public void addCard(String pwd, String cid, String account, String bname,
			String sms, String address, View anchorView, boolean showLoading) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		if ((pwd != null) && (!"".equals(pwd))) {
			param.put("mobile", pwd);
		}
		param.put("bid", cid);
		param.put("bankaccount", account);
		param.put("accountname", bname);
		if ((sms != null) && (!"".equals(sms))) {
			param.put("verify", sms);
		}
		if ((address != null) && (!"".equals(address))) {
			param.put("address", address);
		}
		postWithAnchor("http://api.merchant-app.example/api4/user/addcard", param,
				showLoading, anchorView);
	}

	public void getCardList(View anchorView, boolean showLoading) {
		HashMap param = new HashMap();
		param.put("appid", "2");
		param.put("id", this.userId);
		postWithAnchor("http://api.merchant-app.example/api4/user/mycard", param,
				showLoading, anchorView);
	}
	
	public void loginMerchant(HashMap map){
		post("http://api.merchant-app.example/api4/merchant/login", map, true);
	}
	
	public void callPhone(HashMap map){
		post("http://api.merchant-app.example/api4/order/callphone", map, true);
	}
}
