/*
 * Opens a CommonWebViewServer screen with a configuration preview page when the bound view is
 * clicked. The page title comes from the fragment's resources and a relative URL is passed as
 * intent extras.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;

class AuthPreviewClickListener implements View.OnClickListener {
    final ShopMyDistributionFragment fragment;

    AuthPreviewClickListener(ShopMyDistributionFragment shopMyDistributionFragment) {
        this.fragment = shopMyDistributionFragment;
    }

    @Override
    public void onClick(View v) {
        // The URL is relative and carries a fixed code query value, so every click opens the same
        // preview page.
        String url = "/home/config/preview?code=" + "intAS";
        Intent intentGood = new Intent(fragment.activity, CommonWebViewServer.class);
        intentGood.putExtra("title", fragment.getResources().getString(R.string.shop_renzhen_good));
        intentGood.putExtra("url", url);
        fragment.startActivity(intentGood);
    }
}
