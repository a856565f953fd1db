/*
 * A dialog-style screen whose title, two button labels and two click handlers are all chosen by
 * the integer "from" intent extra. initData reads from and sets the texts, and initListeners
 * branches on the same value to attach one pair of listener classes. So initData must run first,
 * or the listener pair is chosen from the default 0. For codes 16–20 and 1, 4, 5, 6 and 14 the
 * title comes from the "info" extra; other codes use fixed titles or keep the layout's own text.
 */
package com.qualarel.didi.business.view;

import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;

/**
 * @description  密码错误等提示对话框
 * 
 */
public class DialogForPwdError extends BaseActivity {
	private TextView titleView;
	private TextView primaryButton;
	private TextView secondaryButton;
	/**
	 * Defaults to 0 when the extra is absent. 0 matches none of the text groups and falls to the
	 * last listener branch.
	 */
	int from = 0;

	@Override
	public void initViews() {
		setContentView(R.layout.dialog_for_pwd_error);
		titleView = (TextView) findViewById(R.id.title);
		primaryButton = (TextView) findViewById(R.id.reset);
		secondaryButton = (TextView) findViewById(R.id.forget);
	}

	@Override
	public void initData() {
		from = getIntent().getIntExtra("from", 0);
		// This group also replaces both button labels, unlike the 1/4/5/6/14 group below, which
		// only changes the title.
		if (from == 16 || from == 17 || from == 18||from == 19||from == 20) {
			String info = getIntent().getStringExtra("info");
			titleView.setText(info);
			primaryButton.setText("取消");
			secondaryButton.setText("忘记密码");
		}
		if (from == 5 || from == 4 || from ==1 || from == 6 || from == 14) {
			String info = getIntent().getStringExtra("info");
			titleView.setText(info);
		}
		if (from == 3) {
			titleView.setText("是否解除绑定该银行卡");
			primaryButton.setText("确定");
			secondaryButton.setText("取消");
		}
		if (from == 7 || from == 8 || from == 9 || from == 10 || from == 11
				|| from == 12 || from == 15) {
			titleView.setText("绑定邮箱地址错误");
			primaryButton.setText("重新输入");
			secondaryButton.setText("求助神马客服");
		}
		if (from == 13) {
			titleView.setText("邮箱地址错误");
			primaryButton.setText("重新输入");
			secondaryButton.setText("取消");
		}
	}

	@Override
	public void initListeners() {
		if (from == 13) {
			primaryButton.setOnClickListener(new PwdErrorRetryListener(this));
			secondaryButton.setOnClickListener(new PwdErrorFinishListener(this));
		} else if (from == 7 || from == 8 || from == 9 || from == 10
				|| from == 11 || from == 12 || from == 15) {
			primaryButton.setOnClickListener(new PwdErrorDialogListener(this));
			secondaryButton.setOnClickListener(new PwdErrorCallListener(this));
			
		} else if (from == 3) {
			primaryButton.setOnClickListener(new PwdErrorNoOpListener(this));
			secondaryButton.setOnClickListener(new PwdErrorDismissListener(this));
		} else if (from == 16 || from == 17 || from == 18||from==19||from == 20) {
			primaryButton.setOnClickListener(new PwdErrorDefaultListener(this));
			secondaryButton.setOnClickListener(new PwdErrorBindListener(this));
		} else {
			primaryButton.setOnClickListener(new PwdErrorChangeListener(this));
			secondaryButton.setOnClickListener(new PwdErrorRouteListener(this));
		}
	}
}
