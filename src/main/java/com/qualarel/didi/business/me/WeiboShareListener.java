/*
 * Shares the article to Sina Weibo through ShareSDK as one text made of fixed wording, the
 * download-address label and the current shareText. The share icon and the latitude and longitude
 * from BusinessApplication's location bean are attached. It makes no client check and shows the
 * share dialog right after starting the share.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * Listener for Sina Weibo share button.
 *
 */
class WeiboShareListener implements ClickListener {

    final PersonalMyArticle context;

    WeiboShareListener(PersonalMyArticle context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("人车新生活,消费就是赚钱养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!"+context.getString(R.string.down_address)+context.shareText);
        sp.setImageUrl("http://src.example/media/Upload/image/me_share_icon.png");
        // The double coordinate passes through its string form into a Float; for example, 31.23
        // becomes "31.23" and then 31.23f.
        sp.setLatitude(Float.valueOf(String.valueOf(BusinessApplication.getLocationBean().getLatitude())));
        sp.setLongitude(Float.valueOf(String.valueOf(BusinessApplication.getLocationBean().getLongitude())));
        Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(context.platformListener);
        weibo.share(sp);
        context.shareDialog.show();
    }
}
