/*
 * Pull-to-refresh and load-more callbacks for the comment XListView; both check and set the
 * fragment's requesting flag, so only one fetch runs at a time.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.view.XListView;

class CommentListListener implements XListView.XListViewListener {

	final ShopItemCommentFragment fragment;

	CommentListListener(ShopItemCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Refresh restarts paging from last_id "0" and marks pullRefresh, so CommentListUpdateTask
		// replaces the comment list before appending the first page.
		fragment.lastId = "0";
		fragment.pullRefresh = true;
		fragment.adapter = new CommentListAdapter(fragment.getActivity(),
				fragment.comments, fragment.listType);
		fragment.commentList.setAdapter(fragment.adapter);
		if (!fragment.requesting) {
			fragment.refreshing = false;
			fragment.requesting = true;
			fragment.initialize();
		}
	}

	@Override
	public void onLoadMore() {
		// Load more keeps lastId from the previous page, so the request continues after the last
		// comment received.
		if (!fragment.requesting) {
			fragment.refreshing = false;
			fragment.requesting = true;
			fragment.initialize();
		}
	}
}
