/*
 * Request client for the merchant work screens. Each method posts the caller's parameter map to
 * one fixed server endpoint through HttpRequester and passes the show flag on unchanged. The
 * listener given at construction is the only one the client holds.
 */
package com.qualarel.didi.business.work;

import android.view.View;

import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.net.ResponseListener;

import java.util.HashMap;

public class WorkRequestClient extends HttpRequester
{

	/**
	 * The listener goes to HttpRequester; no method here takes a listener of its own.
	 */
	public WorkRequestClient(ResponseListener cb)
	{
		super(cb);
	}

	/**
	 * Uses a getdemandlist path, which is separate from the getlist path used by the list variants
	 * below.
	 */
	public void getDemandList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/getdemandlist", params, show);
	}
	/**
	 * byType picks the endpoint: true posts to the combo order-list-by-type path, and false posts
	 * to the merchant auth path.
	 */
	public void getOrderListByType(HashMap<String,String> params,boolean show,boolean  byType){
		if (byType) {
						post("http://www.merchant-app.example/api4/combo/ShowOrderListByType", params, show);
		}else{
		post("http://www.merchant-app.example/api4/merchant/getauth", params, show);
		}
	}
	/**
	 * Routes exactly as getOrderListByType does for the same byType value.
	 */
	public void getOrderListByTypeOrAuth(HashMap<String,String> params,boolean show,boolean  byType){
		if (byType) {
			post("http://www.merchant-app.example/api4/combo/ShowOrderListByType", params, show);
		}else{
		post("http://www.merchant-app.example/api4/merchant/getauth", params, show);
		}
	}

	/**
	 * Posts to the demand shake path.
	 */
	public void shakeDemand(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/shakedemand", params, show);
	}

	/**
	 * grabDemandOrder and grabOrder post to the same grab-order path.
	 */
	public void grabDemandOrder(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/graborder", params, show);
	}
	/**
	 * Posts to the demand request path.
	 */
	public void requestDemand(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/request", params, show);
	}
	
	/**
	 * getDemandListByList, getDemandListAgain and getDemandListWithView all post to the same
	 * demand getlist path.
	 */
	public void getDemandListByList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/getlist", params, show);
	}
	
	/**
	 * Posts to the demand delete path.
	 */
	public void deleteDemand(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/deletedemand", params, show);
	}
	
	/**
	 * Posts to the merchant-confirm demand path.
	 */
	public void confirmDemandByMerchant(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/merchantconfirm", params, show);
	}
	/**
	 * Most order paths here end with a slash, and path strings are sent exactly as written.
	 */
	public void verifyOrderCode(HashMap<String,String> params,boolean show){
		post("http://www.merchant-app.example/api4/order/verifyCode/", params, show);
	}
	/**
	 * editReplyComment and editOrderReplyComment post to the same order path, one without and one
	 * with the trailing slash.
	 */
	public void editReplyComment(HashMap<String,String> params,boolean show){
		post("http://www.merchant-app.example/api4/order/editReplyComment", params, show);
	}
	/**
	 * Posts to the demand reply-comment path.
	 */
	public void replyDemandComment(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/replycomment", params, show);
	}
	
	/**
	 * Posts to the order service-list path.
	 */
	public void getServiceList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/order/getservicelist", params, show);
	}
	
	/**
	 * Posts to the nearby user-count path.
	 */
	public void getNearUserCount(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/near/getUserCount", params, show);
	}
	
	/**
	 * Posts to the nearby card-list path.
	 */
	public void getNearCardList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/near/getCardList", params, show);
	}
	
	/**
	 * Posts to the nearby detail-list path.
	 */
	public void getNearDetailList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/near/getDetailList", params, show);
	}
	
	/**
	 * Posts to the nearby add-card path.
	 */
	public void addMerchantCard(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/near/addMerchantCard", params, show);
	}
	
	/**
	 * CheckComboClickListener calls this with mid and lid, and its CheckComboCallback handles the
	 * reply.
	 */
	public void deleteNearCard(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/near/deleteCard", params, show);
	}
	
	/**
	 * Posts to the nearby recommend-list path.
	 */
	public void getRecommendList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/near/getRecommendList", params, show);
	}
	
	/**
	 * Posts to the same path as getDemandListByList.
	 */
	public void getDemandListAgain(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/demand/getlist", params, show);
	}
	/**
	 * Uses postWithAnchor, which also receives the view v along with the usual arguments.
	 */
	public void getDemandListWithView(HashMap<String, String> params, boolean show, View v) {
		postWithAnchor("http://www.merchant-app.example/api4/demand/getlist", params, show, v);
	}
	/**
	 * Posts to the order list path, with a trailing slash.
	 */
	public void getOrderList(HashMap<String,String> params,boolean show)
	{
		post("http://www.merchant-app.example/api4/order/getOrderList/", params, show);
	}

	/**
	 * Like getDemandListWithView, this passes the view v to postWithAnchor.
	 */
	public void getOrderDetailWithView(HashMap<String,String> params,boolean show,View v){
		postWithAnchor("http://www.merchant-app.example/api4/order/getOrderDetailByOrderId/", params, show, v);
	}
	
	/**
	 * Posts to the order reply-edit path with a trailing slash.
	 */
	public void editOrderReplyComment(HashMap<String,String> params,boolean show){
		post("http://www.merchant-app.example/api4/order/editReplyComment/", params, show);
	}
	
	/**
	 * Posts to the vendor order-delete path.
	 */
	public void deleteOrderByVendor(HashMap<String,String> params,boolean show){
		post("http://www.merchant-app.example/api4/order/delOrderByVendor/", params, show);
	}
	/**
	 * Posts to the order refund path.
	 */
	public void refundOrder(HashMap<String,String> params,boolean show){
		post("http://www.merchant-app.example/api4/order/refundAction/", params, show);
	}
	/**
	 * Posts to the same path as grabDemandOrder.
	 */
	public void grabOrder(HashMap<String,String> params,boolean show) {
		post("http://www.merchant-app.example/api4/demand/graborder", params, show);
	}

	/**
	 * 催商家
	 */
	public void remindMerchant(HashMap<String,String> params,boolean show)
	{
		// Posts to the merchant remind path.
		post("http://www.merchant-app.example/api4/merchant/remind", params, show);
	}
}
