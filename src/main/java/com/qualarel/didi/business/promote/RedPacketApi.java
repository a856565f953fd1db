/*
 * Builds parameter maps for the red-packet, customer and payment endpoints and sends them through
 * the inherited post and postWithAnchor. Every call except uploadImage tags the request with the
 * merchant id, either cached at construction or read fresh from the user info, falling back to "0"
 * when no user info exists. Methods taking a View either send at once when it is null or wrap the
 * request in a task posted to that view, which runs it later on the view's thread with the view as
 * anchor. post is overridden so that requests through it are sent only while logged in.
 */
package com.qualarel.didi.business.promote;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.login.LoginJudge;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.HttpRequester;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.LoadingToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RedPacketApi extends HttpRequester{
	/**
	 * Assigned only in the constructor, so user info that appears after construction is not seen
	 * by the methods using this field.
	 */
	private String merchantId;
	/**
	 * Longitude and latitude are refreshed from the location info on each addRedPacketVoucher
	 * call.
	 */
	private String longitude;
	private String latitude;

	public RedPacketApi(ResponseListener listener) {
		super(listener);
		if (BusinessApplication.getInstance().getUserInfo() != null) {
			merchantId = BusinessApplication.getInstance().getUserInfo().getMid();
		} else {
			merchantId = "0";
		}
	}

	/**
	 * 上传图片
	 * type 为 "1" 时直接上传，否则带对话框上传
	 */
	public void uploadImage(String type, String picpath) {
		Map map = new HashMap();
		map.put("type", type);
		setParams(map);
		// nextInt may be negative, so names such as "file-123.jpg" occur.
		String randomFileName = "file" + (new Random()).nextInt() + ".jpg";
		// Type "1" uploads without a dialog; any other type goes through the dialog upload with
		// the extra flag set.
		if(type.equals("1")){
			uploadImage("http://www.redpacket-shop.example/api4/public/uploadimage", map, randomFileName, picpath,
					"image/jpeg\r\n\r\n");
		}else{
			uploadFileWithDialog("http://www.redpacket-shop.example/api4/public/uploadimage",
					randomFileName, "image/jpeg\r\n\r\n", picpath, map, true);
		}
	}
	

	/**
	 * 添加红包券
	 */
	public void addRedPacketVoucher(String category, String title, String type,
			String total, String copies, String expire_time, String support,
			String ad, String scope) {
		HashMap map = new HashMap();
		longitude = ""+BusinessApplication.getInstance().getLocationInfo().getLongitude();
		latitude = ""+BusinessApplication.getInstance().getLocationInfo().getLatitude();
		String city = String.valueOf(BusinessApplication.getInstance().getLocationInfo().getCity());
		city = new StringBuilder(city).toString();
		map.put("mid", merchantId);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("category", category);
		map.put("title", title);
		map.put("type", type);
		map.put("total", total);
		map.put("copies", copies);
		map.put("expire_time", expire_time);
		map.put("support", support);
		map.put("ad", ad);
		map.put("scope", scope);
		map.put("city", city);
		post("http://www.redpacket-shop.example/api4/Redpacket/addRedpacketVoucher", map, true);
	}
	
	/**
	 * 红包券列表
	 */
	public void loadRedPacketList(String type,String page,View v){
		HashMap map = new HashMap();
		map.put("mid", merchantId);
		map.put("type", type);
		map.put("page", page);
		// A null view sends at once with the flag false; otherwise RedPacketListTask sends later
		// with the flag true and the view.
		if (v == null) {
			postWithAnchor("http://www.redpacket-shop.example/api4/Redpacket/getRedpacketList", map,
					false, null);
		} else {
			v.post(new RedPacketListTask(this, map, v));
		}
		
	}
	
	/**
	 * 获取红包券详情
	 */
	public void loadRedPacketDetail(String id,View v){
		HashMap map = new HashMap();
		map.put("mid", merchantId);
		map.put("id", id);
		// Same dispatch as loadRedPacketList, using RedPacketDetailTask.
		if (v == null) {
			postWithAnchor("http://www.redpacket-shop.example/api4/Redpacket/getRedpacketDetail", map,
					false, null);
		} else {
			v.post(new RedPacketDetailTask(this, map, v));
		}
		
	}
	
	/**
	 * 定向发布红包
	 */
	public void addCustomerRedPacket(String title,String type,String total,String copies,String expire_time,
			String support,String customers){
		HashMap map = new HashMap();
		// Unlike merchantId, the mid here is read from user info at call time.
		map.put("mid", BusinessApplication.getInstance().getUserInfo() != null ? BusinessApplication.getInstance().getUserInfo().getMid() : "0");
		map.put("title", title);
		map.put("type", type);
		map.put("total", total);
		map.put("copies", copies);
		map.put("expire_time", expire_time);
		map.put("support", support);
		map.put("customers", customers);
		post("http://www.redpacket-shop.example/api4/Redpacket/addRedpacketForCustomer", map, true);
	}
	
	
	/**
	 * 
	 * @param lastid  最后一个客户ID（分页）获取后面的
	 * @param v
	 */
	public void loadCustomerList(String lastid,View v){
		HashMap map = new HashMap();
		map.put("mid", BusinessApplication.getInstance().getUserInfo() != null ? BusinessApplication.getInstance().getUserInfo().getMid() : "0");
		map.put("lastid", lastid);
		// Unlike the other loaders, the null-view branch here passes the flag true, matching the
		// task.
		if(v!=null){
			v.post(new CustomerListTask(this, map, v));
		}else{
			postWithAnchor("http://www.redpacket-shop.example/api4/Redpacket/getCustomerList", map, true, null);
		}
	}
	
	
	public void startGet(){
		HashMap map = new HashMap();
		map.put("mid", BusinessApplication.getInstance().getUserInfo() != null ? BusinessApplication.getInstance().getUserInfo().getMid() : "0");
		post("http://www.redpacket-shop.example/api4/Redpacket/getCombos", map, true);
	}
	
	/**
	 * 支付发布的红包
	 * @param id 红包券ID
	 */
	public void payRedPacket(String id,View v){
		HashMap map = new HashMap();
		map.put("mid", merchantId);
		map.put("id", id);
		// There is no null-view branch, so v must not be null.
		v.post(new RedPacketPayTask(this,map,v));
	}
	
	/**
	 * payid 为 "4" 或 "5" 时不提交支付密码和余额
	 */
	public void payRedPacketByBalance(String id,String payid,String paymentpwd,String balance){
		HashMap map = new HashMap();
		map.put("mid", merchantId);
		map.put("id", id);
		map.put("payid", payid);
		// Pay methods "4" and "5" send only mid, id and payid; every other payid also sends the
		// password and balance.
		if(!payid.equals("4")&&!payid.equals("5")){
			map.put("paymentpwd", paymentpwd);
			map.put("balance", balance);
		}
		// Unlike every other endpoint in this class, this one uses https.
		post("https://www.redpacket-shop.example/api4/MerchantPay/redpacketdopay", map, true);
	}
	
	/**
	 * 
	 * @param id 红包券ID
	 * @param v
	 */
	public void loadRedPacketResult(String id,View v){
		HashMap map = new HashMap();
		map.put("mid", merchantId);
		map.put("id", id);
		if (v == null) {
			postWithAnchor("http://www.redpacket-shop.example/api4/Redpacket/redpacketresult", map,
					false, null);
		} else {
			v.post(new RedPacketResultTask(this, map, v));
		}
		
	}

	@Override
	protected void post(String url, Map params, boolean flag) {
		// When not logged in the request is dropped; a failure toast appears only if the requester
		// has an activity.
		if (LoginJudge.isLoggedIn()) {
			super.post(url, params, flag);
		} else {
			if (getActivity() != null) {
				LoadingToast.showLoadingToast(getActivity(),getActivity().getResources().getString(R.string.edit_time_out),
						Toast.LENGTH_LONG, LoadingToast.LoadState.LOAD_FAILURE);
			}
		}
	}
	
}
