/*
 * Click handler that shares a fixed slogan title and text with a fixed icon image to QQ through
 * ShareSDK, using the current user's share URL as the title link. The share is sent only when the
 * QQ client is valid; GoodsDetails.shareListener then receives the result and the share dialog is
 * shown. Otherwise a short toast with personal_share_qq_toast appears.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * QQ分享
 */
class QqShareListener implements ClickListener {
    final GoodsDetails details;

    QqShareListener(GoodsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // QQ also uses WeChat's ShareParams type. The user's share link goes in the title
        // link, not in the text.
        cn.sharesdk.wechat.friends.Wechat.ShareParams sp = new Wechat.ShareParams();

        sp.setTitle("人车新生活,消费就是赚钱");
        sp.setTitleUrl(BusinessApplication.getInstance().getUserInfo().getShareUrl());
        sp.setText("养车赚钱！神马嘎嘎开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!");
        sp.setImageUrl("http://static.carshop.example/Upload/image/me_share_icon.png");
        Platform qq = ShareSDK.getPlatform(details, QQ.NAME);
        if (qq.isClientValid()) {
            qq.setPlatformActionListener(details.shareListener);
            qq.share(sp);
            details.showShareDialog();
        } else {
            Toast.makeText(details, details.getResources().getString(R.string.personal_share_qq_toast), Toast.LENGTH_SHORT).show();
        }

    }
}
