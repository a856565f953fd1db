/*
 * Shows a swipeable, full-screen gallery of images whose URLs come from the intent. initViews
 * creates a black ViewPager as the whole content view. initData then reads the URL array and
 * attaches an adapter that builds one ImageView per page and loads its image asynchronously.
 */
package com.qualarel.didi.business.imagebrowse;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;

/**
 * Full-screen image browser: swipes through the "image_urls" extra, starting at "image_index".
 */
public class ImageBrowserAct extends BaseActivity {
	private ViewPager pager;
	private String[] urls;

	@Override
	public void initViews() {
		pager = new ViewPager(this);
		pager.setBackgroundColor(Color.BLACK);
		setContentView(pager);
	}

	@Override
	public void initData() {
		// initData uses pager, so it must run after initViews has created it.
		urls = getIntent().getStringArrayExtra("image_urls");
		pager.setAdapter(new ImagePagerAdapter());
		// The start index is set after the adapter is attached so the page can be chosen; without
		// the extra it opens at page 0.
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}

	@Override
	public void initListeners() {
	}

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView, so this identity check matches pages to
			// views.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImageBrowserAct.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			AsyncImageLoader.getInstance().display(urls[position], imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages the pager drops are removed from the container, and instantiateItem creates a
			// new view when they come back.
			container.removeView((View) object);
		}
	}
}
