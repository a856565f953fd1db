/*
 * Shows the rejection reason passed in through the "extcontent" intent extra under a 驳回原因 title
 * bar. initViews finds the text view and reads the extra. initData relies on initViews having set
 * both fields.
 */
package com.qualarel.didi.business.msg;

import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

/**
 * 驳回原因
 */
public class CheckFailActivity extends BaseActivity {

	private TextView contentView;
	private String content;
	
	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_check_fail);
		//标题
		TitleBarUtil.buildTitle(this, "驳回原因", new CheckFailBackListener(this));
		contentView = (TextView) this.findViewById(R.id.tv_check_fail_content);
		// getStringExtra gives null when the extra is absent.
		content = getIntent().getStringExtra("extcontent");
	}

	@Override
	public void initData() {
		contentView.setText(content);
	}

	@Override
	public void initListeners() {
	}

}
