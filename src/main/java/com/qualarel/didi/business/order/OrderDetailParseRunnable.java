/*
 * Turns an OK order detail reply into an OrderServiceOrderBean holding its goods and, for reviewed
 * orders, each goods' comment. It then stores the bean on the detail screen and redraws it.
 * OrderDetailCallback posts it to the UI thread, and the screen reads the result through
 * orderInfo.orderBean.
 */
package com.qualarel.didi.business.order;

import java.util.ArrayList;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailParseRunnable implements Runnable {

	/**
	 * Leads to the detail screen through callback.orderInfo, where the finished bean is stored and
	 * updateView is called.
	 */
	final OrderDetailCallback callback;
	/**
	 * Raw reply kept from the network callback until this runnable runs on the UI thread.
	 */
	private final Network.ResponseListener.Response response;

	OrderDetailParseRunnable(OrderDetailCallback orderDetailCallback, Network.ResponseListener.Response response) {
		this.callback = orderDetailCallback;
		this.response = response;
	}

	/**
	 * Runs on the UI thread and builds a complete OrderServiceOrderBean from the "data" object.
	 * orderInfo.orderBean is replaced only after the whole body parses. A JSONException thrown
	 * before that leaves the previous bean and view unchanged.
	 */
	@Override
	public void run() {
		try {
			SafeJsonReader orderDetail = new SafeJsonReader(new JSONObject(response.getData()));
			// Every order field is read from the nested "data" object, not from the top level of
			// the reply.
			SafeJsonReader orderDetailData = new SafeJsonReader(orderDetail.getJsonObject("data"));
			// 订单详情数据对象
			OrderServiceOrderBean serviceOrderBean = new OrderServiceOrderBean();
			// Each value is copied as a string, including amounts, counts, times and status codes.
			// Nothing is turned into a number here, so code that needs numbers must parse them
			// itself.
			serviceOrderBean.setUserId(orderDetailData.getString("user_id"));
			serviceOrderBean.setUserNickname(orderDetailData.getString("nickname"));
			serviceOrderBean.setUserPhoto(orderDetailData.getString("photo"));
			serviceOrderBean.setUserMobile(orderDetailData.getString("mobile"));
			serviceOrderBean.setOrderId(orderDetailData.getString("order_id"));
			serviceOrderBean.setOrderCode(orderDetailData.getString("order_code"));
			serviceOrderBean.setGoodsType(orderDetailData.getString("goods_type"));
			serviceOrderBean.setOrderType(orderDetailData.getString("order_type"));
			serviceOrderBean.setNum(orderDetailData.getString("num"));
			serviceOrderBean.setCreateTime(orderDetailData.getString("create_time"));
			serviceOrderBean.setPayStatus(orderDetailData.getString("pay_status"));
			serviceOrderBean.setCommentStatus(orderDetailData.getString("comment_status"));
			serviceOrderBean.setVerifyStatus(orderDetailData.getString("verify_status"));
			serviceOrderBean.setMtamount(orderDetailData.getString("mtamount"));
			serviceOrderBean.setPayableAmount(orderDetailData.getString("payable_amount"));
			serviceOrderBean.setRealAmount(orderDetailData.getString("real_amount"));
			serviceOrderBean.setOrderStatus(orderDetailData.getString("order_status"));
			serviceOrderBean.setPayTime(orderDetailData.getString("pay_time"));
			serviceOrderBean.setCompletionTime(orderDetailData.getString("completion_time"));
			serviceOrderBean.setOrderAmount(orderDetailData.getString("order_amount"));
			serviceOrderBean.setOrderTotal(orderDetailData.getString("order_total"));
			serviceOrderBean.setWallet(orderDetailData.getString("wallet"));
			serviceOrderBean.setRecharge(orderDetailData.getString("recharge"));
			serviceOrderBean.setRedMoney(orderDetailData.getString("red_money"));
			// An empty "order_list" yields an empty goods list. ServiceOrderAdapter reads goods
			// index 0, so it needs at least one entry.
			ArrayList<OrderGoodsInfoBean> goodsInfoBeanList = new ArrayList<OrderGoodsInfoBean>();
			JSONArray orderGoodsArray = orderDetailData.getJsonArray("order_list");
			for (int i = 0; i < orderGoodsArray.length(); i++) {
				// getJSONObject throws JSONException when an element is not an object. That stops
				// the whole parse and keeps the earlier bean.
				JSONObject orderGoodsObject = orderGoodsArray.getJSONObject(i);
				SafeJsonReader orderGoods = new SafeJsonReader(orderGoodsObject);
				OrderGoodsInfoBean orderGoodsInfoBean = new OrderGoodsInfoBean();
				orderGoodsInfoBean.setGoodsId(orderGoods.getString("goods_id"));
				orderGoodsInfoBean.setName(orderGoods.getString("name"));
				orderGoodsInfoBean.setGoodsNums(orderGoods.getString("goods_nums"));
				orderGoodsInfoBean.setGoodsImg(orderGoods.getString("img"));
				orderGoodsInfoBean.setGoodsPrice(orderGoods.getString("goods_price"));
				orderGoodsInfoBean.setOriginalPrice(orderGoods.getString("original_price"));
				orderGoodsInfoBean.setCommentStatus(orderGoods.getString("comment_status"));
				orderGoodsInfoBean.setVerifyNumber(orderGoods.getString("verify_number"));
				orderGoodsInfoBean.setVerifyStatus(orderGoods.getString("verify_status"));
				orderGoodsInfoBean.setVerifyTime(orderGoods.getString("verify_time"));
				orderGoodsInfoBean.setDisposeTime(orderGoods.getString("dispose_time"));
				orderGoodsInfoBean.setEmployTime(orderGoods.getString("employ_time"));
				// This test reads the order-level comment_status, not the goods' own value set
				// just above. For example, an order with "1" and two goods builds two comment
				// beans, one from each goods' "comment" object, while "0" builds none for any
				// goods.
				if (orderDetailData.getString("comment_status").equals("1")) {
					OrderGoodsCommentBean goodsCommentBean = new OrderGoodsCommentBean();
					SafeJsonReader orderGoodsComment = new SafeJsonReader(orderGoods.getJsonObject("comment"));
					goodsCommentBean.setTaiduPoint(orderGoodsComment.getString("taidu_point"));
					goodsCommentBean.setCommentId(orderGoodsComment.getString("id"));
					goodsCommentBean.setPoint(orderGoodsComment.getString("point"));
					goodsCommentBean.setChengxinPoint(orderGoodsComment.getString("chengxin_point"));
					goodsCommentBean.setServicePoint(orderGoodsComment.getString("service_point"));
					goodsCommentBean.setContents(orderGoodsComment.getString("contents"));
					goodsCommentBean.setCommentTime(orderGoodsComment.getString("comment_time"));
					goodsCommentBean.setFeedback(orderGoodsComment.getString("feedback"));
					goodsCommentBean.setFendTime(orderGoodsComment.getString("feed_time"));
					goodsCommentBean.setStatus(orderGoodsComment.getString("status"));
					orderGoodsInfoBean.setComment(goodsCommentBean);
				}
				goodsInfoBeanList.add(orderGoodsInfoBean);
			}
			// Goods are attached before the bean is published, so updateView never sees an order
			// without its list.
			serviceOrderBean.setGoods(goodsInfoBeanList);
			callback.orderInfo.orderBean = serviceOrderBean;
			// updateView reads orderInfo.orderBean, so the assignment above must come first.
			callback.orderInfo.updateView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
