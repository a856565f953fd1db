/*
 * Runs on the UI thread after a successful submit. It sets static refresh flags on four other
 * screens, shows the edit-succeeded toast when loading is true (clearing it) or the
 * application-submitted toast otherwise, and then closes the activity.
 */
package com.qualarel.didi.business.goodscenter;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.shop.ShopMyDistributionFragment;
import com.qualarel.didi.business.shop.ShopMyDistributionOffFragment;

/** 提交/修改成功：标记相关页面需要刷新，提示后关闭页面 */
class SubmitSuccessRunnable implements Runnable {
	final SubmitResponseHandler handler;

	SubmitSuccessRunnable(SubmitResponseHandler responseHandler) {
		this.handler = responseHandler;
	}

	@Override
	public void run() {
		// All four flags are set before finish() closes this activity.
		GoodsDetails.refreshNeeded = true;
		GoodsCenter.needRefresh = true;
		ShopMyDistributionOffFragment.pendingRefresh = true;
		ShopMyDistributionFragment.needRefresh = true;
		if (handler.agent.loading) {
			handler.agent.loading = false;
			TipsToast.show(handler.agent.getApplicationContext(), "修改成功", Toast.LENGTH_LONG);
		} else {
			TipsToast.show(handler.agent.getApplicationContext(), "已提交申请", Toast.LENGTH_LONG);
		}
		handler.agent.finish();
    }
}
