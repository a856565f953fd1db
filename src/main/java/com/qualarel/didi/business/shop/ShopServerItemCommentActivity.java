/*
 * Shows a three-tab comment screen for one item, keeping three header layouts and a ViewPager of
 * three ShopItemCommentFragment pages in step. Clicks on a header call selectTab and
 * setCurrentItem, and pager page changes go to a CommentPageChangeListener. initViews binds the
 * views. initData builds the fragments and adapter from the "id" and "mid" intent extras and sends
 * a comment request whose reply goes to CommentReceiveListener. initListeners wires the clicks.
 * refreshAll asks each fragment to reload and then repeats the request.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopServerItemCommentActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout goodLayout, mediumLayout, badLayout;
	TextView goodText, mediumText, badText;
	private List fragments;
	private ShopItemCommentFragment goodFragment, mediumFragment, badFragment;
	private ViewPager pager;
	private View goodLine, mediumLine, badLine;
	private MerchantRequest loader;
	private ArrayList goodComments, mediumComments, badComments;
	private String itemId;
	private String memberId;
	private int lineHeight, titleHeight;
	private RelativeLayout.LayoutParams lineParams, titleParams;

	@Override
	public void initViews() {
		final String title = getResources().getString(
				R.string.shop_main_commentactivity_title);
		setContentView(R.layout.activity_shop_serveritemcomment);
		TitleBarUtil.buildTitle(this, title,
				new CommentBackClickListener(this));
		goodLayout = (RelativeLayout) findViewById(R.id.shop_serveritem_haoping_ll);
		mediumLayout = (RelativeLayout) findViewById(R.id.shop_serveritem_zhongping_ll);
		badLayout = (RelativeLayout) findViewById(R.id.shop_serveritem_chaping_ll);
		goodText = (TextView) findViewById(R.id.shop_serveritem_haoping_tv);
		mediumText = (TextView) findViewById(R.id.shop_serveritem_zhongping_tv);
		badText = (TextView) findViewById(R.id.shop_serveritem_chaping_tv);
		pager = (ViewPager) findViewById(R.id.shop_serveritem_pj_viewpager);
		goodLine = findViewById(R.id.shop_serveritem_haopingv);
		mediumLine = findViewById(R.id.shop_serveritem_zhongpingv);
		badLine = findViewById(R.id.shop_serveritem_chapingv);
	}

	@Override
	public void initData() {
		lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, lineHeight);
		titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
		goodComments = new ArrayList();
		mediumComments = new ArrayList();
		badComments = new ArrayList();
		itemId = getIntent().getStringExtra("id");
		// memberId is used only as a flag: when it equals "1", the request carries the logged-in
		// user's mid and each fragment's arguments carry "mid".
		memberId = getIntent().getStringExtra("mid");
		fragments = new ArrayList();
		goodFragment = new ShopItemCommentFragment();
		mediumFragment = new ShopItemCommentFragment();
		badFragment = new ShopItemCommentFragment();
		// The order of insertion fixes the page indices: 0 is the good tab, 1 the medium tab and 2
		// the bad tab, matching selectTab and onClick.
		fragments.add(goodFragment);
		fragments.add(mediumFragment);
		fragments.add(badFragment);

		pager.setAdapter(new CommentPagerAdapter(getSupportFragmentManager(), fragments));
		// Marks the first tab as chosen before any click or swipe, so the header matches the
		// pager's starting page 0.
		selectTab(0);
		titleHeight = (int) getResources().getDimension(
				R.dimen.shop_server_item_comment_title);
		lineHeight = (int) getResources().getDimension(
				R.dimen.shop_main_addserveritem_line);
		loadComments();
	}

	@Override
	public void initListeners() {
		goodLayout.setOnClickListener(this);
		mediumLayout.setOnClickListener(this);
		badLayout.setOnClickListener(this);
		pager.setOnPageChangeListener(new CommentPageChangeListener(this));
	}

	public void loadComments() {
		// The first tab's header layout is passed as the loading view for the request, not a
		// separate progress view.
		View loadingView = findViewById(R.id.shop_serveritem_haoping_ll);
		loader = new MerchantRequest(new CommentReceiveListener(this));
		loader.setActivity(this);
		HashMap comment = new HashMap();
		comment.put("id", itemId);
		// type, last_id and pid are constants. Between calls only id and, conditionally, mid vary.
		comment.put("type", "0");
		comment.put("last_id", "0");
		comment.put("pid", "2");
		// Comparing with the literal first means a missing "mid" extra (null) simply skips the
		// member id instead of throwing.
		if ("1".equals(memberId)) {
			comment.put("mid",BusinessApplication.getInstance().getUserInfo().getMid());
		}
		loader.getCommentListsAsync(comment, false, loadingView);
	}

	/**
	 * Changes only the header views: the chosen tab's text and line are selected and only its line
	 * is visible, the others GONE. Callers move the pager separately. Any index other than 1 or 2,
	 * for example 5, falls to the default branch and gives the same state as 0.
	 */
	public void selectTab(int tab) {
		switch (tab) {
		case 0:
			goodText.setSelected(true);
			mediumText.setSelected(false);
			badText.setSelected(false);
			goodLine.setSelected(true);
			mediumLine.setSelected(false);
			badLine.setSelected(false);
			goodLine.setVisibility(View.VISIBLE);
			mediumLine.setVisibility(View.GONE);
			badLine.setVisibility(View.GONE);
			break;
		case 1:
			goodText.setSelected(false);
			mediumText.setSelected(true);
			badText.setSelected(false);
			goodLine.setSelected(false);
			mediumLine.setSelected(true);
			badLine.setSelected(false);
			goodLine.setVisibility(View.GONE);
			mediumLine.setVisibility(View.VISIBLE);
			badLine.setVisibility(View.GONE);
			break;
		case 2:
			goodText.setSelected(false);
			mediumText.setSelected(false);
			badText.setSelected(true);
			goodLine.setSelected(false);
			mediumLine.setSelected(false);
			badLine.setSelected(true);
			goodLine.setVisibility(View.GONE);
			mediumLine.setVisibility(View.GONE);
			badLine.setVisibility(View.VISIBLE);
			break;
		default:
			goodText.setSelected(true);
			mediumText.setSelected(false);
			badText.setSelected(false);
			goodLine.setSelected(true);
			mediumLine.setSelected(false);
			badLine.setSelected(false);
			goodLine.setVisibility(View.VISIBLE);
			mediumLine.setVisibility(View.GONE);
			badLine.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each header click updates the header state and the pager page together, so the two
		// cannot drift apart from a click.
		switch (v.getId()) {
		case R.id.shop_serveritem_haoping_ll:
			selectTab(0);
			pager.setCurrentItem(0);
			break;
		case R.id.shop_serveritem_zhongping_ll:
			selectTab(1);
			pager.setCurrentItem(1);
			break;
		case R.id.shop_serveritem_chaping_ll:
			selectTab(2);
			pager.setCurrentItem(2);
			break;
		}
	}

	/**
	 * Hands out the three prebuilt fragments from the list instead of creating new ones, so the
	 * activity's fields and the pages are the same objects.
	 */
	class CommentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private List items = null;

		public CommentPagerAdapter(FragmentManager fm, List list) {
			super(fm);
			items = list;
		}

		@Override
		public Fragment getItem(int arg0) {
			ShopItemCommentFragment fragment = (ShopItemCommentFragment) items
					.get(arg0);
			// Each call gives the fragment a fresh Bundle. For position 2 it holds "pingjia" = 2
			// and "id" = itemId, plus "mid" = "1" when memberId is "1".
			Bundle args = new Bundle();
			args.putInt("pingjia", arg0);
			args.putString("id", itemId);
			if ("1".equals(memberId)) {
				args.putString("mid", memberId);
			}
			fragment.setArguments(args);
			Logger.debug(
					"ShopServerItemCommentActivity",
					"arg0:" + arg0 + ">" + goodComments.size() + ">"
							+ mediumComments.size() + ">" + badComments.size());
			return items == null ? null : fragment;
		}

		@Override
		public int getCount() {
			// With the list built in initData this is always 3.
			return items == null?0:items.size();
		}
	}

	/**
	 * The fragments reload first, then a new MerchantRequest replaces loader with a fresh copy of
	 * the same request.
	 */
	public void refreshAll() {
		goodFragment.reloadComments();
		mediumFragment.reloadComments();
		badFragment.reloadComments();
		loadComments();
	}
}
