/*
 * Drives the contact popup and the reply dialog of a business screen, and sends reply requests.
 * The first onAction builds a bottom popup from the given layout with call, chat and cancel items,
 * then, depending on its string flags, shows the popup, dials bTel directly or opens a seller
 * chat. The second onAction shows a comment dialog whose send button gets an
 * InputConfirmClickListener holding this helper. submitComment and submitFeedback each start a
 * request on a new WorkRequestClient.
 */
package com.qualarel.didi.business.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.DiDiSupplementEditText;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

public class ContactDialogHelper implements CommonActionListener{

	/**
	 * Replaced by each submit call, so it refers only to the latest request client.
	 */
	private WorkRequestClient requestTask;

	public interface ResultCallback {
		void onResult(String feedback);
	}

	@Override
	public void onAction(Context context, int accType, String kId,
			String assignFlag, String mId, String accId, String accNm,
			String accPic, String bTel, int dialogId) {
		View view = LayoutInflater.from(context).inflate(dialogId, null);
		BottomPopupWindow popup = new BottomPopupWindow(context, 0, view);
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.addItem("电话联系", new ContextClickListener(context, bTel),
				false);
		popup.addItem("在线聊天", new PhotoUploadClickListener(accId, accPic,
				accNm, context), false);
		popup.addItem("取消", new DismissPopupClickListener(popup), true);

		// Example: assignFlag "3" with mId "1" dials at once; with mId "0" and accType 2 neither
		// inner branch matches, so nothing is shown or dialed.
		if ("3".equals(assignFlag)) {
			if ("1".equals(mId)) {
				NavigationUtil.dialPhone(context, bTel);
			} else if (accType >= 3) {
				NavigationUtil.dialPhone(context, bTel);
			}
		} else {
			// kId "23" or "24" always shows the popup. For other kIds, accType 3 or more, or mId
			// "1", shows it; the rest (e.g. accType 1, mId "0") opens the chat directly.
			if (!"23".equals(kId) && !"24".equals(kId)) {
				// 判断accType
				if (accType >= 3) {
					popup.show();
				} else {
					if ("1".equals(mId)) {
						popup.show();
					} else {
						NavigationUtil.startChatWithSeller(context, accId, accPic, accNm);
					}
				}
			} else {
				popup.show();
			}
		}
	}

	
	@Override
	public void onAction(Context context, String mId, String fId, int kId,
			final ResultCallback callback) {
		Dialog dialog = new Dialog(context);
		dialog.show();
		Window window = dialog.getWindow();
		// The background is transparent so only the layout's own drawing shows, and the dialog
		// spans the screen width.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_shop_comment_manage_comment);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final DiDiSupplementEditText mEdittext = (DiDiSupplementEditText) window
				.findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt);
		// 使回复对话框的文字是可编辑的
		mEdittext.setFocusable(true);
		mEdittext.setSelected(true);
		Button btn_send = (Button) window
				.findViewById(R.id.dialog_shop_main_comment_manage_btn_send);
		Button btn_cance = (Button) window
				.findViewById(R.id.dialog_shop_main_comment_manage_btn_cancel);
		btn_cance.setOnClickListener(new DismissDialogClickListener(
				dialog));
		btn_send.setOnClickListener(new InputConfirmClickListener( this,
				mEdittext, context, kId, mId, fId, callback, dialog));
	}
	
	
	/**
	 * context must be an Activity because of the cast. The status handler receives the outcome
	 * together with the callback and the typed text.
	 */
	void submitComment(final String comment_id, String feedback,
			Context context, String callbackInfo, final ResultCallback callback) {
		requestTask = new WorkRequestClient(new StatusResultHandler(this,
				context, callback, feedback));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", comment_id);
		params.put("content", feedback);
		params.put("parentid", callbackInfo);
		requestTask.setActivity((Activity) context);
		requestTask.replyDemandComment(params, true);
	}
	
	/**
	 * Same flow, with the keys mid, feedback and id sent through editReplyComment.
	 */
	final void submitFeedback(final String userid, String feedback,
			Context context, String did, final ResultCallback callback) {
		requestTask = new WorkRequestClient(new FeedbackStatusResultHandler(this,
				context, callback, feedback));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", userid);
		params.put("feedback", feedback);
		params.put("id", did);
		requestTask.setActivity((Activity) context);
		requestTask.editReplyComment(params, true);
	}

	/**
	 * runOnUiThread lets this be called from any thread; context must be an Activity.
	 */
	void showMessage(Context context, String msg) {
		((Activity) context).runOnUiThread(new ToastRunnable(context, msg));
	}
}
