/*
 * Replied-comments tab built on CommentTabFragment. loadPage asks MerchantRequest for page number
 * page of type 1 comments, HadReplyResponseListener carries the reply, and Callback, a Handler,
 * hands it to showPage and then pageDone. refresh may be called from any thread because it posts
 * to that handler, while addComment inserts a comment locally without any request.
 */
package com.qualarel.didi.business.shop;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.XListView;

import java.util.HashMap;

/**
 * Tab of the comments the shop has replied to, with the reply under each comment.
 */
public class HadReplyFragment extends CommentTabFragment {
	HadReplyAdapter adapter;
	GridView gridView;
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that creates the
	 * fragment.
	 */
	Callback handler = new Callback(this);

	@Override
	BaseAdapter createAdapter() {
		// The adapter is kept in a field as well, so addComment can notify it.
		adapter = new HadReplyAdapter(this, context, dataList, R.layout.shop_comment_manage_listview_item);
		return adapter;
	}

	@Override
	XListView.XListViewListener createListListener() {
		return new HadReplyListListener(this);
	}

	@Override
	void loadPage() {
		// The type is fixed at 1; page comes from the base class, where reload resets it to 1 and
		// showPage increments it.
		loadData(this, 1);
	}

	/**
	 * May be called from any thread: the reload is posted to the handler.
	 */
	public void refresh() {
		// Before onCreateView, listView is null and the call does nothing; the first load then
		// comes from onCreateView when dataList is empty.
		if (listView != null) {
			handler.post(new HadReplyLoadRunnable(handler));
		}
	}

	/**
	 * Puts a comment just replied to at the top of the list.
	 */
	public void addComment(ShopComment comment) {
		dataList.add(0, comment);
		// adapter is null before onCreateView, yet the comment still enters dataList, so
		// onCreateView then finds the list non-empty and skips its initial reload.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			// Hidden directly, because pageDone does not run for a local insert.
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
		// page is read when the request is built, so it must already hold the page number wanted.
		params.put("page", String.valueOf(fragment.page));
		// The timeout view is hidden before every request; on TIMEOUT, Callback posts
		// HadReplyTimeoutRunnable.
		fragment.timeoutView.setVisibility(View.GONE);
		request.getCommentListAsync(params, false, fragment.listView);
	}

	static void showToast(HadReplyFragment fragment, String text) {
		TipsToast.show(fragment.getActivity(), text, Toast.LENGTH_SHORT);
	}

	static void logDebug(HadReplyFragment fragment, String text) {
		Logger.debug("ShopCommentManageHadReplyFragmentTab", text);
	}

	static void showReplyDialog(HadReplyFragment fragment, ViewHolder holder) {
		// final, so the anonymous cancel listener below can capture it; each call builds a new
		// dialog on the fragment's activity.
		final Dialog dialog = new Dialog(fragment.getActivity());
		// showReplyWindow sets the content view, so the views looked up below exist only after
		// this call.
		Window window = showReplyWindow(dialog);
		EditText editText = (EditText) window.findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt);
		// The send listener receives the input field, the row's holder and the dialog.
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
			// obj is cast without a check, so only Response messages may be sent to this handler.
			ResponseListener.Response response = (ResponseListener.Response) msg.obj;
			switch (response.getCode()) {
			case OK:
				outer.showPage(response);
				break;
			case TIMEOUT:
				// TIMEOUT and DISCONNECT work is posted, not run inline, so it runs after pageDone
				// has finished for this message.
				post(new HadReplyTimeoutRunnable(this));
				break;
			case DISCONNECT:
				post(new HadReplyRetryRunnable(this));
				break;
			default:
				break;
			}
			// Runs after every branch, the default included, so the list's refresh and load-more
			// both stop whatever the reply code.
			outer.pageDone();
		}
	}
}
