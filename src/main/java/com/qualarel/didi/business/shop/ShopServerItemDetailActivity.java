/*
 * Shows one item's detail page with an auto-advancing image carousel. initData reads the screen
 * width, the logged-in user and the "id" extra, then loadDetail sends the item id and member mid
 * through a MerchantRequest. Its reply reaches handleResponse, which parses it and, by result
 * code, posts a refresh task to the UI thread, re-sends the request, or hands the "data" object to
 * ShopServerDetailLoader on the UI thread. initListeners starts a Timer running ImageCarouselTask
 * every four seconds, and onDestroy cancels it. The carousel pager draws its pages from picViews
 * and its position marks from dotIndicators, both created empty in initData.
 */
package com.qualarel.didi.business.shop;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopServerItemDetailActivity extends BaseActivity{
	private ImageView backImage;
	TextView typeText;
	TextView salePriceText;
	TextView priceText;
	TextView descText;
	TextView nameText;
	TextView goodRateText;
	TextView addressText;
	LinearLayout payLayout;
	LinearLayout commentLayout;
	TextView commentCountText;
	CircleImageView commentAvatar;
	TextView commentTimeText;
	TextView commentContentText;
	TextView commentNameText;
	LinearLayout commentContainer;
	LinearLayout replyLayout;
	TextView replyShopNameText;
	TextView replyContentText;
	TextView replyTimeText;
	TextView salesNumText;
	LinearLayout commentTotalLayout;
	LinearLayout itemDetailLayout;
	LinearLayout backLayout;
	ImageView couponImage;
	String itemId;
	String detailText;
	/**
	 * Holds the eight fixed dot views v_dot0 to v_dot7 in order. The page listener recolours
	 * dotIndicators, not this list.
	 */
	List<View> dotViews;
	private View dotView0, dotView1, dotView2, dotView3, dotView4, dotView5,
			dotView6, dotView7;
	ArrayList picList;
	ViewPager picPager;
	DetailPagerAdapter pagerAdapter;
	List picViews;
	List dotIndicators;
	int pageIndex;
	private MerchantRequest detailLoader;
	private DisplayMetrics displayMetrics;
	/**
	 * Screen width in pixels, read from the default display's metrics in initData.
	 */
	int screenWidth;
	int detailHeight;
	View detailView;	
	BusinessInfo userSession;
	AsyncImageLoader imageLoader;
	int currentPage = 0;
	Timer timer;
	/**
	 * Created when the activity object is built, before any lifecycle method runs.
	 */
	Handler handler = new ShopItemDetailHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopserver_item_detail);
		itemDetailLayout = (LinearLayout) findViewById(R.id.shop_item_detail_ll);
		itemDetailLayout.setVisibility(View.GONE);
		backImage = (ImageView) findViewById(R.id.shop_server_item_backiv);
		typeText = (TextView) findViewById(R.id.shop_server_type_ttv);
		salePriceText = (TextView) findViewById(R.id.shop_item_slaepricetv);
		priceText = (TextView) findViewById(R.id.shop_item_pricetv);
		// The original price is drawn struck through. The paint's existing flags are kept and the
		// strike-through flag is added to them.
		priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		descText = (TextView) findViewById(R.id.shop_item_destv);
		nameText = (TextView) findViewById(R.id.shop_nametv);
		goodRateText = (TextView) findViewById(R.id.shop_haopinglvtv);
		addressText = (TextView) findViewById(R.id.shop_addresstv);
		payLayout = (LinearLayout) findViewById(R.id.support_pay_layout);
		commentLayout = (LinearLayout) findViewById(R.id.shop_detail_pjrelayout);
		commentCountText = (TextView) findViewById(R.id.shop_detail_pjnumtv);
		commentAvatar = (CircleImageView) findViewById(R.id.shop_detail_pj_headciv);
		commentTimeText = (TextView) findViewById(R.id.shop_server_detail__timettv);
		commentContentText = (TextView) findViewById(R.id.shop_server_detail_contentttv);
		commentNameText = (TextView) findViewById(R.id.shop_detail_pj_namettv);
		commentContainer = (LinearLayout) findViewById(R.id.shop_detail_pingjia_ll);
		replyLayout = (LinearLayout) findViewById(R.id.shop_server_item_huifu_ll);
		replyShopNameText = (TextView) findViewById(R.id.shop_server_item_pj_shopnametv);
		replyContentText = (TextView) findViewById(R.id.shop_server_item_pj_reply_contenttv);
		replyTimeText = (TextView) findViewById(R.id.shop_server_item_pj_reply_timetv);
		salesNumText = (TextView) findViewById(R.id.shop_detail_salse_num);
		commentTotalLayout = (LinearLayout) findViewById(R.id.shop_detail_pingjia_total);
		couponImage = (ImageView) findViewById(R.id.shop_detail_quan);
		backLayout = (LinearLayout) findViewById(R.id.shop_server_item_back_layout);
		dotView0= findViewById(R.id.v_dot0);
		dotView1 = findViewById(R.id.v_dot1);
		dotView2 = findViewById(R.id.v_dot2);
		dotView3 = findViewById(R.id.v_dot3);
		dotView4 = findViewById(R.id.v_dot4);
		dotView5 = findViewById(R.id.v_dot5);
		dotView6 = findViewById(R.id.v_dot6);
		dotView7 = findViewById(R.id.v_dot7);
		picPager = (ViewPager) findViewById(R.id.pic_vp);
		detailView = findViewById(R.id.shop_item_detail_view);
	}

	@Override
	public void initData() {
		detailHeight = (int) getResources().getDimension(
				R.dimen.shop_detial_hight);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		userSession = BusinessApplication.getInstance().getUserInfo();
		dotViews = new ArrayList();
		picList = new ArrayList();
		picViews = new ArrayList();
		dotIndicators = new ArrayList();
		dotViews.add(dotView0);
		dotViews.add(dotView1);
		dotViews.add(dotView2);
		dotViews.add(dotView3);
		dotViews.add(dotView4);
		dotViews.add(dotView5);
		dotViews.add(dotView6);
		dotViews.add(dotView7);
		pagerAdapter = new DetailPagerAdapter();
		imageLoader = AsyncImageLoader.getInstance();
		itemId=getIntent().getStringExtra("id");
		// The request is asynchronous, so setting the adapter after it still happens before any
		// reply can be applied.
		loadDetail(itemId);
		// picViews is still empty here, so the pager starts with zero pages.
		picPager.setAdapter(pagerAdapter);
		picPager.setOnPageChangeListener(new DetailPageChangeListener());
	}

	@Override
	public void initListeners() {
		timer = new Timer();
		TimerTask task = new ImageCarouselTask(this);
		// The first run is immediate and later runs follow every 4000 ms, on the Timer's own
		// background thread rather than the UI thread.
		timer.schedule(task, 0, 4000);
		backImage.setOnClickListener(new ItemDetailBackClickListener(this));
		commentLayout.setOnClickListener(new ItemDetailCommentClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further carousel runs once the activity is gone. timer is null only if
		// initListeners never ran.
		if(timer!=null){
			timer.cancel();
		}
		if(imageLoader!=null){
			imageLoader = null;
		}
		// The avatar's image is released while the field still refers to the view, before the
		// reference is cleared.
		releaseImage(commentAvatar);
		backImage=null;
		commentAvatar=null;
	}

	public void loadDetail(String id) {
		View loadingView = findViewById(R.id.shop_server_item_backiv);
		detailLoader = new MerchantRequest(
				new ItemDetailReceiveListener(this));
		HashMap param = new HashMap();
		param.put("id", id);
		// userSession is set in initData, so loadDetail needs initData to have run first. The
		// retry in handleResponse reuses itemId from there.
		param.put("mid", userSession.getMid());
		detailLoader.setActivity(this);
		detailLoader.getComboViewAsync(param, true, loadingView);
	}

	/**
	 * 处理服务器返回数据
	 * 
	 * */
	public void handleResponse(Network.Response response) {

		try {
			// The body is parsed before the result code is checked. A body that is not valid JSON
			// throws JSONException and is only printed, whatever the code.
			SafeJsonReader jsonReader = new SafeJsonReader(new JSONObject(
					response.getData()));
			final Network.ResultCode code = response.getCode();
			switch (code) {
			case TIMEOUT:
				runOnUiThread(new ShopServerRefreshTask(this));
				break;
			case RECONNECT:
			// The current loader's dialog is hidden before loadDetail replaces detailLoader with a
			// new request for the same itemId.
			detailLoader.hideDialog();
				loadDetail(itemId);
				break;
			case OK:
				// Only the "data" object of the reply is passed on to the UI-thread loader.
				SafeJsonReader dataJsonReader = new SafeJsonReader(
						jsonReader.getJsonObject("data"));
				runOnUiThread(new ShopServerDetailLoader(this,dataJsonReader));
				break;
			// Any other result code is ignored.
			default:
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 图片滚动适配器
	 */
	class DetailPagerAdapter extends PagerAdapter {
		final ShopServerItemDetailActivity activity = ShopServerItemDetailActivity.this;

		private DetailPagerAdapter() {
		}

		@Override
		public int getCount() {
			// Page count follows picViews, so it stays 0 until views are added to that list.
			return picViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are keyed by the view itself, because instantiateItem returns the same view it
			// adds.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) picViews.get(position));
			((ImageView) picViews.get(position))
					.setOnClickListener(new ShopServerPicClickListener(this,position));
			return picViews.get(position);
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so nothing is restored when the pager is rebuilt.
			return null;
		}
	}
	
	/**
	 * 图片滚动滚动改变监听器
	 */
	private class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Starts at 0, treating the first page's dot as the lit one.
		 */
		private int lastPosition = 0;

		@Override
		public void onPageSelected(int arg0) {
			// The selected index is kept in the activity field currentPage. The previous dot is
			// reset to dot and the new one set to dot_td; for example, going from 0 to 2 resets
			// dot 0, lights dot 2 and leaves lastPosition 2. dotIndicators must have an entry for
			// every page index.
			currentPage = arg0;
			((View) dotIndicators.get(lastPosition))
					.setBackgroundResource(R.drawable.dot);
			((View) dotIndicators.get(arg0))
					.setBackgroundResource(R.drawable.dot_td);
			lastPosition = arg0;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	
}
