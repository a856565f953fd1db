/*
 * Shares the helper's content to a WeChat friend as a webpage link when the WeChat client is
 * available, and shows a toast otherwise. Results go through the helper's shared listener to the
 * result handler.
 */
package com.qualarel.didi.business.util;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

//微信分享
 class WechatShareClickListener implements ClickListener {
	final ShareHelper helper;

	WechatShareClickListener(ShareHelper helper) {
        this.helper= helper;
    }

    @Override
    public void onClick(View v) {
    	// Default mode puts back the default title that the QQ, Qzone, SMS and Weibo listeners may
    	// have blanked.
    	if(helper.shareType == 1){
    		helper.shareTitle = "人车新生活,消费就是赚钱";
    	}
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(helper.shareTitle);
        // The URL is both appended to the text and set as the page link.
        shareParams.setText(helper.shareText+helper.shareUrl);
        shareParams.setImageUrl(helper.imageUrl);
        shareParams.setUrl(helper.shareUrl);

        Platform platform = ShareSDK.getPlatform(helper.activity, Wechat.NAME);//Wechat.NAME  指定平台，微信
        if (platform.isClientValid()) {
            platform.setPlatformActionListener(helper.platformListener);
            platform.share(shareParams);
            // The progress dialog shows only after a share starts.
            helper.showProgress();
        } else {
            Toast.makeText(helper.activity, helper.activity.getResources().getString(R.string.personal_share_weixin_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
