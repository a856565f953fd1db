/*
 * Shares the article link from PersonalMyArticle to QZone through ShareSDK. It sets a fixed title,
 * text and icon, uses the app name as the site, and uses the current shareText as both the title
 * link and the site link. The share starts and the share dialog is shown only when the QQ client
 * is valid; otherwise a QZone-specific toast appears.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * Listener for Qzone share button.
 *
 */
class QZoneShareListener  implements ClickListener {

    final PersonalMyArticle context;

    QZoneShareListener(PersonalMyArticle context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("人车新生活,消费就是赚钱");
        sp.setTitleUrl(context.shareText);
        sp.setText("养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!");
        sp.setImageUrl("http://src.example/media/Upload/image/me_share_icon.png");
        sp.setSite(context.getString(R.string.app_name));
        sp.setSiteUrl(context.shareText);
        Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
        qzone.setPlatformActionListener(context.platformListener);
        // Installation is checked on the QQ platform, not on QZone, but the QZone platform
        // instance still performs the share.
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        if (qq.isClientValid()) {
            qzone.setPlatformActionListener(context.platformListener);
            qzone.share(sp);
            context.shareDialog.show();
        } else {
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.personal_share_qzone_toast),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
