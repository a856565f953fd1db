/*
 * Makes the back key step back through the article WebView's history before leaving, hiding the
 * share button at each step.
 */
package com.qualarel.didi.business.me;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener implements View.OnKeyListener {

    final PersonalMyArticle context;

    WebViewKeyListener(PersonalMyArticle context)  {
        this.context = context;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && context.webView.canGoBack()) {
            // Both the down and up events are consumed, but only the up event navigates, so one
            // press goes back one page.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                context.rightButton.setVisibility(View.GONE);
                context.webView.goBack();
            }
            return true;
        }

        return false;
    }
}
