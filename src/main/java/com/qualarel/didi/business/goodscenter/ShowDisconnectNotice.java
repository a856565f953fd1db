/*
 * Runs on the UI thread after a DISCONNECT response. It shows addParentLayout and contentLayout
 * again and toasts the network error text, using the Application object as the toast context.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

/** 连接断开：恢复界面显示并提示网络错误 */
class ShowDisconnectNotice implements Runnable {
    final AgentResponseHandler owner;
    ShowDisconnectNotice(AgentResponseHandler ownerRef) { this.owner = ownerRef; }
    @Override
    public void run() {
        owner.agent.addParentLayout.setVisibility(View.VISIBLE);
        owner.agent.contentLayout.setVisibility(View.VISIBLE);
        TipsToast.show(owner.agent.getApplication(), NetworkMessages.networkErrorText(), Toast.LENGTH_LONG);
    }
}
