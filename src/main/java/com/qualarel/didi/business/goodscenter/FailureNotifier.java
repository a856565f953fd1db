/*
 * Runs on the UI thread after a failed submit and sets editable back to true, so
 * SubmitClickListener accepts taps again. The toast depends on loading. If loading is true, as
 * PriceSubmitClickListener sets it before performEdit, the edit-failed message is shown and
 * loading is cleared. Otherwise the application-failed message is shown.
 */
package com.qualarel.didi.business.goodscenter;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

/**
 * 提交失败后恢复可编辑状态，并根据是否为修改操作提示修改失败或代理失败
 */
class FailureNotifier implements Runnable {
    final GoodsAgentStatusListener owner;
    FailureNotifier(GoodsAgentStatusListener ownerRef) { this.owner = ownerRef; }
    @Override
    public void run() {
        owner.agent.editable = true;
        if (owner.agent.loading) {
            owner.agent.loading = false;
            TipsToast.show(owner.agent.getApplicationContext(), "修改失败", Toast.LENGTH_LONG);
        } else {
            TipsToast.show(owner.agent.getApplicationContext(), "代理失败", Toast.LENGTH_LONG);
        }
    }
}
