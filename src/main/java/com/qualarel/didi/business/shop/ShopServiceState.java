/*
 * Fragment that lists the merchant's service items, loading them through MerchantRequest with
 * ServiceListCallback and switching between the list and a background that depends on the user's
 * auth status. showItemPopup builds a bottom menu whose entries are listener classes that reach
 * into this fragment's package-private state (items, adapter, popup, activity). Off-shelf and pin
 * go through a confirm dialog, then changeItemStatus or deleteItem, whose callbacks change items
 * on the UI thread. The refresh broadcast (through RefreshReceiver and RefreshHandler) and four
 * system message types trigger reloads or resets. createView must run before initView, which uses
 * the views and activity it stores.
 */
package com.qualarel.didi.business.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 服务项目界面
 * 
 */
public class ShopServiceState extends BaseFragment implements MsgCenterManager.MsgListener {

	private static final String LT = "ShopServiceOnFragmentTab";

	/**
	 * The no-arg Handler constructor binds it to the Looper of the thread that creates this
	 * fragment; RefreshReceiver posts message 1 to it.
	 */
	Handler handler = new RefreshHandler(this);// 收到刷新广播时重新加载列表
	ServiceItemAdapter adapter;// ListView的适配器
	/**
	 * Raw list shared with the adapter and the callback tasks; it stays null until initView, and
	 * that null check makes first-time setup run once.
	 */
	List items; // 服务项目list集合
	/**
	 * Set only when the host is ShopMainServiceItemActivity, yet createView and initView use it
	 * without a check, so the fragment expects that host.
	 */
	ShopMainServiceItemActivity activity;

	XListView listView;

	TextView profitText;
	RelativeLayout tabLayout;
	private Button authButton;
	/**
	 * Stops initView from starting a second first load; initialize clears it.
	 */
	boolean loading = false;
	String lastId = "0";// 最后条目的id
	String sortOrder = "0";
	/**
	 * Passed to getMyComboAsync; loadServiceItems forces it false unless the auth status is "2".
	 */
	Boolean loadMore = true;

	private String merchantId; // 商户id
	private String comboType;
	
	private MerchantRequest request;

	private TextView emptyText, authText;// 无服务数据或未认证（未提交审核信息）时显示的文字提示
	private ImageView bgImage; // 无服务数据或未认证（未提交审核信息）时显示的图标
	private LinearLayout bgLayout;// 无服务数据或未认证（未提交审核信息）时显示的布局
	public static String refreshFlag;

	private RefreshReceiver receiver;
	
	/**
	 * Replaced by every showItemPopup call; the menu listeners dismiss whichever popup was built
	 * last.
	 */
	BottomPopupWindow popup;
	
