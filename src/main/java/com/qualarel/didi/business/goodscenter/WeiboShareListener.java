/*
 * Click handler that shares to Sina Weibo through ShareSDK. It sends a fixed icon image, a text
 * built from the slogan, and the current coordinates from BusinessApplication's location bean.
 * Unlike the QQ and WeChat handlers it does no isClientValid check: it passes false to SSOSetting,
 * then always shares and shows the share dialog.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * 微博分享
 *
 */
class WeiboShareListener implements ClickListener {
    final GoodsDetails details;

    WeiboShareListener(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        cn.sharesdk.wechat.friends.Wechat.ShareParams sp = new Wechat.ShareParams();
        // The text carries the download address string and the user's share link. No title or
        // link is set.
        sp.setText("养车赚钱！神马嘎嘎开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!" + this.details.getString(R.string.down_address) + BusinessApplication.getInstance().getUserInfo().getShareUrl());
        sp.setImageUrl("http://static.carshop.example/Upload/image/me_share_icon.png");
        // Each coordinate double goes through its String form to a Float; for example, 31.2304
        // becomes "31.2304" and then 31.2304f.
        sp.setLatitude(Float.valueOf(String.valueOf(BusinessApplication.getLocationBean().getLatitude())));
        sp.setLongitude(Float.valueOf(String.valueOf(BusinessApplication.getLocationBean().getLongitude())));
        Platform weibo = ShareSDK.getPlatform(details, SinaWeibo.NAME);
        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(details.shareListener);
        weibo.share(sp);

        details.showShareDialog();

    }
}
