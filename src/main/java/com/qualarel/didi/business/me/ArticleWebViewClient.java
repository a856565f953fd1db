/*
 * Drives the article screen's loading dialog and share button from WebView navigation callbacks,
 * writing into fields of the PersonalMyArticle that owns it. Each page start shows a fresh loading
 * dialog, and the matching page finish dismisses it. A link followed inside the page becomes the
 * text that is later shared, and the share button becomes visible.
 */
package com.qualarel.didi.business.me;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingDialog;

class ArticleWebViewClient extends WebViewClient {

    final PersonalMyArticle context;

    ArticleWebViewClient(PersonalMyArticle context)    {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        context.shareText = url;
        context.rightButton.setVisibility(View.VISIBLE);
        // Returning the base result leaves loading to the WebView itself; this method only records
        // the URL.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        context.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        // A new dialog is created on each page start; one still showing from an earlier start is
        // dismissed first.
        if (context.loadingDialog != null) {
            context.loadingDialog.dismiss();
        }
        context.loadingDialog = new LoadingDialog(
                context,
                context.getString(R.string.network_requesting)
        );
        context.loadingDialog.show();
        super.onPageStarted(view, url, favicon);
    }
}
