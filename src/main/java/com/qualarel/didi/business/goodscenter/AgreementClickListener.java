/*
 * Opens CommonWebViewServer with a "url" and "title" extra when the title-bar button is tapped.
 * The URL comes from the productItem that AgentDetailsUpdater stored on GoodsAgent, with its first
 * 22 characters removed.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.common.CommonWebViewServer;

/**
 * 点击标题栏按钮打开代理须知网页
 */
class AgreementClickListener implements View.OnClickListener {
    final AgentDetailsUpdater owner;
    AgreementClickListener(AgentDetailsUpdater ownerRef) { this.owner = ownerRef; }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.owner.agent, CommonWebViewServer.class);
        // substring(22) throws StringIndexOutOfBoundsException if the stored URL has fewer than 22
        // characters.
        i.putExtra("url", owner.owner.agent.productItem.getAgentDetailUrl().substring(22));
        i.putExtra("title", "代理须知");
        owner.owner.agent.startActivity(i);
    }
}
