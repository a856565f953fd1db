/*
 * Shares the helper's current content to WeChat Moments as a webpage link when the WeChat client
 * is available, and shows a toast otherwise. The result comes back through the helper's
 * platformListener, and the handler it feeds dismisses the progress dialog shown here.
 */
package com.qualarel.didi.business.util;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

//朋友圈分享
 class MomentsShareClickListener implements ClickListener {

	final ShareHelper helper;

	MomentsShareClickListener(ShareHelper helper) {
        this.helper= helper;
    }
    @Override
    public void onClick(View v) {
    	// In default mode the title is set back to the default text, undoing the blank title that
    	// the QQ, Qzone, SMS and Weibo listeners leave on the shared helper.
    	if(helper.shareType == 1){
    		helper.shareTitle = "人车新生活,消费就是赚钱";
    	}

        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(helper.shareTitle);
        shareParams.setText(helper.shareText+helper.shareUrl);
        shareParams.setImageUrl(helper.imageUrl);
        shareParams.setUrl(helper.shareUrl);
        Platform friendPlatform = ShareSDK.getPlatform(helper.activity, WechatMoments.NAME);//分享到朋友圈
        Platform wechatFriend = ShareSDK.getPlatform(helper.activity, Wechat.NAME);//微信好友
        // Availability is tested on the WeChat friends platform, while the post itself goes to the
        // Moments platform.
        if (wechatFriend.isClientValid()) {
            friendPlatform.setPlatformActionListener(helper.platformListener);//回调信息，可以在listener中进行返回信息的处理
            friendPlatform.share(shareParams);
            // The progress dialog appears only after share is called, so no dialog shows when the
            // client is missing.
            helper.showProgress();
        } else {
            Toast.makeText(helper.activity, helper.activity.getResources().getString(R.string.personal_share_weixin_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
