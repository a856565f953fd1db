/*
 * Shows one product's details. initViews binds the layout and configures the WebView, initData
 * reads the goods id from the launching Intent and starts the GoodsApi load, and initListeners
 * wires the click handlers and starts a four-second timer for the picture pager.
 * BannerPagerAdapter pages over imageViews while DotPageListener moves the highlighted dot, and
 * ShareResultHandler turns share results into notices. The static refreshNeeded flag makes
 * onResume reload, and onDestroy cancels the timer and clears the shared comment and model lists.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.shop.ShopCarObjectList;
import com.qualarel.didi.business.view.ScrollViewContainer;
import com.qualarel.didi.business.view.listener.ClickListener;

import java.util.ArrayList;
import java.util.Timer;

public class GoodsDetails extends BaseActivity {

	@Override
	public void initViews() {
		setContentView(R.layout.activity_goods_detail1);
		picPager=(ViewPager) findViewById(R.id.pic_vp);
		scrollContainer=(ScrollViewContainer) findViewById(R.id.myscroll);
		// The eight indicator dot views are looked up one by one; initData later collects them in
		// dotList in this index order.
		dotView0=findViewById(R.id.v_dot0);
		
		dotView1=findViewById(R.id.v_dot1);
		dotView2=findViewById(R.id.v_dot2);
		dotView3=findViewById(R.id.v_dot3);
		dotView4=findViewById(R.id.v_dot4);
		dotView5=findViewById(R.id.v_dot5);
		dotView6=findViewById(R.id.v_dot6);
		dotView7=findViewById(R.id.v_dot7);
		titleLayout=(LinearLayout) findViewById(R.id.goodsdetail_edit_common_title);
		// 返回按钮
		backButton = (ImageView) this
				.findViewById(R.id.shop_my_distribution_detail_back);
		goodsNameText = (TextView) this
				.findViewById(R.id.tv_goodsdetail_goodsname);
		settlePriceText= (TextView) this
				.findViewById(R.id.tv_detail_settleprice);
		salesText = (TextView) this
				.findViewById(R.id.tv_detail_salesnumber);
		carTypeText = (TextView) this
				.findViewById(R.id.tv_detail_cartype);
		carModelLayout = (RelativeLayout) this
				.findViewById(R.id.shop_carobject_detail_carmodel_rl);
	descText = (TextView) this.findViewById(R.id.tv_detail_desc);
		discussCountText = (TextView) this
				.findViewById(R.id.tv_detail_discusscount);
		discussParent = (RelativeLayout) this
				.findViewById(R.id.rl_detail_discussparent);
		answerParent = (LinearLayout) this
				.findViewById(R.id.ll_detail_answerparent);
		bookmarkParent = (LinearLayout) this.findViewById(R.id.bookmarkparent);
		bookmarkButtonLayout = (LinearLayout) this
				.findViewById(R.id.goodsdetail_bookmark);

		expandDiscussionLayout = (LinearLayout) this
				.findViewById(R.id.ll_detail_expanddiscussion);
		askImage = (ImageView) this.findViewById(R.id.iv_detail_askimage);
		askNameText = (TextView) this.findViewById(R.id.tv_detail_askname);
		askTimeText = (TextView) this.findViewById(R.id.tv_detail_asktime);
		askContentText = (TextView) this.findViewById(R.id.tv_detail_askcontnet);
		shopNameText = (TextView) this.findViewById(R.id.tv_detail_shopname);
		answerContentText = (TextView) this
				.findViewById(R.id.tv_detail_answercontent);
		answerTimeText = (TextView) this
				.findViewById(R.id.tv_detail_answertime);
		contentLayout=(LinearLayout) findViewById(R.id.shop_carobject_content);
		
		proxyButton = (Button) this.findViewById(R.id.bn_detail_proxy);
		
		webView = (WebView)this.findViewById(R.id.webView);
		// The WebView is set up to run JavaScript, keep DOM storage and let scripts open windows,
		// with zoom controls shown and both scroll bars hidden.
		webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();

        webSettings.setDisplayZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);// 水平
		webView.setVerticalScrollBarEnabled(false); // 垂直
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

	}

	@Override
	public void initData() {
		// ShareSDK is initialised here, and the handler gets its activity reference right after
		// creation because ShareResultHandler reads activity fields whenever a share Message
		// arrives.
		ShareSDK.initSDK(this);
		handler = new ShareResultHandler();
		handler.activity = this;
		displayMetrics=new DisplayMetrics();
		dotViews=new ArrayList<View>();
		imageViews=new ArrayList<ImageView>();
		dotList=new ArrayList<View>();
		
		dotList.add(dotView0);
		dotList.add(dotView1);
		dotList.add(dotView2);
		dotList.add(dotView3);
		dotList.add(dotView4);
		dotList.add(dotView5);
		dotList.add(dotView6);
		dotList.add(dotView7);
		
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
		
		tempList = new ArrayList();
		// Both extras come from the launching Intent; a missing extra leaves goodsId or
		// salesNumber null, and loadGoods receives that null as it is.
		goodsId = this.getIntent().getStringExtra("id");
		salesNumber = this.getIntent().getStringExtra("sales_number");
		imageAdapter=new BannerPagerAdapter();
		// The adapter reads imageViews directly, so the pager has as many pages as imageViews
		// holds whenever it calls getCount.
		loadGoods(goodsId, BusinessApplication.getInstance().getUserInfo().getShopId());
		picPager.setAdapter(imageAdapter);
		picPager.addOnPageChangeListener(new DotPageListener());
	

	}

	@Override
	public void initListeners() {

		carModelLayout.setOnClickListener(new CarModelClickListener(this));

		proxyButton.setOnClickListener(new AgentAuthClickListener(this));
		backButton.setOnClickListener(new GoodsDetailsCloseClickListener(this));
		discussParent.setOnClickListener(new CommentClickListener(this));
		findViewById(R.id.goodsdetail_share).setOnClickListener(new ShareClickListener(this));
		// AutoScrollTask runs once immediately and then every 4000 ms on the Timer's own thread,
		// not the UI thread; onDestroy cancels this timer.
		autoScrollTimer = new Timer();
		autoScrollTimer.schedule(new AutoScrollTask(this), 0, 4000);

	}

	/**
	 * Hides the scroll content and the agent button, then asks a new GoodsApi to fetch the goods
	 * for this id and shop; GoodsDetailsLoadCallback receives the result along with the same id
	 * and shop id.
	 */
	public void loadGoods(String id, String shopId) {
		scrollContainer.setVisibility(View.GONE);
		proxyButton.setVisibility(View.GONE);
		detailLoader = new GoodsApi(new GoodsDetailsLoadCallback(this, id,
				shopId));
		detailLoader.setActivity(this);
		detailLoader.loadGoodsDetails(id, shopId,titleLayout);

	}

	public void openCarModelList(String goodsId) {
		Intent carModelIntent = new Intent(this, ShopCarObjectList.class);
		carModelIntent.putExtra("id", goodsId);
		carModelIntent.putExtra("type", "goodsdetail");
		startActivity(carModelIntent);

	}

	/**
	 * Called on every resume. It drops the current GoodsDetailBean and empties the static comment
	 * and model lists, then reloads only when the static refreshNeeded flag is set, e.g. after
	 * ApplyResultTask sets it following a successful agent request.
	 */
	public void refreshData() {
		loader = null;
		GoodsDetailBean.comments.clear();
		BrandInfo.getModels().clear();
		// reloading marks this as a repeat load and GoodsCenter.needRefresh is raised as well;
		// refreshNeeded is cleared afterwards so later resumes skip the reload.
		if (refreshNeeded) {
			reloading = true;
			GoodsCenter.needRefresh = true;
			loadGoods(goodsId, BusinessApplication.getInstance().getUserInfo()
					.getShopId());
			refreshNeeded = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops AutoScrollTask from running after the screen is gone; the
		// static comment and model lists are emptied because they outlive this activity.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
		releaseImage(backButton);
		releaseImage(askImage);
		backButton = null;
		askImage = null;
		GoodsDetailBean.comments.clear();
		BrandInfo.getModels().clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData();
	}

	/**
	 * Static and unsynchronised, so every GoodsDetails instance shares it; ApplyResultTask sets it
	 * and refreshData clears it after reloading.
	 */
	public static boolean refreshNeeded = false;
	TextView descText;
	Button proxyButton;
	LinearLayout expandDiscussionLayout;
	ImageView askImage;
	TextView askNameText;
	TextView askTimeText;
	TextView askContentText;
	TextView shopNameText;
	TextView answerContentText;
	TextView answerTimeText;
	TextView carTypeText;
	TextView salesText;
	String salesNumber;
	ArrayList tempList ;
	Timer autoScrollTimer;
	private boolean reloading = false;
	int screenWidth;

	int  pageCount;
	ArrayList imageViews;
	ArrayList dotViews;
	ArrayList dotList;
	private View dotView0;
	private View dotView1;
	private View dotView2;
	private View dotView3;
	private View dotView4;
	private View dotView5;
	private View dotView6;
	private View dotView7;
	int currentPage=0;
	ViewPager picPager;
	ScrollViewContainer scrollContainer;
	BannerPagerAdapter imageAdapter;
	private DisplayMetrics displayMetrics;
	ShareResultHandler handler;
	private ImageView backButton;
	private LoadingDialog progressDialog;
	private RelativeLayout carModelLayout;
	LinearLayout bookmarkParent;
	LinearLayout bookmarkButtonLayout;
	LinearLayout titleLayout;
	RelativeLayout discussParent;
	LinearLayout answerParent;
	private LinearLayout contentLayout;
	GoodsDetailBean loader;
	TextView discussCountText;
	WebView webView;
	TextView goodsNameText;
	TextView settlePriceText;
	
	/** 商品详情加载对象 */
	GoodsApi detailLoader;
    Handler uiHandler=new GoodsDetailsHandler(this);
    AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
    ClickListener wechatClickListener=new WechatShareListener(this);
    ClickListener qqClickListener=new QqShareListener(this);
    ClickListener weiboClickListener=new WeiboShareListener(this);
    ClickListener qzoneClickListener=new QZoneShareAction(this);
    ClickListener circleClickListener=new WechatShareAction(this);
    ClickListener smsClickListener=new SmsShareAction(this);
    PlatformActionListener shareListener=new ShareResultListener(this);
	String goodsId;
	String shareTitle;
	String isAgent;
	String agentStatus;
	
	

	/**
	 * Shows a progress dialog while a share runs; each call replaces progressDialog, and
	 * ShareResultHandler or onPause dismisses it.
	 */
	final void showShareDialog() {
		progressDialog = new LoadingDialog(this,
				getString(R.string.share_ing));

		progressDialog.show();
	}

	/**
	 * Receives share results as Messages: arg1 selects success (0), failure (1) or cancel (2), and
	 * obj carries the platform tag. Any showing progress dialog is dismissed first, whatever arg1
	 * is.
	 */
	class ShareResultHandler extends Handler {
		GoodsDetails activity;

		@Override
		public void handleMessage(Message msg) {

			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}

			// Each case shows a notice only when getShareText knows the tag; String.valueOf turns
			// a null obj into "null", which matches no tag, so no notice appears.
			switch (msg.arg1) {
			case 0:
					if (getShareText(String.valueOf(msg.obj))!=null) {
						activity.showNotice(String.valueOf(getShareText(String.valueOf(msg.obj)))+activity.getString(R.string.share_success), LoadingToast.LoadState.LOAD_SUCCESS);
					}
			
				
				break;
			case 1:
				if (getShareText(String.valueOf(msg.obj))!=null) {
					activity.showNotice(String.valueOf(getShareText(String.valueOf(msg.obj)))+activity.getString(R.string.share_fail), LoadingToast.LoadState.LOAD_FAILURE);
				}
				
				
				break;
			// The cancel notice places the platform text between the share_cancel and share_text
			// strings, while the other two cases only append a suffix.
			case 2:
				if (getShareText(String.valueOf(msg.obj))!=null) {
					activity.showNotice(activity.getString(R.string.share_cancel)+getShareText(String.valueOf(msg.obj))+activity.getString(R.string.share_text), LoadingToast.LoadState.LOAD_FAILURE);
				}
				
				break;
			}

		}
	}

	
	/**
	 * Maps a ShareSDK platform tag to its display string by exact, case-sensitive match; any other
	 * tag returns null, and a null tag throws NullPointerException.
	 */
	public static String getShareText(String tag) {
		if (tag.equals("SinaWeibo")) {
			return BusinessApplication.getInstance().getApplicationContext()
					.getString(R.string.weibo_text);
		} else if (tag.equals("Wechat")) {
			return BusinessApplication.getInstance().getApplicationContext()
					.getString(R.string.wechat_text);
		} else if (tag.equals("WechatMoments")) {
			return BusinessApplication.getInstance().getApplicationContext()
					.getString(R.string.wechat_moments_text);
		} else if (tag.equals("QQ")) {
			return BusinessApplication.getInstance().getApplicationContext()
					.getString(R.string.qq_text);
		} else
			return null;
	}
	
	@Override
	protected void onPause() {
		// arg1 -23 matches no case in ShareResultHandler, so this message only makes the handler
		// dismiss the progress dialog when it is processed.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.arg1 = -23;
			handler.sendMessage(msg);
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onPause();
	}
	/**
	 * Serves imageViews to picPager one view per page; instantiateItem adds those same ImageView
	 * objects to the pager and gives each a PhotoClickListener for its position.
	 */
	class BannerPagerAdapter extends PagerAdapter {
		final GoodsDetails details = GoodsDetails.this;

		@Override
		public int getCount() {
			Logger.debug("GoodsDetails", "imageViews:"+imageViews.size());
			return imageViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View)imageViews.get(position));
			((ImageView) imageViews.get(position)).setOnClickListener(new PhotoClickListener(this,position));
			return ((View)imageViews.get(position));
		}

		/**
		 * Removes the page's view from the pager; the ImageView stays in imageViews and is added
		 * again when that page comes back.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {

			return view == arg1;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
		
	}
	/**
	 * Keeps the indicator dots in step with the selected page; currentIndex starts at 0, so the
	 * first selection resets dot 0 before highlighting the new one.
	 */
	private class DotPageListener implements ViewPager.OnPageChangeListener {
        private int currentIndex = 0;

        @Override
        public void onPageScrollStateChanged(int state) {


        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
                // dotViews must hold an entry for every page index; e.g. moving from page 0 to 2
                // sets dot 0 to dot and dot 2 to dot_td.
                currentPage=position;
                ((View)dotViews.get(currentIndex)).setBackgroundResource(R.drawable.dot);  
                ((View)dotViews.get(position)).setBackgroundResource(R.drawable.dot_td);
                currentIndex = position;
        }
	}

}
