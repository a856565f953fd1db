/*
 * Screen showing a verified consumption. initViews builds the title bar and finds the views.
 * initData reads an OrderDidiIntentBean from the launching intent and copies its fields into those
 * views. initData depends on the views found in initViews, so initViews must run first.
 */
package com.qualarel.didi.business.order;

import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;

public class OrderCheckParticulars extends BaseActivity {
	private TextView titleView;
	private TextView orderIdView;//验证成功订单号
	private ImageView exchangeIcon; //兑换项目图标
	private TextView serviceNameView; //服务名称
	private TextView serviceInfoView; //服务信息
	private TextView checkNumView; //验证消费数
	
	private TextView orderNumView; //订单号
	private TextView serviceCheckNumView; //服务验证码
	private TextView buyTimeView; //订单时间
	private TextView checkTimeView; //验证时间
	
	private OrderDidiIntentBean intentBean;
	private AsyncImageLoader imageLoader;
	
	@Override
	public void initViews() {
		setContentView(R.layout.order_check_pay_particulars);
		//初始化抬头
		titleView = new TextView(this);
		titleView.setText("验证消费");
		// The title bar's back action goes to a CheckParticularsBackClickListener bound to this
		// activity.
		TitleBarUtil.buildTitle(this, "验证消费", new CheckParticularsBackClickListener(this));
		//初始化成功订单号
		orderIdView = (TextView) findViewById(R.id.tv_check_pay_particulars_orderid);
		//初始化兑换项目图标
		exchangeIcon = (ImageView) findViewById(R.id.iv_order_check_exchange_icon);
		//初始化服务名称
		serviceNameView = (TextView) findViewById(R.id.tv_order_check_service_name);
		//初始化服务信息
		serviceInfoView = (TextView) findViewById(R.id.tv_order_check_service_information);
		//初始化验证消费数
		checkNumView = (TextView) findViewById(R.id.tv_order_check_checknum);
		
		//初始化订单号
		orderNumView = (TextView) findViewById(R.id.tv_service_particulars_ordernum);
		//初始化服务验证码
		serviceCheckNumView = (TextView) findViewById(R.id.tv_service_particulars_checknum);
		//初始化订单时间
		buyTimeView = (TextView) findViewById(R.id.tv_service_particulars_buytime);
		//初始化验证时间
		checkTimeView = (TextView) findViewById(R.id.tv_service_particulars_checktime);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {
		// The intent must carry the bean under "orderDidiIntentBean". Without it the bean is null
		// and the next line throws NullPointerException.
		intentBean = (OrderDidiIntentBean) getIntent().getParcelableExtra("orderDidiIntentBean");
		
		// With order id 123, the heading reads 订单号123验证成功.
		orderIdView.setText("订单号"+intentBean.getOrderId()+"验证成功");
		//加载大图
		if(!(intentBean.getImageUrl() == null) && !intentBean.getImageUrl().equals("")){//显示商户图片
			// The image loads only for a non-null, non-empty URL. Otherwise exchangeIcon keeps
			// whatever the layout gives it.
			imageLoader = AsyncImageLoader.getInstance();
			imageLoader.display(intentBean.getImageUrl(), exchangeIcon);
		}
		
		serviceNameView.setText(intentBean.getServiceName());
		serviceInfoView.setText(intentBean.getServiceInfo());
		// checkNumView and serviceCheckNumView both show getCheckNum, and orderNumView repeats the
		// order id already shown in orderIdView.
		checkNumView.setText(intentBean.getCheckNum());
		orderNumView.setText(intentBean.getOrderId());
		serviceCheckNumView.setText(intentBean.getCheckNum());
		buyTimeView.setText(intentBean.getOrderBuyTime());
		checkTimeView.setText(intentBean.getCheckTime());
	}

}
