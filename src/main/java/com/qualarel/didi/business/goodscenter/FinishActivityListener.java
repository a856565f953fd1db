package com.qualarel.didi.business.goodscenter;

import android.view.View;

/**
 * Calls finish on the agent when the attached view is clicked; it holds no other state.
 */
class FinishActivityListener implements View.OnClickListener {
    final GoodsAgent agent;
    FinishActivityListener(GoodsAgent agent) {
        this.agent = agent;
    }
    @Override
    public void onClick(View v) {
        agent.finish();
    }

}
