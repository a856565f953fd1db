/*
 * Shares the article by text message through ShareSDK's ShortMessage platform. It builds one
 * message from fixed wording, the download-address label, the current shareText and the app name
 * in brackets.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * Listener for SMS share button.
 *
 */
class SmsShareListener implements ClickListener {

    final PersonalMyArticle context;

    SmsShareListener(PersonalMyArticle context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setAddress("");
        sp.setText("人车新生活,消费就是赚钱养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!"
                + context.getString(R.string.down_address) + context.shareText
                + " [" + context.getString(R.string.app_name) +"]");
        // Unlike the QQ and WeChat listeners, this one makes no client check, and the share dialog
        // is shown as soon as the share starts.
        Platform sms = ShareSDK.getPlatform(context.context, ShortMessage.NAME);
        sms.setPlatformActionListener(context.platformListener);
        sms.share(sp);
        context.shareDialog.show();
    }
}
