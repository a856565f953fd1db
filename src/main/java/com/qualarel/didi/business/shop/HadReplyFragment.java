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
import android.widget.GridView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tab of the comments the shop has replied to, with the reply under each comment.
 */
public class HadReplyFragment extends TabFragment {
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	Context context;
	List<ShopComment> dataList = new ArrayList<ShopComment>();
	HadReplyAdapter adapter;
	GridView gridView;
	XListView listView;
	View timeoutView;
	private View emptyView;
	Callback handler = new Callback(this);
	boolean loading = false;
	// 为true时下一页数据先清空列表
	boolean clearList = true;
	private int page = 1;

	public HadReplyFragment() {
		super(R.layout.shop_comment_manage_listview);
	}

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
		adapter = new HadReplyAdapter(this, context, dataList, R.layout.shop_comment_manage_listview_item);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new HadReplyListListener(this));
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
		loadData(this, 1);
	}

	/**
	 * May be called from any thread: the reload is posted to the handler.
	 */
	public void refresh() {
		if (listView != null) {
			handler.post(new HadReplyLoadRunnable(handler));
		}
	}

	/**
	 * Puts a comment just replied to at the top of the list.
	 */
	public void addComment(ShopComment comment) {
		dataList.add(0, comment);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks for the next page of the comments of the given type (1: replied).
	 */
	static void loadData(HadReplyFragment fragment, int type) {
		MerchantRequest request = new MerchantRequest(new HadReplyResponseListener(fragment, type));
		request.setActivity(fragment.getActivity());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("type", String.valueOf(type));
		params.put("page", String.valueOf(fragment.page));
		fragment.timeoutView.setVisibility(View.GONE);
		request.getCommentListAsync(params, false, fragment.listView);
	}

	static void showToast(HadReplyFragment fragment, String text) {
		TipsToast.show(fragment.getActivity(), text, 0);
	}

	static void logDebug(HadReplyFragment fragment, String text) {
		Logger.debug("ShopCommentManageHadReplyFragmentTab", text);
	}

	static void showReplyDialog(HadReplyFragment fragment, ViewHolder holder) {
		final Dialog dialog = new Dialog(fragment.getActivity());
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_shop_comment_manage_comment);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		EditText editText = (EditText) window.findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt);
		window.findViewById(R.id.dialog_shop_main_comment_manage_btn_send)
				.setOnClickListener(new HadReplyDialogSendListener(fragment, editText, holder, dialog));
		window.findViewById(R.id.dialog_shop_main_comment_manage_btn_cancel)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * Handles the list replies forwarded by HadReplyResponseListener.
	 */
	static class Callback extends Handler {
		final HadReplyFragment outer;

		Callback(HadReplyFragment outer) {
			this.outer = outer;
		}

		@Override
		public void handleMessage(Message msg) {
			ResponseListener.Response response = (ResponseListener.Response) msg.obj;
			switch (response.getCode()) {
			case OK:
				List<ShopComment> comments = NoReplyFragment.parseComments(response);
				if (outer.clearList) {
					outer.dataList.clear();
					outer.clearList = false;
				}
				outer.dataList.addAll(comments);
				outer.page++;
				// 满10条可加载更多
				outer.listView.setPullLoadEnable(comments.size() == 10);
				outer.adapter.notifyDataSetChanged();
				break;
			case TIMEOUT:
				post(new HadReplyTimeoutRunnable(this));
				break;
			case DISCONNECT:
				post(new HadReplyRetryRunnable(this));
				break;
			default:
				break;
			}
			outer.loading = false;
			outer.listView.stopRefresh();
			outer.listView.stopLoadMore();
			outer.emptyView.setVisibility(outer.dataList.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
