/*
 * Opens the shared web view activity on the service help page, passing a title from resources and
 * a relative URL path as extras.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;

class ServiceHelpClickListener implements android.view.View.OnClickListener{

    final ShopAddServerItemActivity activity;

    ServiceHelpClickListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
    	super();
        activity = shopAddServerItemActivity;
    }
    

	@Override
	public void onClick(View v) {
		//跳转到服务帮助页面
        Intent intent = new Intent(activity, CommonWebViewServer.class);
        intent.putExtra("title", activity.getResources().getString(R.string.shop_main_sever_help));
        intent.putExtra("url", "/home/config/preview?code=ServiceHelp");
        // startActivity is used rather than startActivityForResult, so nothing is returned to the
        // add-item screen.
        activity.startActivity(intent);
	}

}
