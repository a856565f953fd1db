/*
 * Retry action of the reconnect layout. It clears loadFailed so that the next finished page can
 * show, returns to the loading state, and loads the same address as initView: the site address
 * plus fragment.url.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.webloader.WebPageLoader;

class ReloadClickListener implements View.OnClickListener {
    final RedPacketHelpFragment fragment;

    ReloadClickListener(RedPacketHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFailed = false;
        fragment.webView.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.reconnectLayout.setVisibility(View.GONE);
        WebPageLoader loader = new WebPageLoader(2, "http://www.promote-site.example" + fragment.url);
        fragment.currentUrl = loader.getUrl();
        loader.load(fragment.webView);
    }
}
