/*
 * Shares the helper's title, text and image to QQ, with the share URL set as the title's link. It
 * shows a toast when the QQ client is unavailable, and it reports results through the helper's
 * shared listener.
 */
package com.qualarel.didi.business.util;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

//QQ分享
 class QqShareClickListener implements ClickListener {
	final ShareHelper helper;

	QqShareClickListener(ShareHelper helper) {
        this.helper= helper;
    }

    @Override
    public void onClick(View v) {
    	// This blank title stays on the shared helper, so later listeners see it until one of them
    	// sets the title again.
    	if(helper.shareType == 1){
    		helper.shareTitle = "";
    	}
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setTitle(helper.shareTitle);
        // The URL goes on the title link here, not into the text, so the shared text carries no
        // URL.
        shareParams.setTitleUrl(helper.shareUrl); // 标题的超链接
        shareParams.setText(helper.shareText);
        shareParams.setImageUrl(helper.imageUrl);


        Platform qq = ShareSDK.getPlatform(helper.activity, QQ.NAME);
        // When the client is unavailable, no listener is set and no progress dialog appears.
        if (qq.isClientValid()) {
            qq.setPlatformActionListener(helper.platformListener);
            qq.share(shareParams);
            helper.showProgress();
        } else {
            Toast.makeText(helper.activity, helper.activity.getResources().getString(R.string.personal_share_qq_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
