/*
 * Runs once shop authorization passes. It opens the GoodsAgent screen from the GoodsDetails
 * activity held by the parent click listener, and passes that activity's goodsId under the extra
 * key "id".
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;

import com.qualarel.didi.business.util.ShopAuthChecker;

class AgentAuthCallback implements ShopAuthChecker.AuthCallback{
    final AgentAuthClickListener parent;

    AgentAuthCallback(AgentAuthClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onAuthorized() {
        Intent addProxy = new Intent(parent.details, GoodsAgent.class);
        addProxy.putExtra("id", parent.details.goodsId);
        parent.details.startActivity(addProxy);
    }
}
