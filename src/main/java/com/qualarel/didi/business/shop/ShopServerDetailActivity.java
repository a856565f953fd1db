/*
 * An activity showing details of a service item opened from the service list. initViews binds the
 * views and fades the type label's background. initData reads the "id" and "servertype" extras,
 * starts loadDetail and makes the content, off-time and upper layouts visible. loadDetail sends a
 * getComboViewAsync request, with the item id and the merchant id, whose reply goes to
 * DetailReceiveListener. handleResult then posts a UI-thread task chosen by response code: OK
 * renders the "data" object, FAILED shows a load failure, and TIMEOUT shows a network error.
 * onDestroy releases the three image views and clears their fields.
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
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务界面，点击项，进入详细信息界面
 */
public class ShopServerDetailActivity extends BaseActivity {

	BusinessInfo shopInfo;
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
	LinearLayout contentLayout;

	LinearLayout payLayout;

	// 评论列表
	TextView commentCountView;
	CircleImageView commentHeadView;
	TextView timeView;
	TextView contentView;
	TextView commentNameView;
	TextView offTimeView;

	// 回复列表
	private LinearLayout upLayout;
	LinearLayout commentItemLayout;
	TextView shopNameView;
	TextView replyTimeView;
	TextView replyContentView;

	// 填充footView的必要布局
	RelativeLayout commentLayout;
	LinearLayout toAllLayout;

	String itemId;
	private String serviceType;
	AsyncImageLoader appConfig;

	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopserver_detail);
		backView = (ImageView) findViewById(R.id.shop_server_item_back);

		photoView = (ImageView) findViewById(R.id.shop_server_item_pho);
		typeView = (TextView) findViewById(R.id.shop_server_type_tv);
		salePriceView = (TextView) findViewById(R.id.shop_item_slaeprice);
		priceView = (TextView) findViewById(R.id.shop_item_price);
		descView = (TextView) findViewById(R.id.shop_item_des);
		nameView = (TextView) findViewById(R.id.shop_name);
		ratingView = (TextView) findViewById(R.id.shop_haopinglv);
		addressView = (TextView) findViewById(R.id.shop_address);
		contentLayout = (LinearLayout) findViewById(R.id.shop_item_content);
		// An alpha of 60 on the 0–255 scale leaves the label's background at about 24% opacity.
		typeView.getBackground().setAlpha(60);

		payLayout = (LinearLayout) findViewById(R.id.support_pay_ll);
		commentLayout = (RelativeLayout) findViewById(R.id.shop_detail_pjrlayout);
		commentCountView = (TextView) findViewById(R.id.shop_detail_pjnum);
		commentHeadView = (CircleImageView) findViewById(R.id.shop_detail_pj_headiv);
		timeView = (TextView) findViewById(R.id.shop_server_detail__timetv);
		contentView = (TextView) findViewById(R.id.shop_server_detail_contenttv);
		commentNameView = (TextView) findViewById(R.id.shop_detail_pj_nametv);
		offTimeView = (TextView) findViewById(R.id.shop_item_offtime);
		upLayout = (LinearLayout) findViewById(R.id.shop_item_detail_up);
		commentItemLayout = (LinearLayout) findViewById(R.id.shop_server_detail_pj_ll);
		shopNameView = (TextView) findViewById(R.id.shop_server_detail_pj_shopnametv);
		replyTimeView = (TextView) findViewById(R.id.shop_server_detail_pj_reply_timetv);
		replyContentView = (TextView) findViewById(R.id.shop_server_detail_pj_reply_contenttv);
		toAllLayout = (LinearLayout) findViewById(R.id.shop_detail_pj_toallayout);
	}

	@Override
	public void initData() {
		shopInfo = BusinessApplication.getInstance().getUserInfo();
		appConfig = AsyncImageLoader.getInstance();

		// This screen reads the item id from the "id" extra, not "itemId", so callers must use
		// that key.
		itemId = getIntent().getStringExtra("id");
		serviceType = getIntent().getStringExtra("servertype");
		// shopInfo is set above because loadDetail reads its merchant id.
		loadDetail(itemId);

		contentLayout.setVisibility(View.VISIBLE);
		offTimeView.setVisibility(View.VISIBLE);
		upLayout.setVisibility(View.VISIBLE);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

	}

	@Override
	public void initListeners() {
		backView.setOnClickListener(new DetailBackClickListener(this));
		commentLayout.setOnClickListener(new DetailCommentClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy runs first, and the image views are released after it.
		super.onDestroy();

		// Only this activity's reference to the loader singleton is cleared.
		if (appConfig != null) {
			appConfig = null;
		}
		// The three image views are released and their fields set to null; loadDetail passes
		// backView to the request, so it expects to run while backView is still bound.
		releaseImage(backView);
		releaseImage(photoView);
		releaseImage(commentHeadView);

		backView = null;
		photoView = null;
		commentHeadView = null;

	}

	/**
	 * 加载详情
	 */
	public void loadDetail(String id) {
		// The request is kept only in a local variable, so this class holds nothing it could later
		// release or retry.
		MerchantRequest request = new MerchantRequest(new DetailReceiveListener(this));
		HashMap params = new HashMap();
		params.put("id", id);
		params.put("mid", shopInfo.getMid());
		request.setActivity(ShopServerDetailActivity.this);
		request.getComboViewAsync(params, true, backView);
	}

	/**
	 * 处理接收到的响应结果
	 */
	public void handleResult(ResponseListener.Response response) {
		try {
			// The body is parsed before the code is checked, so a body that is not JSON ends in
			// the catch block whatever the code, and no failure or error task is posted.
			SafeJsonReader json = new SafeJsonReader(
					new JSONObject(response.getData()));

			switch (response.getCode()) {
			case OK:
				/**
				 * 后台上数据，调整
				 */
				json = new SafeJsonReader(json.getJsonObject("data"));
				runOnUiThread(new DetailInfoRenderTask(this, json));
				break;

			// A FAILED code shows a load-failure task on the UI thread.
			case FAILED:

				runOnUiThread(new ShowServerDetailLoadFailedTask(this));

				break;

			// A TIMEOUT code shows a network-error task on the UI thread.
			case TIMEOUT:
				runOnUiThread(new ShowServerDetailNetErrorTask(this));
				break;

			// Other codes, including RECONNECT, get no handling here and no retry.
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
