/*
 * Loads the target page into the owner's duiHuanWebView. DuiHuanWebViewClient posts it to the UI
 * thread.
 */
package com.qualarel.didi.business.me;

class LoadUrlRunnable implements Runnable {
    final DuiHuanWebViewClient owner;
    @Override
    public void run() {
        // personalUrl, when set, is loaded; otherwise loadUrl is loaded.
        if(owner.owner.personalUrl != null){
            owner.owner.duiHuanWebView.loadUrl(owner.owner.personalUrl);
        } else {
            owner.owner.duiHuanWebView.loadUrl(owner.owner.loadUrl);
        }
    }

    LoadUrlRunnable(DuiHuanWebViewClient duiHuanWebViewClient) {
        owner = duiHuanWebViewClient;
    }

}
