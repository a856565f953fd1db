/*
 * Receives the agent detail response, parses its body into a SafeJsonReader and dispatches on the
 * response code. OK, TIMEOUT and DISCONNECT are handed to Runnables posted to the UI thread.
 * FAILED, VERSIONLOW, OFFLINE and NOT_FOUND do nothing. RECONNECT shows the layouts, releases
 * loadTask and calls loadAgentDetail again with the argument saved at construction.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 代理商品详情请求的响应分发，重连时使用保存的参数重新加载
 */
class AgentResponseHandler implements ResponseListener {
    final GoodsAgent agent;
    /**
     * The argument passed back to loadAgentDetail when a RECONNECT code arrives.
     */
    private final String reloadUrl;
    AgentResponseHandler(GoodsAgent ownerRef, String reload) { this.agent = ownerRef; this.reloadUrl = reload; }
    @Override
    public void onResult(Response response) {
        try {
            // The body is parsed before the switch. A body that is not JSON goes to the catch, so
            // no branch runs and the layouts are not shown.
            JSONObject raw = new JSONObject(response.getData());
            SafeJsonReader reader = new SafeJsonReader(raw);
            switch (response.getCode()) {
                case OK:
                    agent.runOnUiThread(new AgentDetailsUpdater(this, reader));
                    break;
                case FAILED:
                case VERSIONLOW:
                case OFFLINE:
                case NOT_FOUND:
                    break;
                case TIMEOUT:
                    agent.runOnUiThread(new ShowTimeoutNotice(this));
                    break;
                case DISCONNECT:
                    agent.runOnUiThread(new ShowDisconnectNotice(this));
                    break;
                case RECONNECT:
                    // This branch and the default branch set visibility directly in onResult
                    // instead of posting a Runnable.
                    agent.addParentLayout.setVisibility(View.VISIBLE);
                    agent.contentLayout.setVisibility(View.VISIBLE);
                    // loadTask is released before loadAgentDetail starts the reload.
                    agent.loadTask.release();
                    agent.loadAgentDetail(reloadUrl);
                    break;
                default:
                    agent.addParentLayout.setVisibility(View.VISIBLE);
                    agent.contentLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
