package com.qualarel.didi.business.goodscenter;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.ShopAuthChecker;

/**
 * 检查认证
 */
class AgentAuthClickListener implements View.OnClickListener {
    final GoodsDetails details;

    AgentAuthClickListener(GoodsDetails details) {
        this.details = details;
    }

    /**
     * Acts only when isAgent is "0" and agentStatus is not "0". Both are copied from is_agent and
     * agent_status when the goods load; any other pair does nothing.
     */
    @Override
    public void onClick(View view) {
        if (this.details.isAgent.equals("0") && !this.details.agentStatus.equals("0")) {
            ShopAuthChecker checker = new ShopAuthChecker();
            // The two strings are the prompts passed to ShopAuthChecker. AgentAuthCallback
            // continues once authorized.
            checker.checkShopAuth(this.details, new AgentAuthCallback(this), details.getString(R.string.shop_main_auth_fuwu_content), details.getString(R.string.shop_main_authed_fenxiao_content));
        }
    }
}
