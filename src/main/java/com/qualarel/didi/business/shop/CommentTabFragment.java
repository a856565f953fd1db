package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tab of the shop's comment lists (NoReplyFragment, HadReplyFragment): comments paged into an
 * XListView, with an empty view and a timeout view that loads again when tapped.
 */
public abstract class CommentTabFragment extends TabFragment {
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	Context context;
	List<ShopComment> dataList = new ArrayList<ShopComment>();
	XListView listView;
	View timeoutView;
	View emptyView;
	private BaseAdapter listAdapter;
	boolean loading = false;
	// 为true时下一页数据先清空列表
	boolean clearList = true;
	int page = 1;

	public CommentTabFragment() {
		super(R.layout.shop_comment_manage_listview);
	}

	/** The tab's adapter over dataList. */
	abstract BaseAdapter createAdapter();

	/** The tab's pull-to-refresh and load-more listener. */
	abstract XListView.XListViewListener createListListener();

	/** Asks for the page numbered page. */
	abstract void loadPage();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (XListView) view.findViewById(R.id.shop_comment_manage_lv);
		timeoutView = view.findViewById(R.id.shop_comment_manage_timeout_img);
		emptyView = view.findViewById(R.id.shop_comment_manage_empty_ll);
		listAdapter = createAdapter();
		listView.setAdapter(listAdapter);
		listView.setXListViewListener(createListListener());
		timeoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});
		if (dataList.isEmpty()) {
			reload();
		}
		return view;
	}

	/**
	 * Loads the list again from the first page.
	 */
	public void reload() {
		loading = true;
		clearList = true;
		page = 1;
		loadPage();
	}

	/**
	 * Adds the comments of a list reply as the next page; a full page of 10 allows loading more.
	 */
	void showPage(ResponseListener.Response response) {
		List<ShopComment> comments = parseComments(response);
		if (clearList) {
			dataList.clear();
			clearList = false;
		}
		dataList.addAll(comments);
		page++;
		// 满10条可加载更多
		listView.setPullLoadEnable(comments.size() == 10);
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Ends a list load, whatever its reply: the list stops its refresh and load-more, and the empty
	 * view shows when there is no comment.
	 */
	void pageDone() {
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
		emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows the reply dialog; the caller wires its send and cancel buttons.
	 */
	static Window showReplyWindow(Dialog dialog) {
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_shop_comment_manage_comment);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		return window;
	}

	/**
	 * Reads the comments of a list reply (both tabs); a reply that does not parse gives those read
	 * so far.
	 */
	static List<ShopComment> parseComments(ResponseListener.Response response) {
		List<ShopComment> comments = new ArrayList<ShopComment>();
		try {
			JSONArray array = new SafeJsonReader(new JSONObject(response.getData())).getJsonArray("data");
			for (int i = 0; array != null && i < array.length(); i++) {
				comments.add(parseComment(new SafeJsonReader(array.getJSONObject(i))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comments;
	}

	/**
	 * Reads one comment of the list reply into a ShopComment.
	 */
	static ShopComment parseComment(SafeJsonReader item) throws JSONException {
		ShopComment comment = new ShopComment();
		comment.setOrderId(item.getString("order_id"));
		comment.setUserHeadUrl(item.getString("photo"));
		comment.setUserNameText(item.getString("nickname"));
		comment.setUserRank(item.getString("rank"));
		comment.setCommentText(item.getString("contents"));
		comment.setRatingNumber(item.getInt("point"));
		List images = new ArrayList();
		JSONArray imageArray = item.getJsonArray("images");
		for (int i = 0; imageArray != null && i < imageArray.length(); i++) {
			images.add(imageArray.getString(i));
		}
		comment.setUpLoadImgUrls(images);
		comment.setMealName(item.getString("name"));
		comment.setCommentTime(item.getString("comment_time"));
		comment.setReplyContent(item.getString("feedback"));
		comment.setFeedTime(item.getString("feed_time"));
		return comment;
	}
}
