/*
 * Routes the server's answer to an agent request: OK posts ApplyResultTask and FAILED posts
 * FailureNotifier to the agent screen's UI thread, while any other code only makes the screen
 * editable again.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.common.net.ResponseListener;

class GoodsAgentStatusListener implements ResponseListener {

    final GoodsAgent agent;

    GoodsAgentStatusListener(GoodsAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onResult(Response response) {
        switch (response.getCode()) {
            case OK:
                agent.runOnUiThread(new ApplyResultTask(this));
                break;
            case FAILED:
                agent.runOnUiThread(new FailureNotifier(this));
                break;
            default:
                agent.editable =true;
                break;
        }


    }
}
