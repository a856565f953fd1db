/*
 * Opens ShopServerItemCommentActivity for the current goods. It passes GoodsDetails.goodsId under
 * the extra key "id", the same key AgentAuthCallback uses for GoodsAgent.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.shop.ShopServerItemCommentActivity;

/**
 * 点击进入评价列表
 */
class CommentClickListener implements View.OnClickListener {
    final GoodsDetails details;

    CommentClickListener(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.details, ShopServerItemCommentActivity.class);
        intent.putExtra("id", this.details.goodsId);
        this.details.startActivity(intent);
    }
}
