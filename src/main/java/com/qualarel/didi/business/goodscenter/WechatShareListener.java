/*
 * Click handler that shares to WeChat friends through ShareSDK. It sends a fixed title, slogan
 * text and icon image, with share type 4 and the current user's share URL as the link. If the
 * WeChat client is valid, the share is sent with GoodsDetails.shareListener receiving success or
 * failure. Otherwise a short toast with personal_share_weixin_toast appears.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * 微信分享的点击事件的封装
 */
class WechatShareListener implements ClickListener {
    final GoodsDetails details;

    WechatShareListener(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        cn.sharesdk.wechat.friends.Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(4);
        sp.setTitle("人车新生活,消费就是赚钱");
        // The text ends with the user's share link, which is also set as the URL.
        sp.setText("养车赚钱！神马嘎嘎开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!" + BusinessApplication.getInstance().getUserInfo().getShareUrl());
        sp.setImageUrl("http://static.carshop.example/Upload/image/me_share_icon.png");
        sp.setUrl(BusinessApplication.getInstance().getUserInfo().getShareUrl());
        Platform wechat = ShareSDK.getPlatform(details, Wechat.NAME);
        if (wechat.isClientValid()) {

              /*设置分享成功与失败的时候的监听
                  */
            wechat.setPlatformActionListener(details.shareListener);
            wechat.share(sp);

            // The dialog is shown right after share() is called, not after the listener reports a
            // result.
            details.showShareDialog();
        } else {
            Toast.makeText(details, details.getResources().getString(R.string.personal_share_weixin_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
