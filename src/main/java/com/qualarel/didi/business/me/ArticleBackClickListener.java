/*
 * Handles the article screen's back button. It steps the web view back through its history, hiding
 * the right button on each step, and closes the screen once there is no history left.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class ArticleBackClickListener implements View.OnClickListener {
	final PersonalMyArticle article;

	ArticleBackClickListener(PersonalMyArticle article) {
		this.article = article;
	}

	@Override
	public void onClick(View arg0) {
		if (article.webView.canGoBack()) {
			article.rightButton.setVisibility(View.GONE);
			article.webView.goBack();
		} else {
			article.finish();
		}
	}
}
