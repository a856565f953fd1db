/*
 * Handles a click on one goods row. A shop-authorisation check starts only when that product's
 * isAgent is "0" and its category is "", "2" or "3". Passing the check leads to
 * AuthConfirmCallback, which opens the agent screen for the same row position.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.ShopAuthChecker;

class AuthClickListener implements View.OnClickListener {

    final GoodsCenter.GoodsAdapter adapter;
    private final int position;

    AuthClickListener(GoodsCenter.GoodsAdapter goodsAdapter, int position) {
        this.adapter = goodsAdapter;
        this.position = position;
    }

    public void onClick(View view) {

        // Each clause reads the adapter's list at click time, so the row must still be at this
        // position. For example, isAgent "0" with category "1" does nothing, and isAgent "1" never
        // matches.
        if ("0".equals(((Products) this.adapter.goods.get(this.position)).getIsAgent())
                && "".equals(((Products) this.adapter.goods.get(this.position)).getCategory())
                || "0".equals(((Products) this.adapter.goods.get(this.position)).getIsAgent())
                && "2".equals(((Products) this.adapter.goods.get(this.position)).getCategory())
                || "0".equals(((Products) this.adapter.goods.get(this.position)).getIsAgent())
                && "3".equals(((Products) this.adapter.goods.get(this.position)).getCategory()))
            new ShopAuthChecker().checkShopAuth(this.adapter.center, new AuthConfirmCallback(this, this.position),
                    this.adapter.center.getString(R.string.shop_main_auth_fuwu_content),
                    this.adapter.center.getString(R.string.shop_main_authed_fenxiao_content));
    }
}
