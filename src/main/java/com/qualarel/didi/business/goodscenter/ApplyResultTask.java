/*
 * Runs on the UI thread after an agent request succeeds. It re-enables editing and raises the
 * refresh flags of the goods detail, goods center and distribution screens.
 */
package com.qualarel.didi.business.goodscenter;

import android.app.Dialog;
import android.widget.Toast;

import com.qualarel.didi.business.base.DialogFactory;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.shop.ShopMyDistributionOffFragment;

class ApplyResultTask implements Runnable {
    final GoodsAgentStatusListener owner;
    ApplyResultTask(GoodsAgentStatusListener owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        owner.agent.editable = true;
        GoodsDetails.refreshNeeded=true;
        GoodsCenter.needRefresh=true;
        ShopMyDistributionOffFragment.pendingRefresh=true;
        // With loading set, it clears the flag, shows a toast and closes the screen at once;
        // otherwise a one-button dialog appears and ApplyDialogCallback closes the screen on
        // confirm.
        if(owner.agent.loading) {
            owner.agent.loading=false;
            TipsToast.show(owner.agent.getApplicationContext(),"修改成功",Toast.LENGTH_LONG);
            owner.agent.finish();
        }else{
            Dialog applyDialog = DialogFactory.createRemindOneDialog(
                    owner.agent, "申请已提交，厂家将会尽快与您联系，您也可以在“我的代理”中查看代理详情", null,
                    "确定", new ApplyDialogCallback(this));
            applyDialog.show();
        }
	}
}
