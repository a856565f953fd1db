/*
 * Lets the user enter a verification code and submit it for checking. initViews reads the order id
 * and the "is_scan_all" flag from the intent and binds the input and confirm button, initData
 * loads the member id, and initListeners wires the confirm button. submitVerify sends the request
 * through a new WorkRequestClient whose ManualInputResponseCallback gets this activity, and
 * parseOrder turns a JSON order into an OrderServiceOrderBean with its goods list.
 */
package com.qualarel.didi.business.order;

import android.widget.Button;
import android.widget.EditText;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 验证码核销界面
 */
public class OrderManualInput extends BaseActivity {
	private WorkRequestClient httpTask;
	EditText numberInput;
	private Button confirmButton;
	private String memberId;
	private boolean checkEnabled = true;
	/**
	 * Sent as "verify_number", so it must be set before submitVerify runs; it is package-visible
	 * so other classes in this package can fill it.
	 */
	String verifyNumber;
	/**
	 * Intent extra key under which callers pass the order id; read in initViews.
	 */
	public static String orderIdKey = "order_id";
	/**
	 * initViews overwrites this with the intent extra, which is null when the extra is absent.
	 */
	String orderId = "";
	/**
	 * When true, submitVerify sends no "order_id" at all.
	 */
	boolean scanAll = false;

	@Override
	public void initViews() {
		setContentView(R.layout.order_check_pay);
		orderId = getIntent().getStringExtra(orderIdKey);
		scanAll = getIntent().getBooleanExtra("is_scan_all", false);
		Logger.debug("devtester", "是否扫描全部："+scanAll+"订单ID："+orderId);
		TitleBarUtil.buildTitle(this, "验证消费", new ManualInputBackListener(this));
		numberInput = (EditText) findViewById(R.id.et_check_pay_num);
		confirmButton = (Button) findViewById(R.id.btn_check_pay_confirm);
	}

	@Override
	public void initData() {
		memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
	}

	@Override
	public void initListeners() {
		confirmButton.setOnClickListener(new ManualInputSubmitListener   (this));
	}

	/**
	 * 查询核销码对应的信息
	 */
	final void submitVerify() {
		// A new client is built for each submission, replacing any earlier httpTask.
		httpTask = new WorkRequestClient(new ManualInputResponseCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", memberId);
		params.put("verify_number", verifyNumber);
		// With scanAll false the request carries the order id read from the intent, even if that
		// is null.
		if (!scanAll) {
			params.put("order_id", orderId);
		}
		Logger.debug("OrderManualInput", "params=" + params);
		httpTask.setActivity(this);
		httpTask.verifyOrderCode(params, true);
	}

	/**
	 * Reads the order-level fields, then each entry of the "order_list" array into an
	 * OrderGoodsInfoBean; an empty array yields an empty goods list. getJSONObject throws
	 * JSONException when an entry is not an object, and that exception goes to the caller.
	 */
	OrderServiceOrderBean parseOrder(SafeJsonReader reader) throws JSONException {
		OrderServiceOrderBean order = new OrderServiceOrderBean();
		order.setUserId(reader.getString("user_id"));
		order.setUserNickname(reader.getString("nickname"));
		order.setUserPhoto(reader.getString("photo"));
		order.setUserMobile(reader.getString("mobile"));
		order.setOrderId(reader.getString("order_id"));
		order.setOrderCode(reader.getString("order_code"));
		order.setGoodsType(reader.getString("goods_type"));
		order.setNum(reader.getString("num"));
		order.setCreateTime(reader.getString("create_time"));
		order.setPayStatus(reader.getString("pay_status"));
		order.setCommentStatus(reader.getString("comment_status"));
		order.setVerifyStatus(reader.getString("verify_status"));
		order.setMtamount(reader.getString("mtamount"));
		order.setPayableAmount(reader.getString("payable_amount"));
		order.setRealAmount(reader.getString("real_amount"));
		order.setOrderStatus(reader.getString("order_status"));
		order.setPayTime(reader.getString("pay_time"));
		order.setCompletionTime(reader.getString("completion_time"));
		order.setOrderAmount(reader.getString("order_amount"));
		order.setOrderTotal(reader.getString("order_total"));
		order.setWallet(reader.getString("wallet"));
		order.setRecharge(reader.getString("recharge"));
		ArrayList<OrderGoodsInfoBean> goods = new ArrayList<OrderGoodsInfoBean>();
	/*解析核销信息的json数据*/
		JSONArray goodsArray = reader.getJsonArray("order_list");

		for (int i = 0; i < goodsArray.length(); i++) {
			SafeJsonReader goodsReader = new SafeJsonReader(goodsArray.getJSONObject(i));
			OrderGoodsInfoBean bean = new OrderGoodsInfoBean();
			bean.setGoodsId(goodsReader.getString("goods_id"));
			bean.setName(goodsReader.getString("name"));
			bean.setGoodsNums(goodsReader.getString("goods_nums"));
			bean.setGoodsImg(goodsReader.getString("img"));
			bean.setGoodsPrice(goodsReader.getString("goods_price"));
			bean.setOriginalPrice(goodsReader.getString("original_price"));
			bean.setCommentStatus(goodsReader.getString("comment_status"));
			bean.setVerifyNumber(goodsReader.getString("verify_number"));
			bean.setVerifyStatus(goodsReader.getString("verify_status"));
			bean.setVerifyTime(goodsReader.getString("verify_time"));
			bean.setDisposeTime(goodsReader.getString("dispose_time"));
			// The test reads the order-level comment_status from reader, not the item's own. When
			// it is "1", every item's nested "comment" object is read; otherwise no item gets a
			// comment.
			if (reader.getString("comment_status").equals("1")) {
				OrderGoodsCommentBean comment = new  OrderGoodsCommentBean();
				SafeJsonReader commentReader = new SafeJsonReader(goodsReader.getJsonObject("comment"));
				comment.setTaiduPoint(commentReader.getString("taidu_point"));
				comment.setCommentId(commentReader.getString("id"));
				comment.setPoint(commentReader.getString("point"));
				comment.setChengxinPoint(commentReader.getString("chengxin_point"));
				comment.setServicePoint(commentReader.getString("service_point"));
				comment.setContents(commentReader.getString("contents"));
				comment.setCommentTime(commentReader.getString("comment_time"));
				comment.setFeedback(commentReader.getString("feedback"));
				comment.setFendTime(commentReader.getString("feed_time"));
				comment.setStatus(commentReader.getString("status"));
				bean.setComment(comment);
			}
			goods.add(bean);
		}
		// The goods list is attached only after every entry has parsed without an exception.
		order.setGoods(goods);
		return order;
	}
}
