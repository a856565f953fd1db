/*
 * Reload button on the rank screen's reconnect layout. It returns the views to the loading state
 * and requests the rank page again.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankReloadClickListener implements View.OnClickListener {
	final PersonalMyRank rank;

	RankReloadClickListener(PersonalMyRank rank) {
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		rank.isLoaded = false;
		rank.webView.setVisibility(View.GONE);
		rank.loadingLayout.setVisibility(View.VISIBLE);
		rank.reconnectLayout.setVisibility(View.GONE);
		// The request URL carries the rank screen's user id, login token and app version, together
		// with a fixed platform and app id.
		String url = "http://www.service.example/api4/"
				+ "user/person?userid=" + rank.userId
				+ "&logintoken=" + rank.loginToken
				+ "&version=" + rank.version
				+ "&platform=android&appid=2";
		rank.webView.loadUrl(url);
	}
}
