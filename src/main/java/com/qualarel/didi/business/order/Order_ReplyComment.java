/*
 * Lets the signed-in user reply to the comment on one order. initViews reads the order id and
 * binds the edit box, counter and send button, and initData wires the send listener and a text
 * watcher to them. submitComment sends the user's mid, the order id and feedbackContent through a
 * new WorkRequestClient whose result goes to a ReplyCommentResultListener. feedbackContent is sent
 * as it stands, so it must be assigned before submitComment runs.
 */
package com.qualarel.didi.business.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 回复评论
 *
 */

public class Order_ReplyComment extends BaseActivity {

	private WorkRequestClient commentRequest;
	EditText replyEdit;// 评论编辑框
	TextView contentCountText;// 字数限制
	private Button sendButton;// 评论按钮

	boolean replyEnabled = true;
	String feedbackContent;// 回复

	private String orderId;

	@Override
	public void initViews() {
		setContentView(R.layout.order_replycomment);
		orderId = getIntent().getStringExtra("order_id");
		TitleBarUtil.buildTitle(this, "回复评论", new ReplyCommentBackListener(
				Order_ReplyComment.this));
		replyEdit = (EditText) findViewById(R.id.et_reply_content);
		sendButton = (Button) findViewById(R.id.bt_reply);
		contentCountText = (TextView) findViewById(R.id.tvPSFContentNum);
	}

	@Override
	public void initData() {
		sendButton.setOnClickListener(new ReplyCommentSubmitListener(
				Order_ReplyComment.this));
		replyEdit
				.addTextChangedListener(new ReplyCommentTextWatcher(this));
	}

	@Override
	public void initListeners() {

	}

	/**
	 * 提交回复评论
	 */
	final void submitComment() {
		// A new client is made for each submission, each with its own result listener bound to
		// this activity.
		commentRequest = new WorkRequestClient(
				new ReplyCommentResultListener(this));

		HashMap<String, String> params = new HashMap<String, String>();
		// The mid is prefixed with an empty string so the map stores it as text.
		params.put(
				"mid",
				""
						+ BusinessApplication.getInstance().getUserInfo()
								.getMid());
		params.put("order_id", orderId);
		params.put("feedback", feedbackContent);

		// The client is given this activity before the request is sent.
		commentRequest.setActivity(this);
		Logger.debug("Order_ReplyComment", "order_id=" + orderId + ";"
				+ feedbackContent + ";");
		commentRequest.editOrderReplyComment(params, true);
	}

	/**
	 * Formats the current local time as yyyy-MM-dd HH:mm:ss with a 24-hour clock, creating a new
	 * formatter on each call.
	 */
	public static String getCurrentTime() {
		Date day = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(day);

	}

}
