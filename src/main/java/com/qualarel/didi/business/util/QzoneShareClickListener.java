/*
 * Shares the helper's content to QZone, adding the app name as the site and the share URL as both
 * the title link and the site link. The share happens only when the QQ client is available;
 * otherwise a QZone-specific toast is shown. Results go through the helper's shared listener.
 */
package com.qualarel.didi.business.util;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

//QQ空间分享
 class QzoneShareClickListener implements ClickListener{
	final ShareHelper helper;

	QzoneShareClickListener(ShareHelper helper) {
        this.helper= helper;
    }

    @Override
    public void onClick(View v) {
    	// Default mode blanks the title on the shared helper, and the blank title stays for later
    	// listeners.
    	if(helper.shareType == 1){
    		helper.shareTitle = "";
    	}
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setTitle(helper.shareTitle);
        shareParams.setTitleUrl(helper.shareUrl); // 标题的超链接
        shareParams.setText(helper.shareText);
        shareParams.setImageUrl(helper.imageUrl);

        //site 和 siteUrl仅在 qzone使用
        shareParams.setSite(helper.appName);
        // The site link is the same share URL used for the title link.
        shareParams.setSiteUrl(helper.shareUrl);


        Platform qzone = ShareSDK.getPlatform(helper.activity, QZone.NAME);
        Platform qq = ShareSDK.getPlatform(helper.activity, QQ.NAME);
        // The QQ client check gates the QZone share. The QZone platform is fetched either way but
        // only used when QQ is valid.
        if (qq.isClientValid()) {
            qzone.setPlatformActionListener(helper.platformListener);
            qzone.share(shareParams);
            helper.showProgress();
        } else {
            Toast.makeText(helper.activity, helper.activity.getResources().getString(R.string.personal_share_qzone_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
