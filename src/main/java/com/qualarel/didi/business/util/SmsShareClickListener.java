/*
 * Sends the helper's content as one plain SMS text through the system short-message platform.
 * There is no client check, so the share call and the progress dialog always happen.
 */
package com.qualarel.didi.business.util;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.view.listener.ClickListener;

///短信分享
 class SmsShareClickListener implements ClickListener {

	final ShareHelper helper;

	SmsShareClickListener(ShareHelper helper) {
        this.helper= helper;
    }

    @Override
    public void onClick(View v) {
    	// Default mode blanks the title, so only custom shares put a title at the front of the
    	// message.
    	if(helper.shareType == 1){
    		helper.shareTitle = "";
    	}

        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setAddress("");
        // The text is title, body, download address and URL joined in that order, with the app
        // name in brackets at the end. Custom content has an empty download address.
        shareParams.setText(helper.shareTitle+helper.shareText+helper.downloadAddress+helper.shareUrl+" ["+helper.appName+"]");

        Platform friendPlatform = ShareSDK.getPlatform(helper.activity,ShortMessage.NAME);//分享到短信
        friendPlatform.setPlatformActionListener(helper.platformListener);//回调信息，可以在listener中进行返回信息的处理
        friendPlatform.share(shareParams);
        // The dialog is closed by the result handler when the share reports back.
        helper.showProgress();
    }
}
