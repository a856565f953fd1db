/*
 * Full-screen viewer for the image URLs in the "picList" extra, opened at "picPosition". Each URL
 * gets a new TouchImageView loaded through AsyncImageLoader with a ShopServerPicCallback that
 * knows its index. The pager draws its pages from pics. A page change posts a message carrying the
 * 1-based page number to ShopServerPicHandler, and a click on an image goes to
 * ShopServerPicCloseListener.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopServerItemDetailPic extends BaseActivity {
	private ViewPager picPager;
	private ArrayList picUrls;
	List pics;
	private ShopServerItemDetailPic.PicPagerAdapter pagerAdapter;
	AsyncImageLoader imageLoader;
	TextView pageIndicator;
	int placeholderRes;
	private int currentPosition;
	private Handler pageHandler = new ShopServerPicHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.pop_shop_serverdetail_pic);
		picPager = (ViewPager) findViewById(R.id.shop_detail_pic_vp);
		pageIndicator = (TextView) findViewById(R.id.shop_detail_textview);
		pagerAdapter = new ShopServerItemDetailPic.PicPagerAdapter();
	}

	@Override
	public void initData() {
		picUrls = new ArrayList();
		pics = new ArrayList();
		picUrls = getIntent().getStringArrayListExtra("picList");
		currentPosition = getIntent().getIntExtra("picPosition", 0);
		final String fromActivity = getIntent().getStringExtra("picfrom");
		// The page indicator is made visible only when "picfrom" is "ShopServerDetailActivity",
		// which also picks the detail_pic placeholder.
		if ("ShopServerDetailActivity".equals(fromActivity)) {
			pageIndicator.setVisibility(View.VISIBLE);
			placeholderRes = R.drawable.detail_pic;
		} else {
			placeholderRes = R.drawable.daili_detail;
		}
		// With no URLs, a single daili_detail placeholder becomes the only page, whatever
		// "picfrom" chose, and the indicator reads "1/1" for position 0.
		if (picUrls.size() == 0) {
			placeholderRes = R.drawable.daili_detail;
			TouchImageView touchImageView = new TouchImageView(
					getApplicationContext());
			touchImageView.setImageResource(placeholderRes);
			pics.add(touchImageView);
		}
		imageLoader = AsyncImageLoader.getInstance();
		for (int i = 0; i < picUrls.size(); i++) {
			TouchImageView touchImageView = new TouchImageView(
					getApplicationContext());
			imageLoader.displayWithListener((String) picUrls.get(i),
					touchImageView, new ShopServerPicCallback(this,touchImageView, i));
		}
		pagerAdapter = new ShopServerItemDetailPic.PicPagerAdapter();
		picPager.setAdapter(pagerAdapter);
		picPager.setOnPageChangeListener(new ShopServerItemDetailPic.PicPageChangeListener());
		picPager.setCurrentItem(currentPosition);
		// Shown as position + 1 over the page count. For example, position 2 with 5 pages gives
		// "3/5".
		pageIndicator.setText(String.valueOf(currentPosition + 1) + "/"
				+ String.valueOf(pics.size()));
	}

	@Override
	public void initListeners() {
	}

	class PicPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Stored 1-based here, unlike the 0-based value read from the intent. Selecting page 0
			// sends arg1 = 1.
			currentPosition = arg0 + 1;
			Message msg = new Message();
			msg.arg1 = currentPosition;
			pageHandler.sendMessage(msg);
		}

	}

	class PicPagerAdapter extends PagerAdapter {
		final ShopServerItemDetailPic pic = ShopServerItemDetailPic.this;

		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) pics.get(position));
			((ImageView) pics.get(position))
					.setOnClickListener(new ShopServerPicCloseListener(this));
			return pics.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) pics.get(position));
		}
	}
}
