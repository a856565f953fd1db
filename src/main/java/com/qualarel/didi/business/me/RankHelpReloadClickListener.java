/*
 * Reload button on the help screen's reconnect layout. It switches the view back to the loading
 * state and requests the help page again.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankHelpReloadClickListener implements View.OnClickListener {
	final PersonalRankHelp help;

	RankHelpReloadClickListener(PersonalRankHelp help) {
		super();
		this.help = help;
	}

	@Override
	public void onClick(View v) {
		// Clearing isLoaded lets the web view client's onPageFinished post the show task for this
		// new load.
		help.isLoaded = false;
		help.webView.setVisibility(View.GONE);
		help.loadingLayout.setVisibility(View.VISIBLE);
		help.reconnectLayout.setVisibility(View.GONE);
		String url = "http://www.service.example/home/config/preview?code=userrank";
		help.webView.loadUrl(url);
	}
}
