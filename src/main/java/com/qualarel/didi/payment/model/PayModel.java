package com.qualarel.didi.payment.model;

/**
 * The pay channels the app offers. pmode is the type PayDispatcher switches on (4 WeChat, 5 third
 * party), and payType tells DiDiPayUtil.payDirectly how to open it.
 */
public enum PayModel {
	weixin(PayType.SDK, "4"),
	zhifubaoLite(PayType.SDK, "5");

	public enum PayType {
		SMS, SDK, WEB
	}

	public final PayType payType;
	public final String pmode;
	/**
	 * Page of a WEB channel; the channels above have none.
	 */
	public String payUrl;

	PayModel(PayType payType, String pmode) {
		this.payType = payType;
		this.pmode = pmode;
	}
}
