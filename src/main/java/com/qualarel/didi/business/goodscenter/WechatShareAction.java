/*
 * Shares the app invitation to WeChat Moments as a web page through ShareSDK, with a title, text
 * ending in the user's share URL, an image and the page URL. The share runs only when the WeChat
 * platform's client is valid; otherwise a toast is shown. Results go to details.shareListener, and
 * the share dialog appears right after share() starts.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

class WechatShareAction implements ClickListener {

    final GoodsDetails details;

    WechatShareAction(GoodsDetails activity) {
        this.details = activity;
    }

    @Override
    public void onClick(View view) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("人车新生活,消费就是赚钱");
        sp.setText("养车赚钱！神马示例开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!"+ BusinessApplication.getInstance().getUserInfo().getShareUrl());
        sp.setImageUrl("http://src.example/Upload/image/me_share_icon.png");
        sp.setUrl(BusinessApplication.getInstance().getUserInfo().getShareUrl());

        Platform iPlatform = ShareSDK.getPlatform(details, WechatMoments.NAME);
        // The share goes to WechatMoments, but client validity is checked on the Wechat platform.
        Platform weChatPlatform = ShareSDK.getPlatform(details, Wechat.NAME);

        if (weChatPlatform.isClientValid()) {
            iPlatform.setPlatformActionListener(details.shareListener); // 设置分享事件回调
            iPlatform.share(sp);
            details.showShareDialog();
        } else {
            Toast.makeText(details, details.getResources().getString(R.string.personal_share_weixin_toast), Toast.LENGTH_SHORT).show();
        }
    }

}
