/*
 * An activity showing the details of one service package item. initViews binds the views and hides
 * the main detail layout. initData gets the signed-in user's info and the shared image loader,
 * sizes the image height from the screen width, reads the "servertype" and "itemId" extras and
 * calls loadDetail. loadDetail sends a getComboViewAsync request, with the item id and the
 * merchant id, whose reply goes to DetailResponseForwarder. That forwarder feeds handleResult,
 * which on OK posts the response's "data" object to DetailFillRunnable on the UI thread. On
 * RECONNECT, handleResult releases the current request and asks again for the same item. Click
 * listeners open all comments, the full-size photo and the car model filter.
 */
package com.qualarel.didi.business.shop;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.MyWebView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店服务套餐 项的详细信息展示
 */
public class ShopMyDistributionDetailActivity extends BaseActivity {
	/**
	 * Tag string for this class.
	 */
	static String TAG = "ShopMyDistributionDetailActivity";

	BusinessInfo shopInfo;

	/**
	 * Screen width in pixels, read from the default display in initData.
	 */
	int screenWidth;
	private DisplayMetrics metrics;

	private ImageView backView;
	ImageView photoView;
	TextView typeView;
	TextView salePriceView;
	TextView priceView;
	TextView descView;
	TextView nameView;
	TextView ratingView;
	TextView addressView;
	MyWebView webView;

	LinearLayout backLayout;
	private LinearLayout contentLayout;

	/**
	 * Integer height set to five sixths of screenWidth, for example 900 for a 1080-pixel-wide
	 * screen.
	 */
	int imageHeight;
	/**
	 * These three lists are created empty in initData, after the detail request has been started.
	 */
	ArrayList commentList;
	ArrayList replyList;
	ArrayList photoList;

	// 评论列表
	TextView commentCountView;
	CircleImageView commentHeadView;
	TextView timeView;
	TextView contentView;
	TextView commentNameView;
	TextView salesNumView;

	// 回复列表
	private LinearLayout upLayout;
	LinearLayout commentItemLayout;
	TextView shopNameView;
	TextView replyTimeView;
	TextView replyContentView;

	// 支付
	private TextView payTextView;
	private ImageView payImageView;

	// 填充footView的必要布局
	LinearLayout commentLayout;
	LinearLayout toAllLayout;

	// 更多
	RelativeLayout carModelLayout;
	TextView carModelView;

	View backgroundView;
	View addHeightView;

	// 数据接收对象
	private MerchantRequest request;

