package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.base.DialogFactory;

/**
 * Run on the UI thread after a successful submit: raises the static refresh flags of GoodsDetails
 * and GoodsCenter, re-enables both add actions on the agent, and shows a one-button reminder
 * dialog whose confirm closes the agent.
 */
class SubmitSuccessTask implements Runnable {
    final ResultStatusListener owner;
    SubmitSuccessTask(ResultStatusListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        GoodsDetails.refreshNeeded = true;
        GoodsCenter.needRefresh = true;

        owner.agent.uniformAddEnabled = true;
        owner.agent.freeAddEnabled = true;
        DialogFactory.createRemindOneDialog(owner.agent, "你的补货申请已提交，厂家将会尽快与你联络",
                null, "确定", new SubmitConfirmCallback(this)).show();
    }
}