	public static String pendingAction;
	private View tabGroupView;
	private int itemTag;
	private String itemName;
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.shop_server_listview, container, false);

		// View转型 View > XListView
		listView = (XListView) contentView.findViewById(R.id.shop_serviceitem_listview_lv);
		// Any other host leaves activity null, and the tabGroupView lookup below would then fail.
		if (getActivity() instanceof ShopMainServiceItemActivity) {
			activity = (ShopMainServiceItemActivity)getActivity();
		}

		tabLayout = (RelativeLayout) contentView.findViewById(R.id.shopservicefragmenttab);
		// With auth status "2" the tab layout is hidden; the popup is still anchored to it in
		// showItemPopup.
		if ("2".equals(BusinessApplication.getInstance().getUserInfo()
				.getAuthStatus())) {// 审核未通过，不能发布
				tabLayout.setVisibility(View.GONE);
			}

		bgLayout = (LinearLayout) contentView.findViewById(R.id.ll_server_list_bg);
		profitText = (TextView) contentView.findViewById(R.id.act_shop_edit_serviceitem_profit);
		authButton = (Button) contentView.findViewById(R.id.shop_aduth_bt);
		emptyText = (TextView) contentView.findViewById(R.id.shop_server_ll_bgtv);
		bgImage = (ImageView) contentView.findViewById(R.id.shop_ll_bgiv);// 未认证，没有商品的缺省背景图片
		authText = (TextView) contentView.findViewById(R.id.shop_renzhen_good);// 未认证，可预览样式

		// Wrapping the string in <u> through Html.fromHtml draws it underlined.
		authText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.shop_server_listview_rzhc) + "</u>"));
		
		// Searched in the host activity, not in contentView; it is later handed to
		// getMyComboAsync.
		tabGroupView = activity.findViewById(R.id.act_shop_main_serviceitem_manage_tabGroup);
		
		return contentView;
	}

	@Override
	public void initView() {
		// getArguments() must be non-null; a missing key gives null or 0 by Bundle defaults, and
		// itemTag goes to the adapter.
		itemName = getArguments().getString("shopMainItentName");
		itemTag = getArguments().getInt("shopMainItentTag");
		
		merchantId = BusinessApplication.getInstance().getUserInfo()
				.getMerchantId(); // 获取商户id

		// Registered here and removed in onDestroyView, so onMsgEvent is delivered only while the
		// view exists.
		MsgCenterManager.getInstance().addListener(this);

		comboType = "1";

		// getAuthStatus() must be non-null, because equals is called on it.
		if (BusinessApplication.getInstance().getUserInfo().getAuthStatus()
				.equals("0")) {// 未提交审核信息
			bgLayout.setVisibility(View.VISIBLE);
			emptyText.setText(getResources().getString(R.string.shop_main_auth_fuwu_beijintv));// 认证的文字描述
			authButton.setVisibility(View.VISIBLE);// 马上去认证
			authText.setVisibility(View.VISIBLE);// 预览样例
			bgImage.setBackgroundResource(R.drawable.no_info_ico);// 设置未认证的缺省背景图片
			listView.setVisibility(View.GONE);// 未认证时，不显示任何服务数据
		}

		// Only the first call creates the list and adapter and starts a load; loading stays true
		// until initialize resets it.
		if (items == null) {// 加载服务数据
			items = new ArrayList();
			// 初始化适配器
			adapter = new ServiceItemAdapter(activity, items, itemTag, "1");
			listView.setAdapter(adapter);

			if (!loading) {
				// 加载服务数据
				loadServiceItems();
				loading = true;
			}
		}

		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new ServiceListRefreshListener(this));

		// 广播接收器
		IntentFilter filter = new IntentFilter("ShopServiceOnFragmentTab_BRCOAST");
		// Registered on the activity, so onDestroyView must unregister it from the same activity.
		filter.setPriority(Integer.MAX_VALUE);
		receiver = new RefreshReceiver();
		activity.registerReceiver(receiver, filter);
	}

	@Override
	public void initData() {
		this.authButton.setOnClickListener(new OpenCertificationClickListener(this));// 马上认证按钮点击事件

		listView.setOnItemClickListener(new ServiceItemClickListener(this));// 服务item点击事件

		this.authText.setOnClickListener(new OpenPreviewClickListener(this));// 马上去预览按钮点击事件
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(LT,
				"onResume()" + BusinessApplication.getInstance().getUserInfo().getAuthStatus());

		/* 未提交审核信息 */
		if (BusinessApplication.getInstance().getUserInfo().getAuthStatus()
				.equals("0")) {
			listView.setVisibility(View.GONE);// 不显示服务列表
			bgLayout.setVisibility(View.VISIBLE);
			emptyText.setText(getResources().getString(R.string.shop_main_auth_fuwu_beijintv));
			authButton.setVisibility(View.VISIBLE);// 显示马上去认证
			authText.setVisibility(View.VISIBLE);// 显示预览样例
			bgImage.setBackgroundResource(R.drawable.no_info_ico);

		} else if (BusinessApplication
				.getInstance().getUserInfo().getAuthStatus().equals("1")) {
			bgImage.setBackgroundResource(R.drawable.no_info_ico);
			authButton.setVisibility(View.GONE);// 隐藏马上去认证
			authText.setVisibility(View.GONE);// 隐藏预览样例
			emptyText.setText(getResources().getString(R.string.shop_main_fuwu_item_meiyouxinxi));
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 刷新列表显示
	public void initialize() {
		if (adapter != null) {
			Logger.debug(LT, "updateAdapter is run" + items.size());
			adapter.notifyDataSetChanged();
		}

		// An empty list shows the no-items background with the list still visible; a non-empty
		// list hides the background.
		if (!BusinessApplication.getInstance().getUserInfo()
				.getAuthStatus().equals("0")) {// 已提交审核信息
			if (items.size() == 0){
				Logger.debug(LT, "updateAdapter>>llMsgBg+0");
				bgLayout.setVisibility(View.VISIBLE);
				bgImage.setBackgroundResource(R.drawable.no_info_ico);
				authButton.setVisibility(View.GONE);// 隐藏马上去认证
				authText.setVisibility(View.GONE);// 隐藏马上去预览样例
				listView.setVisibility(View.VISIBLE);
				emptyText.setText(ResourceUtil.getString(R.string.shop_main_fuwu_item_meiyouxinxi));
			}else if (items.size() > 0) {
				Logger.debug(LT, "updateAdapter>>llMsgBg+1");
				listView.setVisibility(View.VISIBLE);
				bgLayout.setVisibility(View.GONE);
			}

		}

		listView.stopRefresh();
		Logger.debug(LT, "updateAdapter>>stopLoadMore");
		listView.stopLoadMore();
		// Clearing the flag lets a later load be started again.
		loading = false;
	}

	/**
	 * 加载服务数据
	 */
	public void loadServiceItems() {
		// A new request is made for each load and kept in request so that reload can hide its
		// dialog; after a reset the params are mid, combo_type "1", status "1" and lastid "0".
		request = new MerchantRequest(
				new ServiceListCallback(this));
		// 构建URI映射参数
		HashMap params = new HashMap();
		params.put("mid", merchantId);// 商户ID
		params.put("combo_type", comboType);// 服务
		params.put("status", "1");
		params.put("lastid", lastId);// 最后一条ID
		request.setActivity(activity);
		// 请求数据
		if (!"2".equals(BusinessApplication
				.getInstance().getUserInfo().getAuthStatus())) {// 不是审核未通过
			// Forced false before the request for every status except "2", so a value set by a
			// caller survives only for "2".
			loadMore = false;
		}
		request.getMyComboAsync(params, loadMore, tabGroupView);
	}

	/**
	 * fill item 填充服务数据
	 * 
	 * @param json
	 * @param item
	 */
	public void fillItemFromJson(SafeJsonReader json, ShopServiceItemBean item) {

		// Copies each string field of one item JSON object into the bean; the first ad_img entry
		// becomes the image URL.
		item.setId(json.getString("id"));
		item.setStatus(json.getString("status"));
		item.setName(json.getString("name"));
		item.setDetails(json.getString("details"));
		item.setOriginalPrice(json.getString("original_price"));
		item.setSellPrice(json.getString("sell_price"));
		item.setSid(json.getString("sid"));
		item.setUpdateTime(json.getString("updatetime"));
		item.setServerName(json.getString("servername"));
		item.setSort(json.getString("sort"));
		
		JSONArray jArray = json.getJsonArray("ad_img");
		if(jArray.length() != 0 && !jArray.isNull(0) || jArray != null){
			ArrayList<String> picLIst = new ArrayList<String>();
			try {
				for (int i = 0; i < jArray.length(); i++) {
					picLIst.add(jArray.getString(i));
				}
				item.setAdImages(picLIst);
				// An empty ad_img array leaves the image URL unset.
				if (picLIst.size() != 0) {
					item.setImageUrl(picLIst.get(0));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				item.setAdImages(picLIst);
				item.setImageUrl("http://src.example/default");
			}
		}

		String saleNum = json.getString("sale");
		item.setSale(saleNum);
		String addtime = json.getString("addtime");
		item.setAddTime(addtime);
		String supportPay = json.getString("support_pay");
		item.setSupportPay(supportPay);
		String type = json.getString("combo_type");
		item.setComboType(type);
	}
	

	/**
	 * item 操作菜单的popup弹出
	 */
	public void showItemPopup(String itemId, String itemName, String title, String price,
			String salePrice, String describe, String photo, String servertype,
			String supPay, ArrayList phoList, String sid, String itemType, String isTOP, int position) {

		// Builds a new menu for one row, in this order: preview, pin (left out when isTOP is "1"),
		// off-shelf, edit and cancel; position is the row's index in items, passed on so the
		// callbacks can move or remove it.
		popup = new BottomPopupWindow(activity, 0, tabLayout);

		popup.addItem(getResources().getString(R.string.shop_my_distribution_fragment_preview),
				new ServiceDetailPopupListener(this, itemId), false);
		
		if (!"1".equals(isTOP)) {
			popup.addItem(getResources().getString(R.string.shop_my_distribution_fragment_top),
				new ServiceTypePopupListener(this, itemId, position), false);
		}

		popup.addItem(getResources().getString(R.string.shop_my_distribution_fragment_undercarriage),
				new CarObjectPopupListener(this, itemId, position), false);

		popup.addItem(getResources().getString(R.string.shop_main_bottom_pop_bianji), new EditItemListener(this, itemId,
				servertype, title, price, salePrice, describe, photo, supPay,
				phoList, sid, itemType), false);

		popup.addItem(getResources().getString(R.string.shop_main_bottom_pop_quxiao),
				new CancelPopupListener(this), true);

		popup.setBackgroundDrawable(new BitmapDrawable());

		popup.show();
	}

	/**
	 * type is sent as the shelf status. ServiceItemConfirmDialogListener passes "0" for off-shelf. pos is
	 * handed to DeleteCallback so the row can be removed on success.
	 */
	public void changeItemStatus(String itemId, String type,
			String action, int pos) {
		// This request stays local and is not stored in request, so reload cannot hide its dialog.
		MerchantRequest requestTask = new MerchantRequest(
				new DeleteCallback(this, pos));
		HashMap params = new HashMap();
		params.put("mid", merchantId);// 商户id
		params.put("id", itemId);// item id
		params.put("action", action);// action：edit
		params.put("combo_type", comboType);
		params.put("status", type);// 上下架状态
		requestTask.setActivity(activity);
		requestTask.getComboFrom(params, true);
	}

	public void showPasswordDialog(String part1, String part2,
			String comboId, int pos, int mode) {
		// part1 is not shown. mode is forwarded: 0 takes the item off the shelf, anything else
		// pins it.
		new RemindDialog(activity, part2,
				getResources().getString(R.string.dialog_for_password_dimiss),
				getResources().getString(R.string.dialog_for_password_confin),
				new ServiceItemConfirmDialogListener(this, mode, comboId, pos)).show();
	}

	/**
	 * 服务项目置顶
	 * 
	 * @param id
	 * @param pos
	 */
	public void deleteItem(String id, int pos) {
		MerchantRequest request = new MerchantRequest(
				new TopCallback(this, pos));
		HashMap params = new HashMap();
		params.put("mid", merchantId);// 商户ID
		params.put("id", id);// 服务项目ID
		// combo_type is fixed to "1" here, while changeItemStatus sends comboType, which initView
		// also sets to "1".
		params.put("combo_type", "1");// 服务
		request.setActivity(activity);
		// 请求数据
		request.getComboTop(params, true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes both registrations made in initView; unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, so it depends on
		// initView having run.
		MsgCenterManager.getInstance().removeListener(this);

		activity.unregisterReceiver(receiver);
	}

	/**
	 * Inserts at index 0 and hides the empty background; a null item is ignored. Any position held
	 * by an open popup points one row too high afterwards.
	 */
	public void addItemToTop(ShopServiceItemBean item) {

		if (item != null) {
			items.add(0, item);
			bgLayout.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Registered without a Handler, so onReceive runs on the main thread; it only forwards message
	 * 1 to RefreshHandler.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		if (msg instanceof MsgSystemBean) {
			MsgSystemBean msgSystem = (MsgSystemBean) msg;
			// Four system types trigger a reset, posted with runOnUiThread so ResetListRunnable
			// runs on the UI thread whatever thread delivers the event.
			if (((MsgSystemBean) msg).getSystemType() == 233
					|| msgSystem.getSystemType() == 224
					|| msgSystem.getSystemType() == 234
					|| msgSystem.getSystemType() == 225) {

				activity.runOnUiThread(new ResetListRunnable(this));
			}
		}
	}

	/**
	 * Runs only after a first load has set request and items; it hides that request's dialog and
	 * loads again with the current lastId, which is not reset here.
	 */
	public void reload() {
		if (request != null && items != null) {
			request.hideDialog();
			loadMore = true;
			loadServiceItems();
		}
	}

}
