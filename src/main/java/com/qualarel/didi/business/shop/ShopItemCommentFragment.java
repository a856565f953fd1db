/*
 * Shows one tab of comments for an item in an XListView and fetches them page by page through
 * MerchantRequest. Each fetch is keyed by the item id, the "pingjia" comment type and a last_id
 * cursor. Replies come back through CommentResponseListener, which posts CommentListUpdateTask to
 * append a page and RefreshCommentViewTask to stop the spinners. The requesting flag is set before
 * each fetch and cleared only in refreshAdapter, so CommentListListener does not start a second
 * fetch while one is outstanding. initView uses commentList from createView, and initialize uses
 * activity from initView.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopItemCommentFragment extends BaseFragment {
	List comments;
	CommentListAdapter adapter;
	XListView commentList;
	/**
	 * Paging cursor sent as last_id: "0" asks for the first page, and appendComments moves it to
	 * the last received id.
	 */
	String lastId = "0";
	/**
	 * Boxed flag that refreshAdapter reads only after the comments null check, so createView can
	 * call refreshAdapter before initView assigns it.
	 */
	Boolean loading;
	boolean requesting = false;
	/**
	 * Passed to getCommentListsAsync as its show-loading argument, and it suppresses the timeout
	 * and disconnect toasts while true; CommentListListener sets it to false.
	 */
	Boolean refreshing = true;
	boolean pullRefresh = false;
	private LinearLayout emptyView;
	ShopServerItemCommentActivity activity;
	/**
	 * "1" by default, "2" when the mid argument is "1"; every CommentListAdapter is built with it.
	 */
	String listType = "1";
	private int commentType;
	private MerchantRequest requester;
	private String shopId;
	private String mid;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_item_conment, container,
				false);

		commentType = getArguments().getInt("pingjia");
		shopId = getArguments().getString("id");
		mid = getArguments().getString("mid");
		if("1".equals(mid)){
			listType = "2";
		}
		AppLog.Logger.debug("ShopServerItemCommentFragment",
				"framentIndex:" + commentType);

		commentList = (XListView) view.findViewById(R.id.fragment_item_conment_lv);
		emptyView = (LinearLayout) view.findViewById(R.id.ll_xiangqing_pinjia_list_bg);

		// comments and adapter are still null here, so this call only hides the empty view, stops
		// the list spinners and clears requesting.
		refreshAdapter();

		return view;
	}

	@Override
	public void initView() {
		activity = (ShopServerItemCommentActivity) getActivity();
		loading = false;
		commentList.setPullLoadEnable(false);
		// The list and adapter are built once; if initView runs again with comments kept, the
		// existing adapter is reattached and no new fetch starts.
		if (comments == null) {
			comments = new ArrayList();
			AppLog.Logger.debug("ShopServerItemCommentFragment",
					"listIteamBean.size：" + comments.size());
			adapter = new CommentListAdapter(getActivity(), comments,listType);
			adapter.notifyDataSetChanged();
			if (!requesting) {
				requesting = true;
				initialize();
			}
		}
		commentList.setAdapter(adapter);
	}

	@Override
	public void initData() {


		commentList.setXListViewListener(new CommentListListener(this));
	}

	
	public void initialize() {
		// The loading anchor is looked up in the activity layout, not in the fragment's view.
		View loadingAnchor = activity.findViewById(R.id.bg_line);
		// A new MerchantRequest is made on each call, so reloadComments calls hideDialog only on
		// the most recent one.
		requester = new MerchantRequest(new CommentResponseListener(this));
		requester.setActivity(getActivity());
		HashMap params = new HashMap();
		params.put("id", shopId);
		params.put("type", commentType+"");
		params.put("last_id", lastId);
		// The member id is sent only on the "mid" = "1" path; pid is always "2".
		if("1".equals(mid)){
			params.put("mid", BusinessApplication.getInstance().getUserInfo().getMemberId());
		}
		params.put("pid", "2");
		requester.getCommentListsAsync(params,
				refreshing, loadingAnchor);
	}

	public void appendComments(SafeJsonReader item) {
		JSONArray commentArray = item.getJsonArray("list");
		List items = new ArrayList();
		// A malformed entry is logged and skipped without stopping the rest of the page.
		for (int i = 0; i < commentArray.length(); i++) {
			try {
				SafeJsonReader commentReader = new SafeJsonReader(commentArray.getJSONObject(i));
				ShopItemCommentBean c = new ShopItemCommentBean();
				c.setId(commentReader.getString("id"));
				c.setNickname(commentReader.getString("nickname"));
				c.setPhoto(commentReader.getString("photo"));
				c.setCommentTime(commentReader.getString("comment_time"));
				c.setContents(commentReader.getString("contents"));
				c.setFeedback(commentReader.getString("feedback"));
				c.setFeedTime(commentReader.getString("feed_time"));
				c.setBusinessName(commentReader.getString("businessname"));
				items.add(c);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (items.size() > 0) {
			// The cursor moves to the id of the last parsed comment; an empty page leaves it
			// unchanged.
			lastId = ((ShopItemCommentBean) items.get(items.size() - 1)).getId();
		}
		// Exactly 10 items enables load-more; any other count, such as 7 or 0, disables it.
		if (items.size() == 10) {
			commentList.setPullLoadEnable(true);
		} else {
			commentList.setPullLoadEnable(false);
		}

		comments.addAll(items);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 根据数据信息对adapter进行更新
	 */
	final void refreshAdapter() {
		if (adapter != null) {
			AppLog.Logger.debug("ShopServerItemCommentFragment",
					"updateAdapter is run" + commentType);
			adapter.notifyDataSetChanged();
		}
		// The empty view shows only when comments exists and is empty and loading is false; for
		// example, 0 comments after a TIMEOUT shows it.
		if (comments == null || loading || comments.size() != 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		commentList.stopRefresh();
		commentList.stopLoadMore();
		// requesting is set back to false only here, so a fetch must reach this call before
		// another can start.
		requesting = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Re-fetches with refreshing set to true, and only after a request and a list exist; lastId is
	 * not reset, so the fetch continues from the current cursor.
	 */
	public void reloadComments() {
		if (requester != null && comments != null) {
			requester.hideDialog();
			refreshing = true;
			initialize();
		}
	}
}
