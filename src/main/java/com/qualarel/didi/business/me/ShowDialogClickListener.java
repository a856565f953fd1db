/*
 * Shows the share popup of PersonalMyArticle. The popup is built on the first click from the
 * article layout and the six share listeners, then reused on later clicks.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.view.SharePopupWindow;

class ShowDialogClickListener implements View.OnClickListener {

    final PersonalMyArticle context;

    ShowDialogClickListener(PersonalMyArticle context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The listeners are captured when the popup is built; changes made to those fields later
        // do not reach the existing popup.
        if (context.sharePopup == null) {
            context.sharePopup = new SharePopupWindow(
                    context,
                    context.articleLayout,
                    context.wechatListener,
                    context.qqListener,
                    context.weiboListener,
                    context.qzoneListener,
                    context.momentsListener,
                    context.smsListener
            );
        }
        context.sharePopup.show();
    }
}
