/*
 * Shares the article link from PersonalMyArticle to a QQ buddy through ShareSDK. It sets a fixed
 * title, text and icon, and uses the page's current shareText as the title link. The share runs
 * only if the QQ client is valid; otherwise a toast appears. Results go to the activity's
 * platformListener, and the share dialog is shown once the share starts.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * Listener for QQ buddy share button.
 *
 */
class QQShareListener implements ClickListener {

    final PersonalMyArticle context;

    QQShareListener(PersonalMyArticle context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("人车新生活,消费就是赚钱");
        // shareText holds the last URL that the article WebView followed.
        sp.setTitleUrl(context.shareText);
        sp.setText("养车赚钱！快车宝开启汽车消费新模式!小心,天天红包雨,我说钞票你说要!");
        sp.setImageUrl("http://src.example/media/Upload/image/me_share_icon.png");
        Platform qq = ShareSDK.getPlatform(context.context, QQ.NAME);
        qq.setPlatformActionListener(context.platformListener);
        if (qq.isClientValid()) {
            qq.setPlatformActionListener(context.platformListener);
            qq.share(sp);
            context.shareDialog.show();
        } else {
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.personal_share_qq_toast),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
