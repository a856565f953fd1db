/*
 * Shows four full-screen guide images in a ViewPager, with a row of page dots below them. The
 * "looking" intent extra sets the mode: mode 1 adds a title bar and hides the dots, and any other
 * value shows them until the last page. initViews must run before initData, which fills the
 * pointLayout and viewPager found there; selectPage depends on the dots that initData creates.
 * Pages are built once and kept in a static map of soft references keyed by position, and because
 * destroyItem removes nothing they stay in the pager. onDestroy empties that map and nulls the
 * image array. Each entry also writes the app's version name to preferences.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.BitmapUtils;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.PreferencesHelper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class DidiBusinessGuide extends BaseActivity {
	private static String TAG = "DidiBusinessGuide";
	/**
	 * A value of 1 comes from the "looking" extra; a missing extra gives 0, the normal mode.
	 */
	int lookingMode;

	// 功能页面
	ViewPager viewPager;
	private LinearLayout pointLayout;
	private LinearLayout.LayoutParams pageParams = null;
	// 资源图片
	private int[] imageIds = { R.drawable.smsh4, R.drawable.smsh2, R.drawable.smsh3, R.drawable.smsh1};

	private GuidePagerAdapter pagerAdapter;
	/**
	 * Being static, this map is shared by every instance of the activity and outlives any one of
	 * them until onDestroy clears it.
	 */
	public static Map viewCache = null;

	/**
	 * This is the index of the dot currently marked selected, which selectPage unmarks before
	 * marking the new one.
	 */
	private int currentPage = 0;
	// 是否第一次进入显示tips
	boolean hasShownTips = false;
	// mark active state of activity
	boolean active = false;

	@Override
	public void initViews() {
		// 记录进入版本号
		new PreferencesHelper(this, "WelcomFirst").putString("GuideFirst", getVersionName());
		Logger.debug(TAG, "当前版本号:++" + getVersionName());
		// 初始化启动方式
		lookingMode = getIntent().getIntExtra("looking", 0);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		if (lookingMode == 1) {
			imageIds[0] = R.drawable.smsh4;
			imageIds[1] = R.drawable.smsh2;
			imageIds[2] = R.drawable.smsh3;
			imageIds[3] = R.drawable.smsh1;

		}

		if (lookingMode == 1) {
			// set title bar
			findViewById(R.id.guide_common).setVisibility(View.VISIBLE);
			TitleBarUtil.buildTitle(this,getResources().getString(R.string.didi_setting_about_function));
		}
		viewPager = (ViewPager) findViewById(R.id.business_viewpager);
		pointLayout = (LinearLayout) findViewById(R.id.llFNPGTips);// 页码指示器
	}

	@Override
	public void initData() {

		// 初始化页标位置
		LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margins are raw pixels, not density-independent units.
		pointParams.setMargins(10, 10, 10, 10);
		for (int i = 0; i < imageIds.length; i++) {
			ImageView point = new ImageView(this);
			point.setLayoutParams(pointParams);
			point.setImageResource(R.drawable.selector_iv_gray_tips);
			pointLayout.addView(point);
		}

		// In normal mode the first dot starts selected to match page 0; in mode 1 the whole
		// indicator is hidden instead.
		if (lookingMode != 1) {
			pointLayout.getChildAt(0).setSelected(true);
		}else{
			pointLayout.setVisibility(View.GONE);
		}

		pagerAdapter = new GuidePagerAdapter(this, lookingMode);
		viewPager.setAdapter(pagerAdapter);
	}

	/**
	 * With four images, positions 0 to 2 keep the dots visible, while position 3, the last page,
	 * hides them in normal mode. In mode 1 they are always hidden.
	 */
	final void selectPage(int position) {
		((ImageView) pointLayout.getChildAt(currentPage)).setSelected(false);
		currentPage = position;
		((ImageView) pointLayout.getChildAt(currentPage)).setSelected(true);
		if (lookingMode != 1) {
			if (position < imageIds.length - 1) {
				pointLayout.setVisibility(View.VISIBLE);
			} else {
				pointLayout.setVisibility(View.GONE);
			}
		}else{
			pointLayout.setVisibility(View.GONE);

		}
	}


	@Override
	public void initListeners() {
		viewPager.setOnPageChangeListener(new GuidePageListener(this));
	}

	/**
	 * 页面适配器
	 */
	class GuidePagerAdapter extends PagerAdapter {
		final DidiBusinessGuide guide = DidiBusinessGuide.this;
		private Context context;
		int mode = 0;

		public GuidePagerAdapter(Context context, int mode) {
			this.context = context;
			this.mode = mode;
		}

		@Override
		public int getCount() {
			// Zero is returned once onDestroy has nulled the image array.
			return imageIds != null ? imageIds.length : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the view itself, so identity comparison is enough.
			return arg0 == arg1;

		}

		/**
		 * 实例化item
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			View view = null;
			// A cached view is reused only while its soft reference still holds it; otherwise the
			// page is rebuilt and cached again.
			if ((view = getCachedView(position)) == null) {
				// One layout-params object is created lazily and shared by all the plain image
				// pages.
				if (pageParams == null) {
					pageParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				}
				// Every page except the last is a bare image; the last one is inflated from a
				// layout that adds a clickable join area.
				if (position != imageIds.length - 1) {
					ImageView imgView = new ImageView(context);
					view = imgView;
					imgView.setLayoutParams(pageParams);
					imgView.setScaleType(ScaleType.FIT_XY);
					imgView.setImageBitmap(BitmapUtils.drawableToBitmap(BusinessApplication
									.getInstance().getResources().getDrawable(imageIds[position])));

					((ViewPager) container).addView(view, 0);
					cacheView(position, view);
				} else {
					view = LayoutInflater.from(context).inflate(R.layout.guide_item, null);
					ImageView imgView = (ImageView) view.findViewById(R.id.guide_last);
					imgView.setImageBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(imageIds[position])));
					imgView.setScaleType(ScaleType.FIT_XY);
					FrameLayout join=(FrameLayout)view.findViewById(R.id.flJoin);
					join.setOnClickListener(new GuideClickListener(this));
					// In mode 1 the last page has its image cleared, and the dots are hidden on it
					// as well.
					if(mode==1){
						imgView.setImageResource(0);
						pointLayout.setVisibility(View.GONE);
					}
					((ViewPager) container).addView(view, 0);
					cacheView(position, view);
				}

			}else {
				view = getCachedView(position);
			}
			return view;
		}

		/**
		 * Nothing is removed here, so built pages stay attached to the pager for the activity's
		 * lifetime.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing and nulling the static cache keeps a later guide instance from reusing views
		// that belong to this destroyed activity.
		active = false;
		if (viewPager != null) {
			viewPager.removeAllViews();
			viewPager.setAdapter(null);
			viewPager = null;
		}
		if (pagerAdapter != null) {
			pagerAdapter = null;
		}
		if (viewCache != null) {
			viewCache.clear();
			viewCache = null;
		}
		pageParams = null;
		imageIds = null;
		System.gc();
		super.onDestroy();
	}

	/*
	 * 页面视图缓存获取和缓存
	 */
	private View getCachedView(int position) {
		View view = null;
		// The key is the decimal string of the position, so page 2 is stored under "2".
		if (viewCache != null && String.valueOf(position) != null) {
			SoftReference m = (SoftReference) viewCache
					.get(String.valueOf(position));
			view = (m != null ? (View) m.get() : null);
		}
		return view;
	}

	private void cacheView(int position, View view) {
		if (viewCache == null) {
			viewCache = new HashMap(2);
		}
		// Puts synchronize on the map instance, so a later call that recreates the map locks a
		// different object.
		synchronized (viewCache) {
			SoftReference s = new SoftReference(view);
			viewCache.put(String.valueOf(position), s);
		}
	}

	private String getVersionName() {
		// If the package lookup fails, "1.0" is returned and stored as the version.
		String version="1.0";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
