/*
 * Opens the share platform window from the goods details screen when the share button is clicked.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import com.qualarel.didi.business.view.SharePopupWindow;

/**
 * 分享按钮：弹出分享平台选择窗口，各平台按钮交给详情页的分享回调
 */
class ShareClickListener implements View.OnClickListener {
	final GoodsDetails details;

	ShareClickListener(GoodsDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		// Each tap builds and shows a new window, and the details screen's six platform listeners
		// are handed to it unchanged.
		new SharePopupWindow(details, details.titleLayout, details.wechatClickListener, details.qqClickListener,
				details.weiboClickListener, details.qzoneClickListener, details.circleClickListener, details.smsClickListener).show();
	}
}
