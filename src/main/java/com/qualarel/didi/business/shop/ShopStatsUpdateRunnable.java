/*
 * Copies shop statistics from a parsed JSON reader into both the main activity's views and the
 * application's cached user info, then saves that info once at the end. Money fields go through
 * the activity's money formatter, counts through NumberFormatter, and the three scores get a label
 * prefix from resources. Because it touches views, it must run on the UI thread. Nothing happens
 * when no user info is cached.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.NumberFormatter;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopStatsUpdateRunnable implements Runnable {
	private final SafeJsonReader data;
	final ShopMainActivity activity;
	
	ShopStatsUpdateRunnable(ShopMainActivity activity, SafeJsonReader data) {
		super();
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		BusinessInfo businessInfo = BusinessApplication.getInstance()
				.getUserInfo();
		if (businessInfo != null) {
			// Only the first three characters of favorable are shown, e.g. "98.5" displays "98.";
			// a value shorter than three characters makes substring throw.
			activity.ratingTitle.setText(data.getString("favorable").substring(
					0, 3));
			businessInfo.setFavorable(data.getString("favorable"));

			NumberFormatter numFormatter = new NumberFormatter(
					activity);
			activity.chenjiaoText.setText(numFormatter.format(data
					.getString("ordernum")));
			businessInfo.setOrdernum(data.getString("ordernum"));

			activity.totalRevenueText.setText(activity
					.formatMoney(data.getString("total_goods_turnover")));
			businessInfo.setTotalGoodsTurnover(data
					.getString("total_goods_turnover"));

			activity.todayRevenueText.setText(activity
					.formatMoney(data.getString("today_goods_turnover")));
			businessInfo.setTodayGoodsTurnover(data
					.getString("today_goods_turnover"));

			// The displayed balance comes from amount, which is stored as the account; the
			// separate balance value is stored but not shown.
			activity.balanceText.setText(activity.formatMoney(data
					.getString("amount")));
			businessInfo.setAccount(data.getString("amount"));
			businessInfo.setBalance(data.getString("balance"));

			activity.serviceScoreText.setText(activity.getResources()
					.getString(R.string.shop_main_fuwu)
					+ data.getString("service_point"));
			businessInfo.setServicePoint(data.getString("service_point"));

			activity.attitudeScoreText.setText(activity.getResources()
					.getString(R.string.shop_main_taidu)
					+ data.getString("taidu_point"));
			businessInfo.setTaiduPoint(data.getString("taidu_point"));

			activity.qualityScoreText.setText(activity.getResources()
					.getString(R.string.shop_main_zhiliang)
					+ data.getString("chengxin_point"));
			businessInfo.setChengxinPoint(data.getString("chengxin_point"));

			businessInfo.setMt(data.getString("mt"));

			businessInfo.setMerchantRank(data.getString("merchantrank"));

			// Auth "0" or "3" shows the unauthorized icon, "1" in progress, and "2" certified; any
			// other value leaves the current image.
			if ("0".equals(data.getString("auth"))
					|| "3".equals(data.getString("auth"))) {
				activity.authImage.setImageResource(R.drawable.unautherized);
			} else if ("1".equals(data.getString("auth"))) {
				activity.authImage.setImageResource(R.drawable.proceeding);
			} else if ("2".equals(data.getString("auth"))) {
				activity.authImage.setImageResource(R.drawable.attestationed);
			}

			// "3" is stored as "0", so the cache treats both as unauthorized; every other value is
			// stored as received.
			if ("3".equals(data.getString("auth"))) {
				businessInfo.setAuth("0");
			} else {
				businessInfo.setAuth(data.getString("auth"));
			}

			// views is stored as the shop notice and also shown, formatted, as the popularity
			// count.
			businessInfo.setShopNotice(data.getString("views"));
			activity.popularityText.setText(new NumberFormatter(
					activity).format(data
					.getString("views")));

			String rank = data
					.getString("merchantrank");
			// Ranks "0", "4" and "5" each pick an icon; any other rank keeps the current icon.
			if ("0".equals(rank)) {
				activity.ratingIcon.setImageDrawable(activity
						.getResources().getDrawable(
								R.drawable.sh_ico));
			} else if ("4".equals(rank)) {
				activity.ratingIcon.setImageDrawable(activity
						.getResources().getDrawable(
								R.drawable.md_ico));
			} else if ("5".equals(rank)) {
				activity.ratingIcon.setImageDrawable(activity
						.getResources().getDrawable(
								R.drawable.mz_ico));
			}

			// Saving comes after every setter, so the persisted info holds all fields from this
			// update together.
			BusinessApplication.getInstance().saveUserInfo(businessInfo);
		}
	}
}
