/*
 * Shares the article to a WeChat friend through ShareSDK as a webpage card with a fixed title,
 * text and icon, linking to the current shareText. If the WeChat client is not valid, only a toast
 * is shown. Otherwise the share starts, its results go to the activity's platformListener, and the
 * share dialog is shown.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * Listener for Wechat share button.
 *
 */
class WechatShareListener implements ClickListener {

    final PersonalMyArticle context;

    WechatShareListener(PersonalMyArticle context)  {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_WEBPAGE makes the URL set below the link of the shared card.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("人车新生活,消费就是赚钱");
        sp.setText("养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!");
        sp.setImageUrl("http://src.example/media/Upload/image/me_share_icon.png");
        sp.setUrl(context.shareText);
        Platform wx = ShareSDK.getPlatform(context.context, Wechat.NAME);
        if (wx.isClientValid()) {
            wx.setPlatformActionListener(context.platformListener);
            wx.share(sp);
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
