/*
 * Confirms the company chosen on the BussinessSelectType screen. With no selection it shows a tip.
 * Otherwise it writes the chosen id into the stored user info as cid and opens
 * ShopServicerNewManageActivity with a "login" extra and the chosen name.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.shop.ShopServicerNewManageActivity;

class TypeConfirmClickListener implements View.OnClickListener {
    final BussinessSelectType selectType;

    TypeConfirmClickListener(BussinessSelectType type) {
        this.selectType = type;
    }

    @Override
    public void onClick(View v) {
        // companyMid is filled by TypeItemClickListener; null or empty means no row has been
        // picked yet.
        if (this.selectType.companyMid == null || "".equals(this.selectType.companyMid)) {
            TipsToast.show(this.selectType.getApplicationContext(), this.selectType.getString(R.string.select_type_tip), 0);
        } else {
            BusinessInfo userInfo = BusinessApplication.getInstance().getUserInfo();
            userInfo.setCid(this.selectType.companyMid);
            BusinessApplication.getInstance().saveUserInfo(userInfo);
            Intent intent = new Intent(this.selectType, ShopServicerNewManageActivity.class);
            intent.putExtra("login", "login");
            // companyCid holds the company name set by TypeItemClickListener and is sent as the
            // selectName extra.
            intent.putExtra("selectName", this.selectType.companyCid);
            this.selectType.startActivity(intent);
        }
    }
}