	/**
	 * Item id read from the "itemId" extra; RECONNECT uses it to request the same item again.
	 */
	private String itemId;
	private String serviceType;
	String rid, comboId;
	/**
	 * Holds the AsyncImageLoader singleton, fetched in initData.
	 */
	AsyncImageLoader appConfig;
	LinearLayout detailLayout;

	
	@Override
	public void initViews() {
		setContentView(R.layout.shop_my_distribution_detail);
		detailLayout = (LinearLayout) findViewById(R.id.shop_distribution_deatil_ll);
		// Hidden from the start, so the screen shows no detail content until other code makes this
		// layout visible again.
		detailLayout.setVisibility(View.GONE);
		backView = (ImageView) findViewById(R.id.shop_my_distribution_detail_back);
		photoView = (ImageView) findViewById(R.id.shop_my_distribution_detail_pho);
		typeView = (TextView) findViewById(R.id.shop_my_distribution_detail_tv);
		salePriceView = (TextView) findViewById(R.id.shop_my_distribution_detail_slaeprice);
		priceView = (TextView) findViewById(R.id.shop_my_distribution_detail_price);
		descView = (TextView) findViewById(R.id.shop_my_distribution_detail_des);
		nameView = (TextView) findViewById(R.id.shop_my_distribution_detail_name);
		ratingView = (TextView) findViewById(R.id.shop_my_distribution_detail_haopinglv);
		addressView = (TextView) findViewById(R.id.shop_my_distribution_detail_address);
		contentLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_detail_content);
		commentLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_detail_pjrlayout);
		commentCountView = (TextView) findViewById(R.id.shop_my_distribution_detail_pjnum);
		commentHeadView = (CircleImageView) findViewById(R.id.shop_my_distribution_detail_pj_headiv);
		timeView = (TextView) findViewById(R.id.shop_my_distribution_detail_timetv);
		contentView = (TextView) findViewById(R.id.shop_my_distribution_detail_contenttv);
		commentNameView = (TextView) findViewById(R.id.shop_my_distribution_detail_pj_nametv);
		upLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_detail_up);
		commentItemLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_detail_pj_ll);
		shopNameView = (TextView) findViewById(R.id.shop_my_distribution_detail_pj_shopnametv);
		replyTimeView = (TextView) findViewById(R.id.shop_my_distribution_detail_pj_reply_timetv);
		replyContentView = (TextView) findViewById(R.id.shop_my_distribution_detail_pj_reply_contenttv);
		toAllLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_detail_pj_toallayout);
		carModelView = (TextView) findViewById(R.id.shop_my_distribution_detail_carmodel);
		salesNumView = (TextView) findViewById(R.id.shop_my_distribution_detail_salse_num);
		carModelLayout = (RelativeLayout) findViewById(R.id.shop_my_distribution_detail_carmodel_rl);
		payImageView = (ImageView) findViewById(R.id.shop_my_distribution_detail_pay_iamge);
		payTextView = (TextView) findViewById(R.id.shop_my_distribution_detail_pay_tv);
		backLayout = (LinearLayout) findViewById(R.id.shop_my_distribution_back_layout);

		webView = (MyWebView) findViewById(R.id.webView);

		backgroundView = findViewById(R.id.view__background);
		addHeightView = findViewById(R.id.shop_distribution_add_hight);

	}

	@Override
	public void initData() {
		shopInfo = BusinessApplication.getInstance().getUserInfo();
		appConfig = AsyncImageLoader.getInstance();

		contentLayout.setVisibility(View.VISIBLE);
		upLayout.setVisibility(View.VISIBLE);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// The multiplication comes before the division so the integer math does not truncate: 1080
		// * 5 = 5400, and 5400 / 6 = 900; for 720 the result is 600.
		imageHeight = screenWidth * 5 / 6;
		Logger.debug("dev", "imageViewHight" + imageHeight + "scereenWidth"
				+ screenWidth);

		// Intent extra keys this screen expects from the caller: "servertype" and "itemId".
		serviceType = getIntent().getStringExtra("servertype");
		itemId = getIntent().getStringExtra("itemId");
		loadDetail(itemId);

		commentList = new ArrayList();
		replyList = new ArrayList();
		photoList = new ArrayList();

	}

	@Override
	public void initListeners() {
		backView.setOnClickListener(new ShopMyDistributionDetailBackListener(
				this));

		// 所有评论
		commentLayout
				.setOnClickListener(new ShopMyDistributionDetailCommentListener(
						this));
		// 大图浏览
		photoView.setOnClickListener(new DetailPicClickListener(this));

		carModelLayout.setOnClickListener(new CarFilterClickListener(this));

	}

	/**
	 * 加载详情
	 */
	public void loadDetail(String id) {

		// The back button view is passed to the request as its view argument.
		View view = findViewById(R.id.shop_my_distribution_detail_back);
		// Each call stores a new MerchantRequest in the field, so the RECONNECT branch releases
		// whichever request was made last.
		request = new MerchantRequest(new DetailResponseForwarder(this));
		HashMap params = new HashMap();
		params.put("id", id);
		// The merchant id comes from shopInfo, so initData must have set shopInfo before this
		// runs.
		params.put("mid", shopInfo.getMid());
		request.setActivity(ShopMyDistributionDetailActivity.this);
		request.getComboViewAsync(params, true, view);
	}

	/**
	 * 处理接收到的响应结果
	 */
	public void handleResult(ResponseListener.Response response) {
		try {
			// The whole body is parsed before the code is checked, so a body that is not JSON
			// throws JSONException whatever the code, and the exception is only printed.
			SafeJsonReader json = new SafeJsonReader(
					new JSONObject(response.getData()));

			switch (response.getCode()) {
			case OK:
				/**
				 * 接收数据
				 */
				json = new SafeJsonReader(json.getJsonObject("data"));
				// runOnUiThread runs the fill at once if this is already the UI thread, and
				// otherwise posts it there, so view updates always happen on the UI thread.
				runOnUiThread(new DetailFillRunnable(this, json));
				break;

			case RECONNECT:
				// The old request is released before a new one is built; every RECONNECT reply
				// triggers another load, and this code sets no limit on retries.
				request.release();
				loadDetail(itemId);
				break;

			// Any other response code is ignored, so the detail layout stays as it was.
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
