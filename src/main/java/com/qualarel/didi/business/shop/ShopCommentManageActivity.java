/*
 * Hosts shop comments in a paged view with two tabs, one for comments without a reply and one for
 * replied comments. initViews reads the business info from the application and builds the tabs,
 * and initData creates the CommentHandler. onDataChanged turns any change into a message for that
 * handler. refreshFragments reloads both tabs, and setCommentCallback passes a comment to the
 * replied tab.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.ShopComment;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

import java.util.HashMap;

public class ShopCommentManageActivity extends BaseActivity implements
		DataChangeListener {
	// Viewpager和Tab
	private ShopViewPager viewPager;
	FragmentRadioGroup tabGroup;
	// 两个切换界面
	private NoReplyFragment noReplyFragment;
	// 已回复界面
	private HadReplyFragment hadReplyFragment;
	// 得到商家信息
	BusinessInfo dataManager;
	private Handler handler;

	@Override
	public void initViews() {

		setContentView(R.layout.activity_shop_comment_manage);
		TitleBarUtil.buildTitle(
				this,
				getResources().getString(
						R.string.shop_main_commentmanageactivity_title),
				new CommentBackListener(this));
		dataManager = BusinessApplication.getInstance().getUserInfo();
		initTabs();
	}

	@Override
	public void initData() {
		handler = new CommentHandler(this);

	}

	@Override
	public void initListeners() {

	}

	private void initTabs() {
		viewPager = (ShopViewPager) findViewById(R.id.act_shop_main_comment_manage_viewPager);
		tabGroup = (FragmentRadioGroup) findViewById(R.id.act_shop_main_comment_manage_tabGroup);
		tabGroup.bindViewPager(this, viewPager);
		// Keeps one page on each side of the current one alive, so with two tabs both fragments
		// stay attached.
		viewPager.setOffscreenPageLimit(1);
		noReplyFragment = new NoReplyFragment();
		hadReplyFragment = new HadReplyFragment();
		// 为切换用给Fragment加上标题
		noReplyFragment.tabName = getResources().getString(
				R.string.shop_comment_no_reply_title);
		hadReplyFragment.tabName = getResources().getString(
				R.string.shop_comment_had_reply_title);

		tabGroup.addTab(noReplyFragment, getResources().getString(
				R.string.shop_comment_no_reply_title)
				+ "");

		tabGroup.addTab(
				hadReplyFragment,
				getResources().getString(R.string.shop_comment_had_reply_title)
						+ "");

		// The adapter is taken from tabGroup only after both tabs are added, so the pager starts
		// with both pages.
		viewPager.setAdapter(tabGroup.getAdapter());
	}

	// 将评论交给已回复界面
	public void setCommentCallback(ShopComment comment) {
		// hadReplyFragment is created in initTabs, so this works only after initViews has run.
		hadReplyFragment.addComment(comment);
	}

	@Override
	public void onDataChanged(int msgID, HashMap data) {
		// The handler is created in initData, so a change reported before that has no handler to
		// post to.
		Message msg = handler.obtainMessage();
		// msgID and data are not used; every change sends the same message with arg1 set to 2.
		msg.arg1 = 2;
		handler.sendMessage(msg);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
			// 忽略恢复状态时的异常
		}
	}

	public void refreshFragments() {
		hadReplyFragment.refresh();
		noReplyFragment.refresh();
	}

}
