/*
 * Products are paged in with a lastId cursor, and requestData hands each response to
 * ShopCarObjectLoader. The loading flag is set in requestData and cleared in updateAdapter, so
 * refresh and load-more never stack requests. A row tap builds a bottom menu whose items carry the
 * product id and comboType. showPopup's OK button calls takeOffSale, and a successful off-sale
 * removes the row and passes it to the activity's refreshOffSale. addOnSaleItem is the reverse
 * path, putting a product back at the top.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.BasePopupWindow;
import com.qualarel.didi.business.view.BottomPopupWindow;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * On-sale tab of the car products (combo_type 2, status 1), with the income total above the list.
 * Each row's menu offers the preview, the edit screen and taking the product off sale.
 */
public class ShopCarObjectFragmentTab extends BaseFragment implements
		XListView.XListViewListener, AdapterView.OnItemClickListener {
	XListView listView;
	/**
	 * Stays null if the host is not ShopMainCarObjectActivity, yet requests, popups and toasts all
	 * use it.
	 */
	ShopMainCarObjectActivity activity;
	ShopServiceAdapter adapter;
	/**
	 * Raw list of ShopServiceItemBean. List positions are one higher than indexes here because of
	 * the header row.
	 */
	List items;
	// 当前最后一个ID，下次请求的时候带上此ID
	String lastId = "0";
	String total = "0";
	TextView totalText;
	/**
	 * Built anew on each row tap; showPopup dismisses it before opening the confirm window.
	 */
	BottomPopupWindow popup;
	PopupWindow popupWindow;
	private RelativeLayout container;
	private LinearLayout emptyLayout;
	private Button authButton;
	private TextView emptyText;
	private ImageView emptyImage;
	/**
	 * true from requestData until updateAdapter; while true, refresh and load-more do nothing.
	 */
	private boolean loading = false;
	private String memberId;
	/**
	 * Sent with every query and off-sale request and handed to the preview and edit listeners, so
	 * this tab only deals with combo_type 2.
	 */
	private String comboType = "2";

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_server_listview, container, false);
		listView = (XListView) view.findViewById(R.id.shop_serviceitem_listview_lv);
		if (getActivity() instanceof ShopMainCarObjectActivity) {
			activity = (ShopMainCarObjectActivity) getActivity();
		}
		emptyLayout = (LinearLayout) view.findViewById(R.id.ll_server_list_bg);
		authButton = (Button) view.findViewById(R.id.shop_aduth_bt);
		emptyText = (TextView) view.findViewById(R.id.shop_ll_bgtv);
		emptyImage = (ImageView) view.findViewById(R.id.shop_ll_bgiv);
		this.container = (RelativeLayout) view.findViewById(R.id.shopservicefragmenttab);
		totalText = (TextView) view.findViewById(R.id.act_shop_edit_serviceitem_profit);
		return view;
	}

	@Override
	public void initView() {
		// Read on each initView, so requests use the member id of whoever is logged in now.
		memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
		// Only the first creation builds the list and queries; a recreated view reuses them.
		if (items == null) {
			items = new ArrayList();
			adapter = new ShopServiceAdapter(activity, items, "1");
			listView.setPullLoadEnable(true);
			requestData();
		}
		// The adapter and listener are set again on every initView because a recreated view has a
		// new XListView.
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}

	@Override
	public void initData() {
		listView.setOnItemClickListener(this);
	}

	/**
	 * Queries one page of the products on sale, lastId being the cursor ("0" for the first page).
	 */
	public void requestData() {
		// Set before the request is built, so a pull made while it is in flight is ignored.
		loading = true;
		MerchantRequest request = new MerchantRequest(new ShopCarObjectLoader(this));
		HashMap map = new HashMap();
		map.put("mid", memberId);
		map.put("combo_type", comboType);
		map.put("status", "1");
		map.put("lastid", lastId);
		request.setActivity(activity);
		request.getMyCombo(map, false);
	}

	public void fillBean(SafeJsonReader json, ShopServiceItemBean bean) {
		bean.setId(json.getString("id"));
		bean.setStatus(json.getString("status"));
		bean.setName(json.getString("name"));
		bean.setDetails(json.getString("details"));
		bean.setOriginalPrice(json.getString("original_price"));
		bean.setSellPrice(json.getString("sell_price"));
		bean.setAdImg(json.getString("ad_img"));
		bean.setUpdateTime(json.getString("updatetime"));
		bean.setSale(json.getString("sale"));
		bean.setAddTime(json.getString("addtime"));
		bean.setSupportPay(json.getString("support_pay"));
		bean.setComboType(json.getString("combo_type"));
		// getResources() throws while the fragment is detached, so in that case carModel is left
		// unset.
		if (isAdded()) {
			// A modelid of "0", empty or null gives the generic label, any other the model name.
			String modelId = json.getString("modelid");
			// For example, modelid "12" with model "X" gives the fitted-car label followed by "X",
			// while modelid "0" gives the generic label.
			if (modelId != null && !"0".equals(modelId) && !"".equals(modelId)) {
				bean.setCarModel(getResources().getString(R.string.shop_main_carobject_shiyongcar)
						+ json.getString("model"));
			} else {
				bean.setCarModel(getResources().getString(R.string.shop_main_mydistribution_detail_toast7));
			}
		}
	}

	/**
	 * Runs on the UI thread after every list query: redraws, toggles the empty view and ends the
	 * pull states.
	 */
	public void updateAdapter() {
		adapter.notifyDataSetChanged();
		// An empty list shows the empty layout with the auth button hidden, using the no-list
		// image and text.
		if (items.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			authButton.setVisibility(View.GONE);
			emptyImage.setBackgroundResource(R.drawable.no_list_state);
			emptyText.setText(getResources().getString(R.string.shop_main_auth_fuwu_meiyouweixinxi));
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		// Clearing this reopens the gate for refresh and load-more; takeOffSale's success path
		// also clears it through this method.
		loading = false;
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			lastId = "0";
			// The items are cleared before the request, so the list stays empty until the first
			// page arrives.
			items.clear();
			// Load-more is turned back on in case an earlier page turned it off.
			listView.setPullLoadEnable(true);
			requestData();
		}
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			// lastId is not reset, so the query continues after the last product already loaded.
			requestData();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position counts the list header, so row 1 is items index 0.
		ShopServiceItemBean bean = (ShopServiceItemBean) items.get(position - 1);
		popup = new BottomPopupWindow(activity, 0, container);
		popup.addItem(getResources().getString(R.string.shop_my_distribution_fragment_preview),
				new DetailClickListener(this, bean.getId(), comboType), false);
		popup.addItem(getResources().getString(R.string.shop_main_bottom_pop_bianji),
				new EditClickListener(this, bean.getId(), comboType, bean.getSupportPay()), false);
		// The off-sale item gets the items index (position - 1), which later goes to takeOffSale.
		popup.addItem(getResources().getString(R.string.shop_my_distribution_fragment_undercarriage),
				new PopupShowListener(this, bean.getId(), position - 1), false);
		popup.addItem(getResources().getString(R.string.shop_main_bottom_pop_quxiao),
				new BasePopupWindow.PopupItemClickListener() {
					@Override
					public void onItemClick(View v) {
						popup.dismiss();
					}
				}, true);
		popup.show();
	}

	/**
	 * Builds the confirm window for taking the product id at position off sale; the caller shows
	 * it.
	 */
	public void showPopup(String title, String content, final String id, final int position) {
		popup.dismiss();
		View contentView = View.inflate(activity, R.layout.dialog_shop_add_server, null);
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The width is integer-divided before it is multiplied: on a 1080-pixel screen, 1080 / 5 =
		// 216 and 216 * 4 = 864 pixels.
		popupWindow = new PopupWindow(contentView, metric.widthPixels / 5 * 4,
				WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_pop_bg));
		((TextView) contentView.findViewById(R.id.dialog_title)).setText(title);
		((TextView) contentView.findViewById(R.id.dialog_content)).setText(content);
		contentView.findViewById(R.id.dialog_button_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The window is closed before the request, so the OK button cannot be pressed a
				// second time for the same product.
				takeOffSale(id, position);
			}
		});
		contentView.findViewById(R.id.dialog_button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Sends status "0" with action "edit"; on success the row moves to the off-sale tab.
	 */
	void takeOffSale(String id, final int position) {
		MerchantRequest request = new MerchantRequest(new ResponseListener() {
			@Override
			public void onResult(final ResponseListener.Response response) {
				Logger.debug("ShopCarObjectOnFragmentTab", "off sale: " + response.getCode());
				// List and adapter changes are posted to the UI thread, so this callback may be
				// called from any thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only OK and TIMEOUT are handled; any other code leaves the row in place
						// without a message.
						if (response.getCode() == ResponseListener.ResultCode.OK) {
							// remove returns the removed bean, which is handed straight to the
							// activity's off-sale list. updateAdapter then redraws the list and
							// shows the empty view if that was the last row.
							activity.refreshOffSale((ShopServiceItemBean) items.remove(position));
							updateAdapter();
						} else if (response.getCode() == ResponseListener.ResultCode.TIMEOUT) {
							TipsToast.makeText(activity, getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		HashMap map = new HashMap();
		map.put("mid", memberId);
		map.put("id", id);
		map.put("action", "edit");
		map.put("combo_type", comboType);
		map.put("status", "0");
		request.setActivity(activity);
		request.getComboFrom(map, true);
	}

	/**
	 * Inserts a product just put on sale at the top of the list.
	 */
	public void addOnSaleItem(ShopServiceItemBean item) {
		// items is null until the first initView, and a call before then does nothing.
		if (item != null && items != null) {
			// The status is set to "1" so the row is drawn as on sale, whatever status it had in
			// the off-sale tab.
			item.setStatus("1");
			items.add(0, item);
			adapter.notifyDataSetChanged();
			emptyLayout.setVisibility(View.GONE);
		}
	}
}
