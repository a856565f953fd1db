package com.qualarel.didi.business.me;

class LoadUrlRunnable implements Runnable {
    final DuiHuanWebViewClient owner;
    @Override
    public void run() {
        // personalUrl, when set, is loaded; otherwise loadUrl is loaded.
        if(owner.owner.personalUrl != null){
            owner.owner.webView3.loadUrl(owner.owner.personalUrl);
        } else {
            owner.owner.webView3.loadUrl(owner.owner.loadUrl);
        }
    }

    LoadUrlRunnable(DuiHuanWebViewClient duiHuanWebViewClient) {
        owner = duiHuanWebViewClient;
    }

}
