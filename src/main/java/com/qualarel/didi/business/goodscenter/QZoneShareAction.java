/*
 * Shares the app invitation to QZone through ShareSDK when its option is tapped on the goods
 * detail screen. Title, text, image and site fields come from fixed text, the app name and the
 * current user's share URL. The share runs only when the QQ platform's client is valid; otherwise
 * a toast is shown. Share results reach details.shareListener.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

class QZoneShareAction implements ClickListener {

    final GoodsDetails details;

    QZoneShareAction(GoodsDetails activity) {
        this.details = activity;
    }

    @Override
    public void onClick(View view) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle("人车新生活,消费就是赚钱");
        sp.setTitleUrl(BusinessApplication.getInstance().getUserInfo().getShareUrl());
        sp.setText("养车赚钱！神马示例开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!");
        sp.setImageUrl("http://src.example/Upload/image/me_share_icon.png");
        sp.setSite(details.getString(R.string.app_name));
        sp.setSiteUrl(BusinessApplication.getInstance().getUserInfo().getShareUrl());

        // The share goes to QZone, but the client check below is made on the QQ platform.
        Platform iPlatform = ShareSDK.getPlatform(details, QZone.NAME);
        Platform QQPlatform = ShareSDK.getPlatform(details, QQ.NAME);
        if (QQPlatform.isClientValid()) {
            iPlatform.setPlatformActionListener(details.shareListener); // 设置分享事件回调
            iPlatform.share(sp);
            // The share dialog appears as soon as share() is started, not when it finishes.
            details.showShareDialog();
        } else {
            Toast.makeText(details, details.getResources().getString(R.string.personal_share_qzone_toast), Toast.LENGTH_SHORT).show();
        }
    }

}
