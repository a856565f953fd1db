/*
 * Back handler for the article screen's navigation. It moves the web view one page back, hiding
 * the right button, and finishes the activity when no earlier page remains.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class ArticleNavBackListener implements View.OnClickListener {
	final PersonalMyArticle article;

	ArticleNavBackListener(PersonalMyArticle article) {
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		if (article.webView.canGoBack()) {
			article.rightButton.setVisibility(View.GONE);
			article.webView.goBack();
		} else {
			article.finish();
		}
	}
}
