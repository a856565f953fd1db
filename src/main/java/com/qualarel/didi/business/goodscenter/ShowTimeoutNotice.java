/*
 * Runs on the UI thread after a TIMEOUT response. It shows addParentLayout and contentLayout again
 * and toasts the network error text, using the application context.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

/** 请求超时：恢复界面显示并提示网络错误 */ 
class ShowTimeoutNotice implements Runnable {
    final AgentResponseHandler owner;
    ShowTimeoutNotice(AgentResponseHandler ownerRef) { this.owner = ownerRef; }
    @Override
    public void run() {
        owner.agent.addParentLayout.setVisibility(View.VISIBLE);
        owner.agent.contentLayout.setVisibility(View.VISIBLE);
        TipsToast.show(owner.agent.getApplicationContext(), NetworkMessages.networkErrorText(), Toast.LENGTH_LONG);
    }
}
