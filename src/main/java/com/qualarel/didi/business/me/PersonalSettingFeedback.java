/*
 * Collects free-text feedback, caps it at 70 characters while the user types, and submits it
 * through sendFeedback. On each edit, LengthLimitWatcher removes whatever
 * CharStripper.stripInvalid rejects, trims any overflow and refreshes the character counter. The
 * submit button sends only non-blank text. submitFeedback tags the response with its action code
 * and posts it to FeedbackHandler, which turns the result code into a toast and closes the screen
 * on success. Any pending request is released in onDestroy.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.CharStripper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @info 意见反馈
 */
public class PersonalSettingFeedback extends BaseActivity {
	/** 内容、提交、字数限制 **/
	EditText contentEdit;
	private TextView submitView, contentCountView;
	/** 消息队列 **/
	FeedbackHandler handler;
	/** 反馈请求任务 **/
	private ApiClient submitTask = null;

	@Override
	public void initData() {
		// The response listener reads handler, so submitFeedback relies on initData having run
		// first.
		handler = new FeedbackHandler();
	}

	/** Feedback处理器 **/
	class FeedbackHandler extends Handler {
		private FeedbackHandler() {
		}

		@Override
		public void handleMessage(Message m) {
			// Only action 0, the one the submit button uses, is handled; messages with any other
			// arg1 are ignored.
			switch (m.arg1) {
			case 0:
				if (m.obj instanceof Response) {
					// 操作成功提示信息，设为Map，data,info
					Response response = (Response) m.obj;
					try {
						// The body must parse as JSON even on success; if parsing fails, the
						// generic exception notice is shown instead of the success toast.
						JSONObject result = new JSONObject(response.getData());
						if (response.getCode() == ResponseListener.ResultCode.OK) {
							showNotice(getString(R.string.success_sumbit),
									LoadingToast.LoadState.LOAD_SUCCESS);
							onBackPressed();
						} else if (response.getCode() == ResponseListener.ResultCode.FAILED) {
							showNotice(result.getString("info"),
									LoadingToast.LoadState.LOAD_FAILURE);
						} else if (response.getCode() == ResponseListener.ResultCode.TIMEOUT) {
							showNotice(getString(R.string.time_out),
									LoadingToast.LoadState.LOAD_FAILURE);
						} else {
							// Any other result code, such as a disconnect, shows the server's
							// "info" text.
							showNotice(result.getString("info"),
									LoadingToast.LoadState.LOAD_FAILURE);
						}

					} catch (JSONException e) {
						showNotice(getString(R.string.exception),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				}
				break;
			}
		}
	}

	/** 发送反馈信息，若登录了则上传id **/
	final void submitFeedback(final int action) {
		submitTask = new ApiClient(new ResponseListener() {
			public void onRequestStart() {

			}

			@Override
			public void onResult(Response response) {
				Message msg = new Message();
				msg.arg1 = action;
				msg.obj = response;
				handler.sendMessage(msg);
			}

			public void onCancel() {
			}
		});
		submitTask.setActivity(this);
		submitTask.setDialogTitle(getString(R.string.submit_ing));
		// A null mid is sent as an empty string, so feedback can be submitted without a member id.
		submitTask.sendFeedback(
				BusinessApplication.getInstance().getUserInfo()
						.getMid() == null ? "" : BusinessApplication
						.getInstance().getUserInfo().getMid(), contentEdit
						.getText().toString().trim());
	}

	@Override
	public void initViews() {
		setContentView(R.layout.personal_setting_feedback);
		TitleBarUtil.buildTitle(PersonalSettingFeedback.this,
				getResources().getString(
						R.string.personal_setting_feedBack_title),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

		contentEdit = (EditText) findViewById(R.id.etPSFContent);

		contentCountView = (TextView) findViewById(R.id.tvPSFContentNum);

		submitView = (TextView) findViewById(R.id.tvPSFSubmit);

	}

	@Override
	public void initListeners() {
		contentEdit.addTextChangedListener(new LengthLimitWatcher(contentEdit,
				70, this));
		// 提交
		submitView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (contentEdit.getText().toString().trim().length() > 0) {
					submitFeedback(0);
				} else {
					showNotice(getResources().getString(
							R.string.personal_setting_feedBack_tip),
							LoadingToast.LoadState.LOAD_FAILURE);
				}
			}
		});
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message
	 *            提示内容
	 * @param loadstate
	 *            加载状态
	 */
	@Override
	public void showNotice(final String message,
			final LoadingToast.LoadState loadstate) {

		LoadingToast.showLoadingToast(PersonalSettingFeedback.this, message, Toast.LENGTH_SHORT,
				loadstate);
	}

	@Override
	protected void onDestroy() {
		if (submitTask != null) {
			submitTask.release();
			submitTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/** 限制最大文本长度监听器 **/
	public class LengthLimitWatcher implements TextWatcher {
		/**
		 * editing is false while the watcher rewrites the field, so the onTextChanged call caused
		 * by its own setText does nothing; it is set back to true at the end.
		 */
		private boolean editing = true;
		private int maxLength = 70;
		private EditText editText;
		private Context context;

		public LengthLimitWatcher(EditText editText, int maxLength,
				Context context) {
			this.editText = editText;
			this.maxLength = maxLength;
			this.context = context;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (editing) {
				editing = false;
				// 过滤无效字符
				String text = editText.getText().toString();
				String newStr = CharStripper.stripInvalid(text);
				if (!text.equals(newStr)) {
					// count is reduced by the number of stripped characters, so it counts only the
					// characters from this edit that remain.
					count -= text.length() - newStr.length();
				}
				int length = newStr.length();
				// 超出长度处理
				String tips = getResources().getString(
						R.string.personal_setting_feedBack_tip1);
				if (newStr.length() > maxLength) {
					showNotice(String.format("" + tips, maxLength),
							LoadingToast.LoadState.LOAD_FAILURE);
					if (start <= maxLength) {
						StringBuffer sb = new StringBuffer(newStr);
						// 删除多余输入的字(不会显示出来)
						sb.delete(count - newStr.length() + maxLength + start,
								start + count);
						newStr = sb.toString();
						count = count - length + maxLength;
					} else {
						newStr = newStr.substring(0, maxLength);
					}
					editText.setText(newStr);
					if (before > 0) {
						editText.setSelection(Math.max(0, start - before + 1));
					}
					// Continuing the example, start + count = 70 reaches maxLength, so the cursor
					// goes to 70, the end of the text.
					if (count > 0) {
						if (start + count >= maxLength) {
							editText.setSelection(maxLength);
						} else {
							editText.setSelection(start + count);
						}
					} else {
						editText.setSelection(start);
					}
				} else if (!text.equals(newStr)) {
					editText.setText(newStr);
					editText.setSelection(Math.min(start, newStr.length()));
				}
				// The counter shows the literal "/70", whatever maxLength is.
				contentCountView.setText(new StringBuilder().append(
						newStr.length()).append("/70").toString());
			}
			editing = true;
		}
	}
}
