/*
 * Sends the app invitation as a short message through ShareSDK. The body joins fixed text, a
 * download label, the user's share URL and the app name in brackets, and the address is left
 * empty. Unlike the QZone and WeChat actions, it makes no client check before sharing; results go
 * to details.shareListener and the share dialog is shown right away.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

class SmsShareAction implements ClickListener {

    final GoodsDetails details;

    SmsShareAction(GoodsDetails activity) {
        this.details = activity;
    }

    @Override
    public void onClick(View view) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setAddress(""); // 手机号码
        sp.setText("人车新生活,消费就是赚钱养车赚钱！神马示例开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!" + details.getString(R.string.down_address) + BusinessApplication.getInstance().getUserInfo().getShareUrl() + " [" + details.getString(R.string.app_name) + "]"); // 短信内容

        Platform iPlatform = ShareSDK.getPlatform(details, ShortMessage.NAME);
        iPlatform.setPlatformActionListener(details.shareListener);
        iPlatform.share(sp);
        details.showShareDialog();
    }

}
