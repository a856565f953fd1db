/*
 * Detail screen for one service order. initViews reads the order id, a scan-all flag and a verify
 * code from the launching intent and binds the widgets. It then either renders a serialized bean
 * passed in the intent or starts a network load through loadOrderDetail. updateView turns
 * orderBean into texts, ratings, visible time sections and a set of action buttons chosen by order
 * status. While the activity lives it is registered with MsgCenterManager, and a matching system
 * message or a new intent triggers a fresh load; replies and verification outcomes come back
 * through onActivityResult.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener.MsgEvent;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.HashMap;

/***
 * 服务类订单详情页
 */
public class Order_ServiceOrderInfo extends BaseActivity implements
		MsgListener {
	private TextView goodsNumText;
	private TextView amountText;
	private ImageView goodsImage;
	private TextView goodsNameText;
	private TextView priceText;
	private TextView quantityText;
	private TextView employTimeText;
	private CircleImageView userIcon;
	private TextView merchantNameText;
	private TextView userNameText;
	private TextView commentText;
	private TextView commentTimeText;
	private TextView feedbackText;
	private TextView feedbackTimeText;
	private TextView orderCodeText;
	private TextView createTimeText;
	private TextView payTimeText;
	private TextView verifyTimeText;
	private TextView disposeTimeText;
	private TextView completionTimeText;
	private TextView goodRateText;
	private RatingBar ratingServer;
	private RatingBar ratingQuality;
	private RatingBar ratingAttitude;
	private ImageView hpIcon;
	private LinearLayout payLayout;
	private LinearLayout refundLayout;
	private LinearLayout verifyLayout;
	private LinearLayout completeLayout;
	private LinearLayout replyLayout;
	private LinearLayout commentLayout;
	private LinearLayout placeOrderLayout;
	private Button replyButton;
	private Button contactButton;
	private TextView statusText;
	private TextView totalText;
	private Button verifyButton;
	private Button deleteOrderButton;
	private Button confirmRefundButton;
	private Button rejectRefundButton;
	/**
	 * verifyNowButton, verifyCode, orderBean, orderId and the two request fields are
	 * package-private, so other classes in this package can read or set them.
	 */
	Button verifyNowButton;
	String verifyCode;
	/**
	 * Created in initViews on the thread that runs it; loadOrderDetail posts through it, so that
	 * method must not run before initViews.
	 */
	private Handler handler;
	/**
	 * The order currently shown; updateView does nothing while it is null.
	 */
	OrderServiceOrderBean orderBean;
	private AsyncImageLoader imageLoader;
	String orderId;
	WorkRequestClient detailRequest;
	WorkRequestClient verifyRequest;
	/**
	 * True when the screen opens with a ready bean; it skips the detail request and shows
	 * verifyNowButton in place of verifyButton.
	 */
	private boolean isScanAll=false;
	
	@Override
	public void initViews() {
		Logger.debug("Order_ServiceOrderInfo", "进入服务订单详情页");
		setContentView(R.layout.order_serverorderinfo);
		orderId=getIntent().getStringExtra("order_id");
		isScanAll=getIntent().getBooleanExtra("is_scan_all", false);
		verifyCode=getIntent().getStringExtra("verify_code");
		imageLoader=AsyncImageLoader.getInstance();
		TitleBarUtil.buildTitle(this, "订单详情", new ServiceOrderInfoBackListener(this));
		handler=new Handler();
		bindViews();
		// In scan-all mode the bean comes from the "bean" extra and is rendered at once; otherwise
		// loadOrderDetail fetches the order by orderId.
		if(isScanAll)
		{
			orderBean=(OrderServiceOrderBean)this.getIntent().getSerializableExtra("bean");
			updateView();
		}
		else
		{
			loadOrderDetail();	
		}
	};
	
	/**
	 * Fills every widget field from order_serverorderinfo; it must run after setContentView and
	 * before updateView or initListeners use the fields.
	 */
	private void bindViews()
	{
		goodsImage=(ImageView)findViewById(R.id.iv_goods_img);
		goodsNameText=(TextView)findViewById(R.id.tv_goods_name);
		priceText=(TextView)findViewById(R.id.tv_goods_real_price);
		quantityText=(TextView)findViewById(R.id.tv_goods_num);
		userIcon=(CircleImageView)findViewById(R.id.civ_usericon);
		userNameText=(TextView)findViewById(R.id.tv_username);
		contactButton=(Button)findViewById(R.id.bt_conne_ta);
		commentText=(TextView)findViewById(R.id.tv_goods_comment);
		commentTimeText=(TextView)findViewById(R.id.tv_goods_comment_time);
		replyButton=(Button)findViewById(R.id.bt_huifu_comment);;
		ratingServer=(RatingBar)findViewById(R.id.rb_server_point);
		ratingQuality=(RatingBar)findViewById(R.id.rb_zhiliang_point);
		ratingAttitude=(RatingBar)findViewById(R.id.rb_taidu_point);
		hpIcon=(ImageView)findViewById(R.id.iv_hp_icon);
		goodRateText=(TextView)findViewById(R.id.tv_haopinglv);
		orderCodeText=(TextView)findViewById(R.id.tv_order_code);
		createTimeText=(TextView)findViewById(R.id.tv_create_order_time);
		payTimeText=(TextView)findViewById(R.id.tv_pay_time);
		goodsNumText=(TextView)findViewById(R.id.tv_order_goods_num);
		replyLayout=(LinearLayout)findViewById(R.id.ll_pinlun_huifu);
		commentLayout=(LinearLayout)findViewById(R.id.ll_comment);
		feedbackText=(TextView)findViewById(R.id.tv_feedback);
		feedbackTimeText=(TextView)findViewById(R.id.tv_feedtime);
		merchantNameText=(TextView)findViewById(R.id.tv_ziji);
		payLayout=(LinearLayout)findViewById(R.id.ll_fukuan);
		refundLayout=(LinearLayout)findViewById(R.id.ll_tuikuan);
		verifyLayout=(LinearLayout)findViewById(R.id.ll_yanzheng);
		placeOrderLayout=(LinearLayout)findViewById(R.id.ll_xiadang);
		completeLayout=(LinearLayout)findViewById(R.id.ll_wancheng);
		disposeTimeText=(TextView)findViewById(R.id.tv_dispose_time);
		verifyTimeText=(TextView)findViewById(R.id.tv_verify_time);
		completionTimeText=(TextView)findViewById(R.id.tv_completion_time);
		amountText=(TextView)findViewById(R.id.tv_order_amount);
		verifyButton=(Button)findViewById(R.id.bt_yanzhengxiaofei);
		deleteOrderButton=(Button)findViewById(R.id.bt_shanchudingdang);
		rejectRefundButton=(Button)findViewById(R.id.bt_bohuituikuan);
		confirmRefundButton=(Button)findViewById(R.id.bt_querentuikuan);
		verifyNowButton=(Button)findViewById(R.id.bt_lijiyanzheng);
		statusText=(TextView)findViewById(R.id.tv_order_status);
		totalText=(TextView)findViewById(R.id.tv_order_total);
		employTimeText=(TextView)findViewById(R.id.tv_employ_time);
	}
	
	
	final void updateView()
	{
		if(orderBean!=null)
		{
			Logger.debug("Order_ServiceOrderInfo", "更新界面");
			Logger.debug("Order_ServiceOrderInfo", "serviceOrderBean="+orderBean.toString());
			// orderId is overwritten from the bean, so onMsgEvent compares incoming ids against
			// the order actually shown, including in scan-all mode.
			orderId=orderBean.getOrderId();
			// Only the first goods entry is shown; getGoods() must hold at least one element, or
			// get(0) throws.
			OrderGoodsInfoBean goodsBean=(OrderGoodsInfoBean) orderBean.getGoods().get(0);	
			if(goodsBean!=null)
			{
				// A null or empty image URL skips loading and leaves the current image.
				if(goodsBean.getGoodsImg()!=null && !goodsBean.getGoodsImg().equals(""))
				{
					imageLoader.display(goodsBean.getGoodsImg(), goodsImage);
				}
				goodsNameText.setText(""+goodsBean.getName());
				priceText.setText("￥"+goodsBean.getGoodsPrice());
				quantityText.setText("x"+goodsBean.getGoodsNums());
				//开始时间
				if(goodsBean.getEmployTime()!=null && !"".equals(goodsBean.getEmployTime()))
				{
					employTimeText.setText("开始时间:"+TimeUtil.formatTime(goodsBean.getEmployTime()));
				}
				//验证时间
				if(goodsBean.getVerifyTime()!=null && !goodsBean.getVerifyTime().equals(""))
				{
					// The verify and refund sections are only switched to VISIBLE here and are
					// never set back to GONE.
					verifyLayout.setVisibility(View.VISIBLE);
					verifyTimeText.setText(""+goodsBean.getVerifyTime());
				}
				//处理时间
				if(goodsBean.getDisposeTime()!=null && !goodsBean.getDisposeTime().equals(""))
				{
					refundLayout.setVisibility(View.VISIBLE);
					disposeTimeText.setText(""+goodsBean.getDisposeTime());
				}
			}
			
			//订单状态
			setStatusText(statusText, orderBean);
			//订单总额
			totalText.setText("订单金额 ："+"￥ "+orderBean.getOrderTotal());
			//默认是与买家联系
			contactButton.setVisibility(View.VISIBLE);
			
			//status 0未评论 1已经评论
			if(orderBean.getCommentStatus().equals("0"))
			{
				Logger.debug("Order_ServiceOrderInfo", "没有评论");
				commentLayout.setVisibility(View.GONE);
			}
			
			// Comment status is compared with "0" and "1"; any other value leaves commentLayout as
			// it was, and a null status throws.
			if(orderBean.getCommentStatus().equals("1"))
			{
				Logger.debug("Order_ServiceOrderInfo", "有评论");
				commentLayout.setVisibility(View.VISIBLE);
				// commentBean stays null when there is no goods bean, and then the whole comment
				// block below is skipped.
				OrderGoodsCommentBean commentBean=null;
				if(goodsBean!=null)
				{
					commentBean=goodsBean.getComment();
				}
				Logger.debug("Order_ServiceOrderInfo", "commentBean="+commentBean);
				if(commentBean!=null)
				{
					//回复 status 0未回复 1已回复
					if(commentBean.getStatus().equals("0"))
					{
						replyLayout.setVisibility(View.GONE);
						replyButton.setVisibility(View.VISIBLE);
						// This listener is set on every render while the comment has no reply; a
						// reply result with resultCode 1 is then handled in onActivityResult.
						replyButton.setOnClickListener(new ServiceOrderInfoReplyListener(this));
					}
					if(commentBean.getStatus().equals("1"))
					{
						replyLayout.setVisibility(View.VISIBLE);
						replyButton.setVisibility(View.GONE);
						merchantNameText.setText(""+BusinessApplication.getInstance().getUserInfo().getNickname());
						feedbackText.setText(""+commentBean.getFeedback());
						feedbackTimeText.setText(""+commentBean.getFendTime());
					}
					commentTimeText.setText(""+commentBean.getCommentTime());
					commentText.setText(""+commentBean.getContents());
					// The three sub-ratings are parsed with Float.parseFloat, so a null or
					// non-numeric value throws here.
					ratingServer.setRating(Float.parseFloat(commentBean.getServicePoint()));
					ratingAttitude.setRating(Float.parseFloat(commentBean.getTaiduPoint()));
					ratingQuality.setRating(Float.parseFloat(commentBean.getChengxinPoint()));
					// The overall point picks the badge: above 3 gives hp_td, exactly 3 gives
					// zp_td and anything lower gives cp_td. For example, "5" gives hp_td and "2"
					// gives cp_td.
					if(Integer.parseInt(commentBean.getPoint())>3)
					{
						hpIcon.setImageResource(R.drawable.hp_td);
					}
					else if(Integer.parseInt(commentBean.getPoint())==3)
					{
						hpIcon.setImageResource(R.drawable.zp_td);
					}
					else
					{
						hpIcon.setImageResource(R.drawable.cp_td);
					}
					// The good-rate text comes from the logged-in merchant's BusinessInfo, not
					// from this order.
					BusinessInfo info=BusinessApplication.getInstance().getUserInfo();
					Logger.debug("Order_ServiceOrderInfo", "info.getFavorable()"+info.getFavorable());
					goodRateText.setText("好评率："+info.getFavorable());
				}
			}
			
			//买家照片
			if(orderBean.getUserPhoto()!=null && !orderBean.getUserPhoto().equals(""))
			{
				imageLoader.display(orderBean.getUserPhoto(), userIcon);
			}
			
			//买家昵称
			userNameText.setText(""+orderBean.getUserNickname());
			//单号
			orderCodeText.setText(""+orderBean.getOrderCode());
			//下单时间
			if(orderBean.getCreateTime()!=null && !orderBean.getCreateTime().equals(""))
			{
				placeOrderLayout.setVisibility(View.VISIBLE);
				createTimeText.setText(""+orderBean.getCreateTime());
			}
			//支付时间
			if(orderBean.getPayTime()!=null && !orderBean.getPayTime().equals(""))
			{
				payLayout.setVisibility(View.VISIBLE);
				payTimeText.setText(""+orderBean.getPayTime());
			}
			//完成时间
			if(orderBean.getCompletionTime()!=null && !orderBean.getCompletionTime().equals(""))
			{
				completeLayout.setVisibility(View.VISIBLE);
				completionTimeText.setText(""+orderBean.getCompletionTime());
			}
			//数量
			goodsNumText.setText("x"+orderBean.getNum());
			//金额
			if(orderBean.getRedMoney()!=null && !orderBean.getRedMoney().equals(""))
			{
				// With a voucher amount above zero, the deduction is shown before the total: red
				// money "5" and total "100" give "[代金券已抵扣5元]   ￥100", while zero or less shows
				// only "￥100". A null or empty value leaves amountText untouched.
				if(Double.valueOf(orderBean.getRedMoney())<=0)
				{
					amountText.setText("￥"+orderBean.getOrderTotal());
					amountText.setTextColor(getResources().getColor(R.color.common_title_str));
				}
				else
				{
					String money="[代金券已抵扣"+orderBean.getRedMoney()+"元]"+"   ￥"+orderBean.getOrderTotal();
					amountText.setText(money);
					amountText.setTextColor(getResources().getColor(R.color.common_title_str));
				}
			}
			
			Logger.debug("Order_ServiceOrderInfo", "order-status="+orderBean.getOrderStatus());
			// Every action button is hidden first, so a re-render after a reload never keeps a
			// button from the previous status. Only the checks below turn some back on, and none
			// of them shows confirmRefundButton or rejectRefundButton.
			hideAllButtons();
			//订单状态  1为未付款； 2为已付款；3为待评价；4为已完成； 5为关闭；6为退款中；7为退款成功；8为驳回退款
			if(orderBean.getOrderStatus().equals("2") && !isScanAll)
			{
				verifyButton.setVisibility(View.VISIBLE);
			}
			if(orderBean.getOrderStatus().equals("6"))
			{
			}
			if(orderBean.getOrderStatus().equals("7"))
			{
				// Statuses "5" and "7" both offer deleting the order.
				deleteOrderButton.setVisibility(View.VISIBLE);
			}
			if(orderBean.getOrderStatus().equals("5"))
			{
				deleteOrderButton.setVisibility(View.VISIBLE);
			}
			// verifyButton and verifyNowButton exclude each other: status "2" shows the first
			// outside scan-all mode and the second inside it.
			if(isScanAll && orderBean.getOrderStatus().equals("2"))
			{
				verifyNowButton.setVisibility(View.VISIBLE);
			}
			else
			{
				verifyNowButton.setVisibility(View.GONE);
			}
			
		}
	}
	@Override
	public void initData() {
		// Paired with removeListener in onDestroy; without this registration onMsgEvent is never
		// called.
		MsgCenterManager.getInstance().addListener(this);
	}

	
	private void hideAllButtons()
	{
		verifyButton.setVisibility(View.GONE);
		confirmRefundButton.setVisibility(View.GONE);
		deleteOrderButton.setVisibility(View.GONE);
		rejectRefundButton.setVisibility(View.GONE);
		verifyNowButton.setVisibility(View.GONE);
	}
	
	@Override
	public void initListeners() {
		// Each listener is built with this activity and set on fields filled by bindViews, so
		// initViews must run first or these calls hit null.
		contactButton.setOnClickListener(new ServiceOrderInfoContactListener(this));
		verifyButton.setOnClickListener(new ServiceOrderInfoScanListener(this));
		deleteOrderButton.setOnClickListener(new ServiceOrderInfoDeleteListener(this));
		confirmRefundButton.setOnClickListener(new ConfirmRefundClickListener(this));
		rejectRefundButton.setOnClickListener(new OpenRetortDetailsClickListener(this));
		verifyNowButton.setOnClickListener(new VerifyConsumeClickListener(this));
	}

	final void loadOrderDetail()
	{
		// A new WorkRequestClient with OrderDetailCallback as its receiver is built on every load
		// and replaces the previous detailRequest reference.
		detailRequest=new WorkRequestClient(new OrderDetailCallback(this));
		HashMap<String, String> params=new HashMap<String, String>();
		// The request is keyed by the logged-in merchant's mid and the current orderId.
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("order_id", orderId);
		Logger.debug("Order_ServiceOrderInfo","获取详情参数params="+params);
		detailRequest.setActivity(this);
		// Sending is handed to ServiceOrderInfoShowTask, posted to the handler with a 5 ms delay
		// instead of running inline.
		handler.postDelayed(new ServiceOrderInfoShowTask(this,params), 5);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("Order_ServiceOrderInfo",requestCode+";"+resultCode);
		// A reply result is recognized by resultCode 1 alone, for any requestCode, and fills the
		// reply section from the "content" and "relpy_time" extras.
		if(resultCode==1 && data!=null)
		{
			String reply=data.getStringExtra("content");
			String replyTime=data.getStringExtra("relpy_time");
			replyLayout.setVisibility(View.VISIBLE);
			replyButton.setVisibility(View.GONE);
			merchantNameText.setText(""+BusinessApplication.getInstance().getUserInfo().getNickname());
			feedbackText.setText(""+reply);
			feedbackTimeText.setText(""+replyTime);
		}
		// Request code 10 carries a verification outcome: result 11 shows a success toast, 12 a
		// failure toast, and any other code nothing.
		if(requestCode==10)
		{
			if(resultCode==11)
			{
				Logger.debug("Order_ServiceOrderInfo", "验证成功");
				Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show();
				
			}
			if(resultCode==12)
			{
				Logger.debug("Order_ServiceOrderInfo", "验证失败");
				Toast.makeText(this, "验证失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new order id replaces the old one and a fresh load follows; isScanAll and verifyCode
		// keep the values read in initViews.
		orderId=intent.getStringExtra("order_id");
		Logger.debug("Order_ServiceOrderInfo", "启动新activity"+orderId);
		loadOrderDetail();
	}

	/**
	 * Labels statuses "1" to "8"; for status "2" the label depends on goods type "2" or "3". Any
	 * other value leaves the previous text, and a null status or, for status "2", a null goods
	 * type throws.
	 */
	private void setStatusText(TextView txView,OrderServiceOrderBean orderBean)
	{
		String orderStatus=orderBean.getOrderStatus();
		if(orderStatus.equals("1"))
		{
			txView.setText("待付款");
		}else if(orderStatus.equals("2"))
		{
			if(orderBean.getGoodsType().equals("2"))
				txView.setText("已付款");
			if(orderBean.getGoodsType().equals("3"))
				txView.setText("已兑换");
		}else if(orderStatus.equals("3"))
		{
			txView.setText("待买家评价");
		}else if(orderStatus.equals("4"))
		{
			txView.setText("已完成");
		}else if(orderStatus.equals("5"))
		{
			txView.setText("已关闭");
		}else if(orderStatus.equals("6"))
		{
			txView.setText("退款中");
		}else if(orderStatus.equals("7"))
		{
			txView.setText("退款成功");
		}else if(orderStatus.equals("8"))
		{
			txView.setText("驳回退款");
		}
	}
	
	
	@Override
	public void onMsgEvent(Msg bean, MsgEvent event) {
		
		// Only received MsgSystemBean messages are handled. Types 221 and 213 reload the detail
		// when the message id equals orderId, which must not be null; other types and ids are
		// ignored.
		if(MsgEvent.RECEIVE_MSG==event)
		{
			Logger.debug("Order_ServiceOrderInfo", "Msg="+bean);
			
			if(bean instanceof MsgSystemBean)
			{
				MsgSystemBean msgSystemBean=(MsgSystemBean)bean;
				if(msgSystemBean.getSystemType()==221)
				{
					Logger.debug("Order_ServiceOrderInfo", "退款：order_id="+orderId+";"+"bean.id="+msgSystemBean.id);
					if(orderId.equals(msgSystemBean.id))
					{
						loadOrderDetail();
					}
					
				}
				if(msgSystemBean.getSystemType()==213)
				{
					Logger.debug("Order_ServiceOrderInfo", "评价：order_id="+orderId+";"+"bean.id="+msgSystemBean.id);
					if(orderId.equals(msgSystemBean.id))
					{
						loadOrderDetail();
					}
					
				}
			}
		}

	}
	
	@Override
	protected void onDestroy() {
		Logger.debug("Order_ServiceOrderInfo", "onDestroy");
		// Ends the registration made in initData before the activity is destroyed, so
		// MsgCenterManager stops calling onMsgEvent here.
		MsgCenterManager.getInstance().removeListener(this);
		super.onDestroy();
	}

}
