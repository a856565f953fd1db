package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab of the comments still waiting for the shop's reply. A reply is sent from the row's dialog;
 * once the server takes it, the comment goes to the replied tab and this list is reloaded.
 */
public class NoReplyFragment extends TabFragment {
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	Context context;
	List<ShopComment> dataList = new ArrayList<ShopComment>();
	NoReplyAdapter adapter;
	XListView listView;
	View timeoutView;
	private View emptyView;
	Callback handler = new Callback(this);
	DataChangeListener dataChangeListener;
	boolean loading = false;
	// 为true时下一页数据先清空列表
	boolean clearList = true;
	int selectedPosition;
	private int page = 1;

	public NoReplyFragment() {
		super(R.layout.shop_comment_manage_listview);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		if (activity instanceof DataChangeListener) {
			dataChangeListener = (DataChangeListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		listView = (XListView) view.findViewById(R.id.shop_comment_manage_lv);
		timeoutView = view.findViewById(R.id.shop_comment_manage_timeout_img);
		emptyView = view.findViewById(R.id.shop_comment_manage_empty_ll);
		adapter = new NoReplyAdapter(this, context, dataList, R.layout.shop_comment_manage_listview_item);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new NoReplyListListener(this));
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
		request(0, "", "", "");
	}

	/**
	 * May be called from any thread: the reload is posted to the handler.
	 */
	public void refresh() {
		if (listView != null) {
			handler.post(new NoReplyLoadRunnable(handler));
		}
	}

	/**
	 * type 0 asks for the next page of unreplied comments; type 1 sends content as the reply to
	 * the comment of orderId.
	 */
	public void request(int type, String extra, String orderId, String content) {
		MerchantRequest request = new MerchantRequest(new NoReplyResponseListener(this, type));
		request.setActivity(getActivity());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		if (type == 0) {
			timeoutView.setVisibility(View.GONE);
			params.put("type", "0");
			params.put("page", String.valueOf(page));
			request.getCommentListAsync(params, false, listView);
		} else {
			params.put("order_id", orderId);
			params.put("feedback", content);
			request.editReplyComment(params, true);
		}
	}

	static void showToast(NoReplyFragment fragment, String text) {
		TipsToast.show(fragment.getActivity(), text, 0);
	}

	static void logDebug(NoReplyFragment fragment, String text) {
		Logger.debug("ShopCommentManageNoReplyFragmentTab", text);
	}

	static void showReplyDialog(NoReplyFragment fragment, ViewHolder holder) {
		Dialog dialog = new Dialog(fragment.getActivity());
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_shop_comment_manage_comment);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		EditText editText = (EditText) window.findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt);
		window.findViewById(R.id.dialog_shop_main_comment_manage_btn_send)
				.setOnClickListener(new NoReplySendListener(fragment, editText, holder, dialog));
		window.findViewById(R.id.dialog_shop_main_comment_manage_btn_cancel)
				.setOnClickListener(new NoReplyCancelListener(fragment, editText, dialog));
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

	/**
	 * Handles the replies forwarded by NoReplyResponseListener; arg1 is the request type.
	 */
	static class Callback extends Handler {
		final NoReplyFragment outer;

		Callback(NoReplyFragment outer) {
			this.outer = outer;
		}

		@Override
		public void handleMessage(Message msg) {
			ResponseListener.Response response = (ResponseListener.Response) msg.obj;
			switch (response.getCode()) {
			case OK:
				if (msg.arg1 == 0) {
					showPage(response);
				} else {
					// 回复成功，评论移到已回复界面
					((ShopCommentManageActivity) outer.getActivity())
							.setCommentCallback(outer.dataList.get(outer.selectedPosition));
					post(new NoReplyLoadRunnable(this));
				}
				break;
			case TIMEOUT:
				post(new NoReplyTimeoutRunnable(this));
				break;
			case DISCONNECT:
				post(new NoReplyRetryRunnable(this));
				break;
			default:
				// 回复失败时提示服务器返回的信息
				if (msg.arg1 == 1) {
					try {
						showToast(outer, new SafeJsonReader(new JSONObject(response.getData())).getString("info"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			if (msg.arg1 == 0) {
				outer.loading = false;
				outer.listView.stopRefresh();
				outer.listView.stopLoadMore();
				outer.emptyView.setVisibility(outer.dataList.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}

		private void showPage(ResponseListener.Response response) {
			List<ShopComment> comments = parseComments(response);
			if (outer.clearList) {
				outer.dataList.clear();
				outer.clearList = false;
			}
			outer.dataList.addAll(comments);
			outer.page++;
			// 满10条可加载更多
			outer.listView.setPullLoadEnable(comments.size() == 10);
			outer.adapter.notifyDataSetChanged();
		}
	}
}
