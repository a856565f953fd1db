package com.qualarel.didi.business.msg;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingDialog;

/**
 * 内容界面的webview任务
 */
class SystemWebViewClient extends WebViewClient {
    final MsgSystemWeb web;

    SystemWebViewClient(MsgSystemWeb web) {
        this.web = web;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Depends on onPageStarted having set noticeHolder first.
        web.noticeHolder.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each page start dismisses any dialog the field still holds, then creates and shows a new
        // dialog and replaces the field. onPageFinished dismisses only the dialog the field holds.
        if (web.noticeHolder != null) {
            web.noticeHolder.dismiss();
        }
        web.noticeHolder = new LoadingDialog(web, web.getString(R.string.get_ing));
        web.noticeHolder.show();
        super.onPageStarted(view, url, favicon);
    }
}
