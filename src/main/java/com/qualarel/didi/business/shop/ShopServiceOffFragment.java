/*
 * Shows a paged list of service items queried with status "0" and combo type comboType, with
 * per-item edit and delete actions. requestData sends the query with lastId as the cursor.
 * ShopServiceQueryCallback posts the page parse and then ShopServiceReloadTask, whose initialize()
 * redraws the adapter, sets the empty view and clears isLoading. Tapping a row opens a bottom menu
 * whose listeners open the editor or a confirm dialog that calls requestItemAction. A broadcast
 * (through the handler) and certain system messages clear the list and query again; itemList,
 * adapter, lastId and isLoading are the state these helper classes share.
 */
package com.qualarel.didi.business.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment 的Tab有车主版
 * 
 */
public class ShopServiceOffFragment extends BaseFragment implements
		MsgCenterManager.MsgListener {
	/**
	 * Has a header row at position 0, so row positions are one more than itemList indexes.
	 */
	XListView listView;
	ShopMainCarObjectActivity activity;
	ShopServiceAdapter adapter;
	/**
	 * Set true when a query starts and cleared in initialize(); refresh and load-more check it so
	 * their requests do not overlap.
	 */
	boolean isLoading = false;

	// 当前最后一个ID，下次请求的时候带上此ID
	String lastId = "0";

	/**
	 * Rebuilt on every row tap; each menu listener dismisses it after acting.
	 */
	BottomPopupWindow menuPopup;
	/**
	 * The adapter holds this same list. Helpers append to it, clear it or replace it, and
	 * replacing it (as onRefresh does) needs a new adapter built on the new list.
	 */
	List itemList;

	private RelativeLayout container;
	private ShopServiceOffReceiver receiver;
	private String memberId;
	private MerchantRequest request;
	/**
	 * Sent as combo_type in queries and item actions, and passed to the editor as servertype.
	 */
	String comboType = "2";
	
	private LinearLayout emptyLayout;
	private Button authButton;
	private TextView emptyText;
	private ImageView emptyImage;

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment;
	 * message 1 clears the list and queries again.
	 */
	Handler handler = new ShopServiceOffHandler(this);

	// 创建View
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only looks up views here. activity stays null unless the host is
		// ShopMainCarObjectActivity, and later calls such as requestData, showItemMenu and
		// setWindowAlpha depend on it.
		View view = inflater.inflate(R.layout.shop_server_listview, container,
				false);
		listView = ((XListView) view
				.findViewById(R.id.shop_serviceitem_listview_lv));
		if (getActivity() instanceof ShopMainCarObjectActivity) {
			this.activity = ((ShopMainCarObjectActivity) getActivity());
		}

		emptyLayout = (LinearLayout) view
				.findViewById(R.id.ll_server_list_bg);
		authButton = (Button) view
				.findViewById(R.id.shop_aduth_bt);
		emptyText = (TextView) view
				.findViewById(R.id.shop_ll_bgtv);
		this.container = (RelativeLayout) view
				.findViewById(R.id.shopservicefragmenttab);
		emptyImage = (ImageView) view
				.findViewById(R.id.shop_ll_bgiv);
		return view;
	}

	@Override
	public void initView() {
		// Registers a message listener and a broadcast receiver; onDestroyView removes both, so
		// the two methods must stay paired.
		memberId = BusinessApplication.getInstance().getUserInfo()
				.getMemberId();

		MsgCenterManager.getInstance()
				.addListener(ShopServiceOffFragment.this);

		// The list, the adapter and the first request are created only once. When the view is
		// recreated with itemList kept, the existing adapter is attached again below.
		if (itemList == null) {

			itemList = new ArrayList();
			Logger.info("ShopCarObjectOffFragmentTab",
					"listIteamBean.size：" + itemList.size());
			// 1.设置适配器
			adapter = new ShopServiceAdapter(activity, itemList, "0");
			adapter.notifyDataSetChanged();
			// 2.设置界面显示
			if (!isLoading) {
				requestData();
				isLoading = true;
			}
		}
		listView.setAdapter(adapter);
		// Load-more starts disabled; ShopServiceListParseTask turns it on when a page holds 10
		// items.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ShopServiceListListener(this));
		// Any broadcast with this action makes the receiver post message 1 to handler, which
		// reloads the list.
		IntentFilter filter = new IntentFilter(
				"ShopServiceOffFragmentTab_BRCOAST");
		filter.setPriority(Integer.MAX_VALUE);
		receiver = new ShopServiceOffReceiver();
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(new ShopServiceItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 刷新各项数据
	public void initialize() {
		// Runs through ShopServiceReloadTask after each query response, whether it succeeded or
		// failed.
		if (adapter != null) {
			Logger.debug("ShopCarObjectOffFragmentTab", "updateAdapter is run"
					+ itemList.size());
			adapter.notifyDataSetChanged();
		}

		// An empty list shows the placeholder image and text and hides the auth button; a
		// non-empty list hides the whole placeholder.
		if (itemList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			authButton.setVisibility(View.GONE);
			emptyImage.setBackgroundResource(R.drawable.no_list_state);
			emptyText.setText(getResources().getString(
					R.string.shop_main_auth_fuwu_meiyouweixinxi));
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		// Clearing isLoading last reopens refresh and load-more for the next request.
		isLoading = false;
	}

	public void requestData() {
		Logger.debug("ShopCarObjectOffFragmentTab", "getRequestData is run");
		// Each call makes a new MerchantRequest with its own callback; the request field only
		// keeps the latest one.
		request = new MerchantRequest(new ShopServiceQueryCallback(this));
		HashMap map = new HashMap();
		map.put("mid", memberId);
		map.put("combo_type", comboType);
		map.put("status", "0");
		// lastId is the paging cursor: "0" asks for the first page, and ShopServiceListParseTask
		// replaces it with the last item's cursor ID so the next call fetches the following page.
		map.put("lastid", lastId);

		request.setActivity(activity);
		request.getMyCombo(map, false);
	}

	/**
	 * VO 赋值
	 * 
	 * @param jsonHelpchild
	 * @param item
	 */
	public void fillServiceItem(SafeJsonReader jsonHelpchild,
			ShopServiceItemBean item) {
		// Every key is read as a string through SafeJsonReader and copied into the matching bean
		// setter.
		item.setId(jsonHelpchild.getString("id"));
		item.setStatus(jsonHelpchild.getString("status"));
		item.setName(jsonHelpchild.getString("name"));
		item.setDetails(jsonHelpchild.getString("details"));
		item.setOriginalPrice(jsonHelpchild
				.getString("original_price"));
		item.setSellPrice(jsonHelpchild.getString("sell_price"));
		item.setAdImg(jsonHelpchild.getString("ad_img"));
		// 发布时间
		item.setUpdateTime(jsonHelpchild.getString("updatetime"));
		// 销量
		item.setSale(jsonHelpchild.getString("sale"));

		// 添加时间
		item.setAddTime(jsonHelpchild.getString("addtime"));

		// 是否开启支付平台
		item.setSupportPay(jsonHelpchild
				.getString("support_pay"));
		item.setComboType(jsonHelpchild
				.getString("combo_type"));

		// A modelid other than "0" or "" gives the applicable-car label followed by the model
		// value, so modelid "12" with model "X" gives that label plus "X". "0" or "" gives a fixed
		// label instead.
		if (!("0".equals(jsonHelpchild.getString("modelid"))) && !("".equals(jsonHelpchild.getString("modelid"))) && (jsonHelpchild.getString("modelid") != null)) {
			 // Resources are read only while the fragment is attached, because getResources()
			 // needs a host; when detached, carModel is left unset.
			 if (isAdded()) {
			 item
	 				.setCarModel(getResources().getString(R.string.shop_main_carobject_shiyongcar)
	 						+ jsonHelpchild.getString("model"));
			 }
		} else {
			 if (isAdded()) {
			item
					.setCarModel(getResources()
							.getString(
									R.string.shop_main_mydistribution_detail_toast7));
			 }
		}

	}

	/**
	 * 弹出编辑、删除、取消菜单
	 * 
	 * @param position
	 */
	public void showItemMenu(final String id, final String status,
			final String name, final String price, final String salePrice,
			final String details, final String img, final String addTime,
			final int position) {
		// A fresh menu anchored to container is built on each tap. The edit entry captures the
		// item's fields, and the delete entry captures its ID and position.
		menuPopup = new BottomPopupWindow(activity, 0, container);
		menuPopup.addItem(
				getResources().getString(R.string.shop_main_bottom_pop_bianji),
				new ShopServiceEditClickListener(this, id, name,
				price, salePrice, details, img, status),
				false);
		menuPopup.addItem(getResources().getString(
				R.string.shop_main_bottom_pop_shanchu),
				new ShopServiceDeleteClickListener(this, id, position),
				false);
		menuPopup.addItem(
				getResources().getString(R.string.shop_main_bottom_pop_quxiao),
				new ShopServiceMenuCancelListener(this), true);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.show();
	}

	/**
	 * 提交条目操作
	 * 
	 * @param id
	 * @param status
	 * @param action
	 * @param position
	 */
	public void requestItemAction(String id, String status,
			final String action, final int position) {

		// action and position go to ShopServiceActionCallback with the fragment; the id, status,
		// action, member ID and combo type are sent as request parameters.
		MerchantRequest actionRequest = new MerchantRequest(new ShopServiceActionCallback(
				this, action, position));

		HashMap params = new HashMap();
		params.put("mid", memberId);
		params.put("id", id);
		params.put("action", action);
		params.put("combo_type", comboType);
		params.put("status", status);
		actionRequest.setActivity(activity);
		actionRequest.getComboFrom(params, true);
	}

	/**
	 * 修订弹窗 显示
	 * 
	 * @param content
	 * @param title
	 */
	public void showConfirmDialog(String title, String content,
			final String id, final int position) {

		// If a dialog is already showing it is only dismissed, and its dismiss listener then sets
		// dialogPopup to null. Otherwise a new dialog is built with the given title, content, id
		// and position.
		if (dialogPopup != null) {
			dialogPopup.dismiss();
		} else {
			View contentView = View.inflate(activity,
					R.layout.dialog_shop_add_server, null);
			DisplayMetrics metric = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			// The popup width is four fifths of the screen, with the integer division done first:
			// on a 1080-pixel screen, 1080 / 5 * 4 = 864.
			int width = metric.widthPixels; // 屏幕宽度（像素）
			int heightPopup = (int) (metric.heightPixels / 5 * 1.6);
			// 设置PopWindow的高和宽
			dialogPopup = new PopupWindow(contentView, width / 5 * 4,
					WindowManager.LayoutParams.WRAP_CONTENT);
			// The activity window is dimmed to 0.5 while the dialog is up; the dismiss listener
			// bound next sets it back to 1 and clears dialogPopup.
			setWindowAlpha(0.5f);
			bindPopupDismiss();
			// 设置PopWindow背景图
			dialogPopup.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.auth_pop_bg));
			// 设置PopWindow进入或者退出动画
			dialogPopup.setAnimationStyle(R.style.share_animation);
			TextView dialog_title = (TextView) contentView
					.findViewById(R.id.dialog_title);
			TextView dialog_content = (TextView) contentView
					.findViewById(R.id.dialog_content);
			dialog_title.setText(title);
			dialog_content.setText(content);
			Button dialog_ok_button = (Button) contentView
					.findViewById(R.id.dialog_button_ok);
			Button dialog_cancle_button = (Button) contentView
					.findViewById(R.id.dialog_button_cancel);

			dialog_ok_button.setText("确定");

			dialog_ok_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Confirm sends status "1" and action "0" for this item's id and position,
					// then dismisses the dialog.
					requestItemAction(id, "1", "0", position);
					dialogPopup.dismiss();
				}
			});

			dialog_cancle_button
					.setOnClickListener(new ShopServiceDialogCancelListener(this));
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	void setWindowAlpha(float bgAlpha) {

		// Alpha applies to the whole activity window and ranges from 0.0 to 1.0.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 添加pop窗口关闭事件
	 */
	private void bindPopupDismiss() {

		dialogPopup.setOnDismissListener(new ShopServicePopupDismissListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registrations made in initView; unregisterReceiver throws for a receiver that
		// was never registered, so the two must stay paired.
		MsgCenterManager.getInstance().removeListener(
				ShopServiceOffFragment.this);
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * Null while no confirm dialog exists; showConfirmDialog sets it and
	 * ShopServicePopupDismissListener clears it.
	 */
	PopupWindow dialogPopup;

	/**
	 * Passes the work to handler as message 1 instead of reloading here.
	 */
	class ShopServiceOffReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			handler.sendEmptyMessage(1);
		}
	}

	public void addServiceItem(ShopServiceItemBean item) {
		// A null item is ignored. Otherwise the item gets status "0" and goes to the top of the
		// list, the list and adapter are created if missing, and the empty view is hidden.
		if (item != null) {
			if (itemList == null) {
				itemList = new ArrayList();
			}
			item.setStatus("0");
			itemList.add(0, item);
			if (adapter == null) {
				adapter = new ShopServiceAdapter(activity, itemList, "0");
			}
			adapter.notifyDataSetChanged();
			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		// Only system messages of types 224, 225, 233 and 234 trigger a reload. The reload is
		// posted to the UI thread because it clears itemList and starts a request.
		if (msg instanceof MsgSystemBean) {
			MsgSystemBean msgSystemContent = (MsgSystemBean) msg;
			// 服务通知
			if ((msgSystemContent.getSystemType() == 233)
					|| (msgSystemContent.getSystemType() == 224)
					|| (msgSystemContent.getSystemType() == 234)
					|| (msgSystemContent.getSystemType() == 225)) {
				activity.runOnUiThread(new ShopServiceRefreshTask(this));
			}
		}
	}
}
