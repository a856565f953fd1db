/*
 * Pages of unreplied comments are loaded and replies are sent through MerchantRequest, and every
 * response comes back to the Callback handler through a NoReplyResponseListener that knows which
 * kind of request it belongs to. The handler branches on the result code. A list success fills the
 * page through showPage. A reply success gives the selected row to the hosting activity and queues
 * a reload. Timeouts and disconnects each post their own runnable. selectedPosition has to point
 * at the replied row before the reply succeeds, because the handler reads dataList at that index,
 * and pageDone follows every list response whatever its code.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab of the comments still waiting for the shop's reply. A reply is sent from the row's dialog;
 * once the server takes it, the comment goes to the replied tab and this list is reloaded.
 */
public class NoReplyFragment extends CommentTabFragment {
	NoReplyAdapter adapter;
	Callback handler = new Callback(this);
	DataChangeListener dataChangeListener;
	/**
	 * Index into dataList that the handler reads when a reply succeeds; it is not checked against
	 * the list size there.
	 */
	int selectedPosition;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The field stays null when the host activity does not implement DataChangeListener.
		if (activity instanceof DataChangeListener) {
			dataChangeListener = (DataChangeListener) activity;
		}
	}

	@Override
	BaseAdapter createAdapter() {
		adapter = new NoReplyAdapter(this, context, dataList, R.layout.shop_comment_manage_listview_item);
		return adapter;
	}

	@Override
	XListView.XListViewListener createListListener() {
		return new NoReplyListListener(this);
	}

	@Override
	void loadPage() {
		// A list load needs no order id or content; the page field supplies the paging.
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
		// The type given to the listener is what later lets the handler tell a list response from
		// a reply response.
		MerchantRequest request = new MerchantRequest(new NoReplyResponseListener(this, type));
		request.setActivity(getActivity());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		if (type == 0) {
			// The timeout view is hidden before each list load, so a retry starts from a clean
			// state.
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
		TipsToast.show(fragment.getActivity(), text, Toast.LENGTH_SHORT);
	}

	static void logDebug(NoReplyFragment fragment, String text) {
		Logger.debug("ShopCommentManageNoReplyFragmentTab", text);
	}

	static void showReplyDialog(NoReplyFragment fragment, ViewHolder holder) {
		// showReplyWindow returns the dialog's window; the send and cancel buttons are looked up
		// in that window.
		Dialog dialog = new Dialog(fragment.getActivity());
		Window window = showReplyWindow(dialog);
		EditText editText = (EditText) window.findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt);
		// The send listener gets the edit text, the row's holder and the dialog, so it can read
		// the reply and close the dialog itself.
		window.findViewById(R.id.dialog_shop_main_comment_manage_btn_send)
				.setOnClickListener(new NoReplySendListener(fragment, editText, holder, dialog));
		window.findViewById(R.id.dialog_shop_main_comment_manage_btn_cancel)
				.setOnClickListener(new NoReplyCancelListener(fragment, editText, dialog));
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
					outer.showPage(response);
				} else {
					// 回复成功，评论移到已回复界面
					((ShopCommentManageActivity) outer.getActivity())
							.setCommentCallback(outer.dataList.get(outer.selectedPosition));
					// The reload is posted rather than run inline, so it starts after this message
					// has been handled.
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
			// This runs for every result code of a list load, including timeout and disconnect, so
			// the list's loading state always ends.
			if (msg.arg1 == 0) {
				outer.pageDone();
			}
		}

	}
}
