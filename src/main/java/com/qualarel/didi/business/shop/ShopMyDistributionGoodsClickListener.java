/*
 * Opens GoodsCenter from ShopMyDistribution and then sets the static ShopMyDistribution.isEditing
 * flag. Because the flag is static, every instance shares it, and it stays set until other code
 * clears it.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.goodscenter.GoodsCenter;

class ShopMyDistributionGoodsClickListener implements View.OnClickListener {
    final ShopMyDistribution distribution;

    ShopMyDistributionGoodsClickListener(ShopMyDistribution distribution) {
        super();
        this.distribution = distribution;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(distribution, GoodsCenter.class);
        distribution.startActivity(intent);
        ShopMyDistribution.isEditing = true;
    }
}
