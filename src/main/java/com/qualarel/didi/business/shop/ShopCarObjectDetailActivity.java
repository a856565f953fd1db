/*
 * Shows the detail page of one car item. initViews binds the layout's views; initData reads the
 * signed-in user and the "id" and "servertype" intent extras, then sends a detail request;
 * initListeners wires the back, review and car-model taps to listener classes that hold this
 * activity. The request's listener hands the server reply to handleResponse, which parses it and
 * posts a binding, load-failed or network-error runnable onto the UI thread. initViews must run
 * before initData, because initData changes the visibility of views that initViews looks up.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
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
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车物详情页面
 * 
 */
public class ShopCarObjectDetailActivity extends BaseActivity{
	ImageView photoImage;
	CircleImageView evaluatorHead;
	TextView overlayTv;
	TextView salePriceTv;
	TextView priceTv;
	TextView descTv;
	TextView nameTv;
	TextView goodRateTv;
	ArrayList imageList;
	ArrayList tagList;
	TextView addressTv;
	LinearLayout contentLayout;
	AsyncImageLoader dataManager;
	LinearLayout supportPayLayout;								//支持支付方式
	TextView evaluationNumTv;									//评价数量
	TextView evaluatorNameTv;									//评价人名称
	TextView timeTv;											//评价时间
	TextView contentTv;											//评价内容
	LinearLayout evaluationListLayout;							//点评和回复区域
	TextView shopNameTv;										//回复商家名称
	TextView replyTimeTv;										//回复时间
	TextView replyContentTv;									//回复内容
	LinearLayout viewAllLayout;									//查看更多区域
	private LinearLayout upLayout;								//上架位置
	private RelativeLayout evaluationLayout;					//评价图层
	private RelativeLayout carModelLayout;						//适合车型图层
	private DisplayMetrics displayMetrics;
	private ImageView backButton;
	/**
	 * Item id from the "id" extra, sent as the request's "id" parameter.
	 */
	String objectId;
	private String serverType;
	TextView carModelTv;                                      //适合车型
	TextView evaluationCountTv;									//评价数量
	/**
	 * Supplies the merchant id sent as "mid", so it must be set before loadDetail runs.
	 */
	BusinessInfo userInfo;                                       //当前用户数据
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopcarobject_detail);
		backButton = (ImageView) findViewById(R.id.shop_carobject_detail_back);
		photoImage = (ImageView) findViewById(R.id.shop_carobject_detail_pho);
		overlayTv = (TextView) findViewById(R.id.shop_carobject_detail_tv);
		salePriceTv = (TextView) findViewById(R.id.shop_carobject_slaeprice);
		priceTv = (TextView) findViewById(R.id.shop_carobject_price);
		descTv = (TextView) findViewById(R.id.shop_carobject__des);
		nameTv= (TextView) findViewById(R.id.shop_carobject_name);
		goodRateTv= (TextView) findViewById(R.id.shop_carobject_haopinglv);
		addressTv=(TextView) findViewById(R.id.shop_carobject_address);
		contentLayout=(LinearLayout) findViewById(R.id.shop_carobject_content);
		// Drawable alpha runs from 0 to 255, so 60 leaves the overlay background about a quarter
		// opaque.
		overlayTv.getBackground().setAlpha(60);					//背景透明度
		supportPayLayout=(LinearLayout) findViewById(R.id.carobject_support_pay_ll);//支持支付方式
		evaluationLayout=(RelativeLayout) findViewById(R.id.shop_carobject_detail_pjrlayout);//评价点评信息
		evaluationNumTv=(TextView) findViewById(R.id.shop_carobject_detail_pjnum);//评价数量
		evaluatorHead=(CircleImageView) findViewById(R.id.carobject_detail_pj_headiv);//评价人头像
		timeTv=(TextView) findViewById(R.id.carobject_detail__timetv);//评价时间
		contentTv=(TextView) findViewById(R.id.carobject_detail_contenttv);//评价内容
		evaluatorNameTv=(TextView) findViewById(R.id.carobject_detail_pj_nametv);//评价人名称
		upLayout=(LinearLayout) findViewById(R.id.carobject_detail_up);
		evaluationListLayout=(LinearLayout) findViewById(R.id.carobject_detail_pj_ll);
		shopNameTv=(TextView) findViewById(R.id.carobject_detail_pj_shopnametv);//商家名称
		replyTimeTv=(TextView) findViewById(R.id.carobject_detail_pj_reply_timetv);//回复时间
		replyContentTv=(TextView) findViewById(R.id.carobject_detail_pj_reply_contenttv);//回复内容
		viewAllLayout=(LinearLayout) findViewById(R.id.carobject_detail_pj_toallayout);//查看评价区域
		carModelTv = (TextView) findViewById(R.id.shop_carobject_detail_carmodel); //适合车型
		evaluationCountTv = (TextView) findViewById(R.id.carobject_pingjia_num);
		carModelLayout = (RelativeLayout) findViewById(R.id.shop_carobject_detail_carmodel_rl); //适合车型容器layout
	}
	@Override
	public void initData() {
		// Read before loadDetail below, which dereferences userInfo to get the merchant id.
		userInfo = BusinessApplication.getInstance().getUserInfo();
		dataManager = AsyncImageLoader.getInstance();
		Intent intent=getIntent();
		objectId=intent.getStringExtra("id");
		serverType=intent.getStringExtra("servertype");
		loadDetail(objectId);
		// The content and shelf areas are shown here whatever the request's outcome is.
		contentLayout.setVisibility(View.VISIBLE);
		upLayout.setVisibility(View.VISIBLE);
		
		// 获取屏幕相关信息
		displayMetrics = new DisplayMetrics();
		// Fills displayMetrics with the default display's size and density.
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		imageList = new ArrayList();
		tagList = new ArrayList();
	}

	@Override
	public void initListeners() {
		// Each listener gets this activity, so it can act on the page's state and views.
		backButton.setOnClickListener(new CloseClickListener(this));			//返回监听
		evaluationLayout.setOnClickListener(new OpenCommentClickListener(this)); //查看评价的监听
		carModelLayout.setOnClickListener(new CarListClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataManager != null) {
			dataManager = null;
		}
		
		// 释放图片控件内存
		this.releaseImage(backButton);
		this.releaseImage(photoImage);
		this.releaseImage(evaluatorHead);
		backButton = null;
		photoImage = null;
		evaluatorHead = null;
	}
	
	/**
	 * 发送获取车物详情请求
	 */
	public void loadDetail(String id) {
		MerchantRequest request = null;

		// The listener wraps this activity, and it is the route by which the reply comes back into
		// handleResponse.
		request = new MerchantRequest(new DetailResponseListener(
				ShopCarObjectDetailActivity.this));
		
		// The request carries two parameters: the item id and the current merchant's "mid".
		HashMap map = new HashMap();
		map.put("id", id);
		map.put("mid", userInfo.getMid());
		request.setActivity(ShopCarObjectDetailActivity.this);
		request.getComboViewAsync(map, true, backButton);
	}
	
	/**
	 * 处理请求响应数据
	 */
	public void handleResponse(Network.Response response) {
		try {
			// The body is parsed before the code is checked, so a non-JSON body throws here and no
			// runnable is posted for any code, leaving only a printed stack trace.
			JSONObject json = new JSONObject(response.getData());
			SafeJsonReader parser = new SafeJsonReader(json);

			switch (response.getCode()) {
				case OK:
					// On OK the reader is swapped for one over the "data" object, so
					// BindDetailRunnable sees only that sub-object.
					parser = new SafeJsonReader(parser.getJsonObject("data"));
					// Views may only be changed on the UI thread, and handleResponse may be called
					// from another thread, so each result is posted through runOnUiThread.
					runOnUiThread(new BindDetailRunnable(ShopCarObjectDetailActivity.this,parser));
					break;
	
				case FAILED:
					runOnUiThread(new ShowDetailLoadFailedRunnable(this));
					break;
	
				case TIMEOUT:
					runOnUiThread(new ShowDetailNetErrorRunnable(this));
					break;
	
				// Any other code leaves the page unchanged.
				default:
					break;
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
