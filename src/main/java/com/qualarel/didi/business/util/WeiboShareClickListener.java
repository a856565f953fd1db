/*
 * Posts the helper's text and image to Sina Weibo, tagged with the app's current location, with no
 * client check. It always starts the share and shows the progress dialog, and it reports through
 * the helper's shared listener.
 */
package com.qualarel.didi.business.util;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.listener.ClickListener;

//微博分享
 class WeiboShareClickListener implements ClickListener {
	final ShareHelper helper;

	WeiboShareClickListener(ShareHelper helper) {
        this.helper= helper;
    }

    @Override
    public void onClick(View v) {
    	if(helper.shareType == 1){
    		// No title is set on these params, so clearing it here only affects the helper's state
    		// for later listeners.
    		helper.shareTitle = "";
    	}
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        // The text is body, download address and URL joined in that order; custom content has an
        // empty download address.
        shareParams.setText(helper.shareText+helper.downloadAddress+helper.shareUrl);
        shareParams.setImageUrl(helper.imageUrl);

        // Coordinates from the app's location info are turned into Float through their string
        // form. A value that does not parse as a float throws NumberFormatException before
        // anything is shared.
        shareParams.setLatitude(Float.valueOf(String.valueOf(BusinessApplication.getInstance().getLocationInfo().getLatitude())));
        shareParams.setLongitude(Float.valueOf(String.valueOf(BusinessApplication.getInstance().getLocationInfo().getLongitude())));

        Platform weibo = ShareSDK.getPlatform(helper.activity, SinaWeibo.NAME);
        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(helper.platformListener);
        weibo.share(shareParams);
        helper.showProgress();
    }
}
