/*
 * Builds form parameters for the wallet screen's requests and posts each through
 * HttpRequester.postWithAnchor; the response reaches the ResponseListener given to the
 * constructor. Each request sends appid 2.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.net.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户端个人中心-我的钱包 请求数据类
 */
public class PersonPurseRequest extends HttpRequester {

	public PersonPurseRequest(ResponseListener listener) {
		super(listener);
	}

	/**
	 * 加载MT币明细
	 */
	public void loadMtRecords(String id, String lastid, View anchor, boolean showProgress) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		// type 1 is sent here and in loadWalletRecords; loadMtHistory sends 3 to the same
		// endpoint.
		params.put("type", "1");
		params.put("appid", "2");
		params.put("lastid", lastid);
		// showProgress and anchor pass straight to postWithAnchor.
		postWithAnchor("https://www.merchant-app.example/api4/user/mt", params, showProgress,anchor);
	}

	/**
	 * 加载钱包明细
	 */
	public void loadWalletRecords(String id, String lastid, View anchor, boolean showProgress) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("type", "1");
		params.put("appid", "2");
		params.put("lastid", lastid);
		postWithAnchor("https://www.merchant-app.example/api4/user/wallet", params, showProgress,anchor);
	}

	/**
	 * 获取用户更多信息
	 */
	public void loadMoreInfo(String id,View anchor, boolean showProgress) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("appid", "2");
		postWithAnchor("https://www.merchant-app.example/api4/user/moreinfo", params, showProgress,anchor);
	}

	/**
	 * 获取MT币明细
	 */
	public void loadMtHistory(String lastid, View anchor) {
		Map<String, String> params = new HashMap<String, String>();
		// The user id comes from the application's stored user info instead of a parameter.
		params.put("id", BusinessApplication.getInstance().getUserInfo().getUserId());
		params.put("type", "3");
		params.put("appid", "2");
		params.put("lastid", lastid);
		// A non-null anchor turns progress on; a null anchor posts with no progress and no anchor.
		if(anchor!=null){
			postWithAnchor("https://www.merchant-app.example/api4/user/mt", params, true,anchor);
		}else{
			postWithAnchor("https://www.merchant-app.example/api4/user/mt", params, false,null);
		}
	}


}
