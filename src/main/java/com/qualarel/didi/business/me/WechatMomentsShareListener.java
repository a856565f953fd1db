/*
 * Shares the article to WeChat Moments through ShareSDK as a webpage, with a fixed title, text and
 * icon and the current shareText as its URL. The share runs and the share dialog is shown only
 * when the WeChat client is valid; otherwise a WeChat toast appears. Results go to the activity's
 * platformListener.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * Listener for WeChat Moments share button.
 *
 */
class WechatMomentsShareListener implements ClickListener {

    final PersonalMyArticle context;

    WechatMomentsShareListener(PersonalMyArticle context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("人车新生活,消费就是赚钱");
        sp.setText("养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!");
        sp.setImageUrl("http://src.example/media/Upload/image/me_share_icon.png");
        sp.setUrl(context.shareText);
        Platform wm = ShareSDK.getPlatform(context.context, WechatMoments.NAME);
        // Installation is checked on the Wechat platform, while the Moments platform performs the
        // share.
        Platform wx = ShareSDK.getPlatform(context, Wechat.NAME);
        if (wx.isClientValid()) {
            wm.setPlatformActionListener(context.platformListener);
            wm.share(sp);
            context.shareDialog.show();
        } else {
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.personal_share_weixin_toast),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
