/*
 * Copies the account fields of a JSON reply into the shared BusinessInfo, then sets the activity's
 * numeric balance and its balance label, and saves the info. It changes a view, so it has to run
 * on the UI thread.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopAccountUpdateTask implements Runnable {

    final ShopAccoutActivity activity;

    private final SafeJsonReader json;

    ShopAccountUpdateTask(ShopAccoutActivity activity, SafeJsonReader json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        BusinessInfo info = BusinessApplication.getInstance().getUserInfo();
        info.setFavorable(json.getString("favorable"));
        info.setOrdernum(json.getString("ordernum"));
        info.setTotalGoodsTurnover(json.getString("total_goods_turnover"));
        info.setTodayGoodsTurnover(json.getString("today_goods_turnover"));
        info.setAccount(json.getString("amount"));
        info.setBalance(json.getString("balance"));
        // This is parsed from the same "balance" string that is stored as text. A value that
        // Double.parseDouble rejects throws NumberFormatException, which stops the task before the
        // label update and the save.
        activity.balance = Double.parseDouble(json.getString("balance"));
        info.setServicePoint(json.getString("service_point"));
        info.setTaiduPoint(json.getString("taidu_point"));
        info.setChengxinPoint(json.getString("chengxin_point"));
        info.setMt(json.getString("mt"));
        info.setMerchantRank(json.getString("merchantrank"));
        info.setShopNotice(json.getString("views"));
        // The label shows "balance", as initData and a withdrawal do, using the shop_account_yuan
        // format.
        activity.balanceText.setText(String.format(activity.getResources().getString(R.string.shop_account_yuan), json.getString("balance")));
        // Saving comes last, after every field is set, so the stored info holds the whole reply.
        BusinessApplication.getInstance().saveUserInfo(info);
    }
}
