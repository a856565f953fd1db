package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.common.net.ResponseListener;

/**
 * UI work is posted with runOnUiThread. The uniformAddEnabled and freeAddEnabled flags are set on the calling
 * thread.
 */
class ResultStatusListener implements ResponseListener {
    final GoodsAgent agent;
    ResultStatusListener(GoodsAgent agent) {
        this.agent = agent;
    }
    @Override
    public void onResult(ResponseListener.Response response) {
        switch (response.getCode()) {
        case OK: // 请求成功
            agent.runOnUiThread(new SubmitSuccessTask(this));
            break;
        case FAILED: // 请求失败
            agent.runOnUiThread(new LimitWarningTask(this));
            agent.uniformAddEnabled = true;
            agent.freeAddEnabled = true;
            break;
        // Any code other than OK or FAILED only restores the two flags and shows nothing.
        default:
            agent.uniformAddEnabled = true;
            agent.freeAddEnabled = true;
            break;
        }
    }
}
