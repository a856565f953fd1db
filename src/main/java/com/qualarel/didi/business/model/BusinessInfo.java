package com.qualarel.didi.business.model;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in merchant. BusinessApplication keeps it across runs as a serialized object, so it
 * and its ServiceItems stay Serializable. Each field's comment gives the key it is read from in the
 * login reply; several screens read the same field under different getter names.
 */
public class BusinessInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The merchant id; also the user id of the XMPP login and of the user endpoints. "mid".
	 */
	private String mid;

	/**
	 * "mobile".
	 */
	private String mobile;

	/**
	 * Avatar and shop photo. "photo".
	 */
	private String photo;

	/**
	 * "nickname".
	 */
	private String nickname;

	/**
	 * The shop name. "businessname".
	 */
	private String businessName;

	/**
	 * "address".
	 */
	private String address;

	/**
	 * The shop description. "intro".
	 */
	private String intro;

	/**
	 * "city".
	 */
	private String city;

	/**
	 * The business type; "10" is a shop. "cid".
	 */
	private String cid;

	/**
	 * Certification: "0" none, "1" under review, "2" certified, "3" refused. "auth".
	 */
	private String auth;

	/**
	 * The security question, "" while none is set. "qid".
	 */
	private String qid;

	/**
	 * "sina".
	 */
	private String sina;

	/**
	 * "qq".
	 */
	private String qq;

	/**
	 * "wechat".
	 */
	private String wechat;

	/**
	 * "1" to "5". "rankid".
	 */
	private String userRank;

	/**
	 * "rankname".
	 */
	private String rankName;

	/**
	 * "condition".
	 */
	private String upgradeCondition;

	/**
	 * "merchantrank".
	 */
	private String merchantRank;

	/**
	 * "favorable".
	 */
	private String favorable;

	/**
	 * "ordernum".
	 */
	private String ordernum;

	/**
	 * "total_goods_turnover".
	 */
	private String totalGoodsTurnover;

	/**
	 * "today_goods_turnover".
	 */
	private String todayGoodsTurnover;

	/**
	 * The account amount shown as the balance. "amount".
	 */
	private String account;

	/**
	 * "balance".
	 */
	private String balance;

	/**
	 * "service_point".
	 */
	private String servicePoint;

	/**
	 * "taidu_point".
	 */
	private String taiduPoint;

	/**
	 * "chengxin_point".
	 */
	private String chengxinPoint;

	/**
	 * "mt".
	 */
	private String mt;

	/**
	 * The shop's view count. "views".
	 */
	private String shopNotice;

	/**
	 * The merchant's share link. "shareurl".
	 */
	private String shareUrl;

	/**
	 * Fee rates, as fractions: "0.05" is 5%. "platform_rate".
	 */
	private String platformRate;

	/**
	 * "agent_rate".
	 */
	private String agentRate;

	/**
	 * "tech_fee_rate".
	 */
	private String techFeeRate;

	/**
	 * "clearing".
	 */
	private String clearing;

	/**
	 * "carobject_clearing".
	 */
	private String carObjectClearing;

	/**
	 * "combo_clearing".
	 */
	private String comboClearing;

	/**
	 * The shop's registered location. "reglongitude".
	 */
	private String longitude;

	/**
	 * "reglatitude".
	 */
	private String latitude;

	/**
	 * Whether a wallet (payment) password is set; "1" in the reply. "paypwd".
	 */
	private boolean walletPswSet;

	/**
	 * Whether a bank card is bound; a card count above 0 in the reply. "card".
	 */
	private boolean bindCard;

	/**
	 * "1" while the wallet has an unseen notice.
	 */
	private String redDot;

	private String todayDemandOrder;

	private String allDemandOrder;

	/**
	 * The services the merchant offers. "service".
	 */
	private ArrayList<ServiceItem> service;

	/**
	 * One service of the merchant, with its demand-remind switch.
	 */
	public static class ServiceItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String sid;

		private String name;

		private String icon;

		/**
		 * "1" when new demands of this service are announced.
		 */
		private String remind;

		/**
		 * "1" when reminding needs the location.
		 */
		private String gps;

		/**
		 * Marks the "shake" entry that the work grid appends after the services.
		 */
		private boolean shake;

		public ServiceItem(String sid, String name, String icon) {
			this.sid = sid;
			this.name = name;
			this.icon = icon;
		}

		public ServiceItem(String sid, String name, String icon, String remind) {
			this(sid, name, icon);
			this.remind = remind;
		}

		public ServiceItem(String sid, String name, String icon, String remind, String gps) {
			this(sid, name, icon, remind);
			this.gps = gps;
		}

		public ServiceItem(String sid, String name, String icon, boolean shake) {
			this(sid, name, icon);
			this.shake = shake;
		}

		public String getSid() {
			return sid;
		}

		public String getName() {
			return name;
		}

		public String getIcon() {
			return icon;
		}

		public String getRemind() {
			return remind;
		}

		public void setRemind(String remind) {
			this.remind = remind;
		}

		public String getGps() {
			return gps;
		}

		public boolean isShake() {
			return shake;
		}
	}

	/**
	 * Reads the merchant from the "data" object of a login reply and saves it as the logged-in
	 * merchant.
	 */
	public static void parse(SafeJsonReader data) throws JSONException {
		BusinessInfo info = new BusinessInfo();
		info.mid = data.getString("mid");
		info.mobile = data.getString("mobile");
		info.photo = data.getString("photo");
		info.nickname = data.getString("nickname");
		info.businessName = data.getString("businessname");
		info.address = data.getString("address");
		info.intro = data.getString("intro");
		info.city = data.getString("city");
		info.cid = data.getString("cid");
		info.auth = data.getString("auth");
		info.qid = data.getString("qid");
		info.sina = data.getString("sina");
		info.qq = data.getString("qq");
		info.wechat = data.getString("wechat");
		info.userRank = data.getString("rankid");
		info.rankName = data.getString("rankname");
		info.upgradeCondition = data.getString("condition");
		info.merchantRank = data.getString("merchantrank");
		info.favorable = data.getString("favorable");
		info.ordernum = data.getString("ordernum");
		info.totalGoodsTurnover = data.getString("total_goods_turnover");
		info.todayGoodsTurnover = data.getString("today_goods_turnover");
		info.todayDemandOrder = data.getString("today_demand_order");
		info.allDemandOrder = data.getString("all_demand_order");
		info.account = data.getString("amount");
		info.balance = data.getString("balance");
		info.servicePoint = data.getString("service_point");
		info.taiduPoint = data.getString("taidu_point");
		info.chengxinPoint = data.getString("chengxin_point");
		info.mt = data.getString("mt");
		info.shopNotice = data.getString("views");
		info.shareUrl = data.getString("shareurl");
		info.platformRate = data.getString("platform_rate");
		info.agentRate = data.getString("agent_rate");
		info.techFeeRate = data.getString("tech_fee_rate");
		info.clearing = data.getString("clearing");
		info.carObjectClearing = data.getString("carobject_clearing");
		info.comboClearing = data.getString("combo_clearing");
		info.longitude = data.getString("reglongitude");
		info.latitude = data.getString("reglatitude");
		info.walletPswSet = "1".equals(data.getString("paypwd"));
		info.bindCard = data.getInt("card") > 0;
		info.service = new ArrayList<ServiceItem>();
		JSONArray services = data.getJsonArray("service");
		for (int i = 0; i < services.length(); i++) {
			SafeJsonReader item = new SafeJsonReader(services.getJSONObject(i));
			info.service.add(new ServiceItem(item.getString("sid"), item.getString("name"),
					item.getString("icon"), item.getString("remind"), item.getString("isgps")));
		}
		BusinessApplication.getInstance().saveUserInfo(info);
	}

	public String getMid() {
		return mid;
	}

	public String getMerchantId() {
		return mid;
	}

	public String getMemberId() {
		return mid;
	}

	public String getUserId() {
		return mid;
	}

	public String getId() {
		return mid;
	}

	public String getUid() {
		return mid;
	}

	public String getBid() {
		return mid;
	}

	public String getLoginId() {
		return mid;
	}

	public String getShopId() {
		return mid;
	}

	public String getInfoId() {
		return mid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhoto() {
		return photo;
	}

	public String getMerchantPhoto() {
		return photo;
	}

	public String getLogo() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setShopPhoto(String photo) {
		this.photo = photo;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getShopName() {
		return businessName;
	}

	public String getName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setShopName(String businessName) {
		this.businessName = businessName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setShopAddress(String address) {
		this.address = address;
	}

	public String getIntro() {
		return intro;
	}

	public void setShopDescription(String intro) {
		this.intro = intro;
	}

	public String getCity() {
		return city;
	}

	public String getCid() {
		return cid;
	}

	public String getType() {
		return cid;
	}

	public String getUserType() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getAuth() {
		return auth;
	}

	public String getAuthStatus() {
		return auth;
	}

	public String getCertifyStatus() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getSina() {
		return sina;
	}

	public void setSina(String sina) {
		this.sina = sina;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getUserRank() {
		return userRank;
	}

	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}

	public String getRankName() {
		return rankName;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public void setUpgradeCondition(String upgradeCondition) {
		this.upgradeCondition = upgradeCondition;
	}

	public String getMerchantRank() {
		return merchantRank;
	}

	public void setMerchantRank(String merchantRank) {
		this.merchantRank = merchantRank;
	}

	public String getFavorable() {
		return favorable;
	}

	public void setFavorable(String favorable) {
		this.favorable = favorable;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getTotalGoodsTurnover() {
		return totalGoodsTurnover;
	}

	public void setTotalGoodsTurnover(String totalGoodsTurnover) {
		this.totalGoodsTurnover = totalGoodsTurnover;
	}

	public String getTodayGoodsTurnover() {
		return todayGoodsTurnover;
	}

	public void setTodayGoodsTurnover(String todayGoodsTurnover) {
		this.todayGoodsTurnover = todayGoodsTurnover;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getServicePoint() {
		return servicePoint;
	}

	public void setServicePoint(String servicePoint) {
		this.servicePoint = servicePoint;
	}

	public String getTaiduPoint() {
		return taiduPoint;
	}

	public void setTaiduPoint(String taiduPoint) {
		this.taiduPoint = taiduPoint;
	}

	public String getChengxinPoint() {
		return chengxinPoint;
	}

	public void setChengxinPoint(String chengxinPoint) {
		this.chengxinPoint = chengxinPoint;
	}

	public String getMt() {
		return mt;
	}

	public void setMt(String mt) {
		this.mt = mt;
	}

	public void setMatiBalance(String mt) {
		this.mt = mt;
	}

	public String getShopNotice() {
		return shopNotice;
	}

	public void setShopNotice(String shopNotice) {
		this.shopNotice = shopNotice;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String readStateResource() {
		return shareUrl;
	}

	public String getPlatformRate() {
		return platformRate;
	}

	public String getAgentRate() {
		return agentRate;
	}

	public String getTechFeeRate() {
		return techFeeRate;
	}

	public String getClearing() {
		return clearing;
	}

	public String getCarObjectClearing() {
		return carObjectClearing;
	}

	public String getComboClearing() {
		return comboClearing;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public Boolean isWalletPswSet() {
		return walletPswSet;
	}

	public void setWalletPswSet(boolean walletPswSet) {
		this.walletPswSet = walletPswSet;
	}

	public Boolean isBindCard() {
		return bindCard;
	}

	public void setBindCard(boolean bindCard) {
		this.bindCard = bindCard;
	}

	public void setHasCard(boolean bindCard) {
		this.bindCard = bindCard;
	}

	public void setRedDot(String redDot) {
		this.redDot = redDot;
	}

	public void setTodayDemandOrder(String todayDemandOrder) {
		this.todayDemandOrder = todayDemandOrder;
	}

	public void setAllDemandOrder(String allDemandOrder) {
		this.allDemandOrder = allDemandOrder;
	}

	/** Demands grabbed today, shown on the Work tab. */
	public String getTodayAmount() {
		return todayDemandOrder;
	}

	/** Demands grabbed in all, shown on the Work tab. */
	public String getOrderAmount() {
		return allDemandOrder;
	}

	/** The merchant level: "merchantrank" (10 opens the goods centre). */
	public String getMerchantLevel() {
		return merchantRank;
	}

	public ArrayList<ServiceItem> getService() {
		return service;
	}

	public ArrayList<ServiceItem> getRemindSetting() {
		return service;
	}

	public void setService(List<ServiceItem> service) {
		this.service = new ArrayList<ServiceItem>(service);
	}
}
