/*
 * A fragment that lists a merchant's combos of type "1" with status "0", with a bottom popup per
 * item offering preview, edit, delete and cancel. initView relies on the host activity found in
 * createView. It builds the item list and adapter once, starts the first request, and registers a
 * broadcast receiver and a message listener, which onDestroyView removes. requestData sends the
 * query through MerchantRequest. initialize updates the list and empty state and clears the
 * requesting flag. A confirmed password dialog deletes through sendItemAction with "del", while
 * four system message types and the refresh broadcast lead to reloads.
 */
package com.qualarel.didi.business.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ShopServiceOffFragment2 extends BaseFragment
		implements MsgCenterManager.MsgListener {
	private String merchantId;
	private RefreshReceiver refreshReceiver;
	XListView listView;

	private String comboType;

    private String itemName;
	private TextView emptyText;
	private ImageView emptyImage;
	private Button authButton;
	private int itemTag;
    MerchantRequest requestHelper;
	ServiceItemAdapter adapter;
	// Passed to getMyComboAsync. For any user type other than "2", requestData sets it to false
	// before sending. For "2" it stays true, since only the initializer and restartRequest assign
	// it otherwise.
	Boolean reloadFlag = true;
	

	// Shared with the adapter by reference, so changes here appear in the list once the adapter is
	// notified.
	List items;
	BottomPopupWindow popupWindow;
	private LinearLayout emptyLayout;
	RelativeLayout anchorView;

    String lastId = "0";

	ShopMainServiceItemActivity activity;

	// True from the first request in initView until initialize runs, so initView does not start a
	// second request in that window.
	boolean requesting = false;

	Handler handler = new ShopServiceItemOffHandler(this);
	private View tabGroup;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shop_server_listview, parent,
				false);
		listView = (XListView) view
				.findViewById(R.id.shop_serviceitem_listview_lv);
		// activity is set only for this host type. The rest of the fragment uses it for dialogs,
		// receivers, requests and the tab group lookup below.
		if (getActivity() instanceof ShopMainServiceItemActivity) {

			activity = (ShopMainServiceItemActivity) getActivity();
		}
		emptyLayout = (LinearLayout) view.findViewById(R.id.ll_server_list_bg);
		authButton = (Button) view.findViewById(R.id.shop_aduth_bt);
		emptyText = (TextView) view.findViewById(R.id.shop_server_ll_bgtv);

		anchorView = (RelativeLayout) view
				.findViewById(R.id.shopservicefragmenttab);
		final String userType = BusinessApplication.getInstance()
				.getUserInfo().getUserType();
		
		// User type "2" hides the layout that showItemMenu passes to the popup.
		if("2".equals(userType)){ 
		anchorView.setVisibility(View.GONE);
		}
		emptyImage = (ImageView) view.findViewById(R.id.shop_ll_bgiv);

		tabGroup = activity
				.findViewById(R.id.act_shop_main_serviceitem_manage_tabGroup);

		return view;
	}

	@Override
	public void initView() {

		merchantId = BusinessApplication.getInstance().getUserInfo().getMerchantId();
		MsgCenterManager.getInstance().addListener(this);
		itemName = getArguments().getString("shopMainItentName");
		itemTag = getArguments().getInt("shopMainItentTag");
		comboType = "1";

		// The list and adapter are built only once. When the view is recreated, the existing ones
		// are reattached and no new first request is sent.
		if (items == null) {
			items = new ArrayList();
			adapter = new ServiceItemAdapter(activity, items, itemTag, "0");
			adapter.notifyDataSetChanged();

			if (!requesting) {
				requestData();
				requesting = true;
			}

		}
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(
				new ShopListRefreshListener(this));
		IntentFilter refreshFilter = new IntentFilter("ShopServiceOffFragmentTab_BRCOAST");
		// Highest priority, so this receiver is reached first among receivers of the same ordered
		// broadcast. The registration here is paired with the unregister in onDestroyView.
		refreshFilter.setPriority(Integer.MAX_VALUE);
		refreshReceiver = new RefreshReceiver();
		activity.registerReceiver(refreshReceiver, refreshFilter);

	}

	@Override
	public void initData() {

		listView.setOnItemClickListener(
				new ShopServiceItemOffClickListener(this));
	}

	 @Override
	    public void onResume() {

	        super.onResume();
	    }

	 // Refreshes the screen after the data changes. An empty list shows the no-info icon and text
	 // and hides the auth button; otherwise the empty layout is hidden. Both refresh indicators
	 // are stopped, and requesting is cleared so that a later request can start.
	 public void initialize() {

		 
		 if (adapter != null) {
		 Logger.debug("ShopServiceOffFragmentTab",
		 "updateAdapter is run" + items.size());
		
		 adapter.notifyDataSetChanged();
		
		 }

		 if (items.size() == 0) {
		 Logger.debug("ShopServiceOffFragmentTab",
		 "updateAdapter>>llMsgBg");
		 emptyLayout.setVisibility(View.VISIBLE);
		 listView.setVisibility(View.VISIBLE);
		 authButton.setVisibility(View.GONE);
		 emptyImage.setBackgroundResource(R.drawable.no_info_ico);
		 emptyText.setText(ResourceUtil
		 .getString(R.string.shop_main_fuwu_item_meiyouxinxi));
		
		 } else {
		 listView.setVisibility(View.VISIBLE);
		 emptyLayout.setVisibility(View.GONE);
		 }

		 listView.stopRefresh();


		 listView.stopLoadMore();

		 requesting = false;
	 }


	// Builds a fresh MerchantRequest with ShopServiceRequestCallback on each call and stores it in
	// requestHelper so that restartRequest can hide its dialog.
	public void requestData() {
        Logger.debug("ShopServiceOffFragmentTab", "getRequestData is run");
		requestHelper = new MerchantRequest(new ShopServiceRequestCallback(this));
		HashMap requestMap = new HashMap();
		requestMap.put("mid", merchantId);
		requestMap.put("combo_type", comboType);
		requestMap.put("status", "0");
		requestMap.put("lastid", lastId);
		requestHelper.setActivity(activity);
        final String userType = BusinessApplication.getInstance().getUserInfo()
				.getUserType();
		if(!"2".equals(userType)){
			reloadFlag = false;
			
		}
		requestHelper.getMyComboAsync(requestMap, reloadFlag, tabGroup);

		
	}

	// Copies one combo's JSON fields into the bean. The first ad_img entry becomes the image URL
	// that the list row shows.
	public void parseItem(SafeJsonReader json, ShopServiceItemBean item) {

		item.setId(json.getString("id"));
		item.setStatus(json.getString("status"));
		item.setName(json.getString("name"));
		item.setDetails(json.getString("details"));
		item.setOriginalPrice(json.getString("original_price"));
		item.setSellPrice(json.getString("sell_price"));
		item.setSid(json.getString("sid"));
		item.setServerName(json.getString("servername"));



        JSONArray adPathJSON = json.getJsonArray("ad_img");
        try {
            ArrayList pathList = new ArrayList();

            // With an empty array, an empty list is stored and no image URL is set.
            for (int i = 0; i < adPathJSON.length(); i++) {
                pathList.add(adPathJSON.getString(i));

            }
            item.setAdImages(pathList);
            if ((pathList != null) && (pathList.size() > 0)) {
                item.setImageUrl((String) pathList.get(0));

            }
        } catch (JSONException e) {
            // If reading an entry fails, setAdImages and the image URL are skipped, but the fields
            // below are still filled.
            e.printStackTrace();
        }
        item
                .setUpdateTime(json.getString("updatetime"));
        item
                .setSale(json.getString("sale"));
        item.setAddTime(json.getString("addtime"));
        item
                .setSupportPay(json.getString("support_pay"));
        item
                .setComboType(json.getString("combo_type"));
	}

	// Builds a new popup for the tapped item each time and keeps it in popupWindow, which
	// PasswordDialogListener dismisses after a confirmed delete.
	public void showItemMenu(final String id, final String state,
			String name, final String price, final String originalPrice,
			final String description, final String photo,
			final String sell, final String support_pay, ArrayList listPhotoPath,
			String mid, final String combo_type, final int pos) {
		popupWindow = new BottomPopupWindow(activity,
				0, anchorView);
		popupWindow.addItem(
				getResources().getString(
						R.string.shop_my_distribution_fragment_preview),
				new ViewServerDetailClickListener(this,id),
				false);
		popupWindow.addItem(
				getResources()
						.getString(
								R.string.shop_main_bottom_offpop_bianji),
				new EditServiceClickListener(this,id, sell, name,
						price, originalPrice, description, photo, support_pay,
						 listPhotoPath, mid, combo_type),
				false);
		popupWindow.addItem(getResources().getString(
				R.string.shop_main_bottom_pop_shanchu),
				new DeleteConfirmClickListener(this,id, pos),
				false);

		popupWindow.addItem(getResources().getString(
				R.string.shop_main_bottom_pop_quxiao),
				new DismissPopupClickListener(this),
				true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.show();
	}

	// Posts an action for one combo: catid is sent as "id" and selectDate as "status". The
	// MerchantRequest here is local, so restartRequest never hides its dialog. The response goes
	// to ShopDeleteResponseHandler along with the action and position.
	public void sendItemAction(String catid, String selectDate,
			final String action, final int pos) {

		MerchantRequest requestHelper = new MerchantRequest(
				new ShopDeleteResponseHandler(this,action, pos));
		HashMap requestMap = new HashMap();
		requestMap.put("mid", merchantId);
		requestMap.put("id", catid);
		requestMap.put("action", action);
		requestMap.put("combo_type", comboType);
		requestMap.put("status", selectDate);
		requestHelper.setActivity(activity);
		requestHelper.getComboFrom(requestMap,
				true);
	}

	// Shows a confirm dialog for serviceId at pos. On confirm, PasswordDialogListener sends the
	// delete.
	public void showPasswordDialog(String title, String content,
			final String serviceId, final int pos) {
		new RemindDialog(activity ,
				content,
				getResources().getString(R.string.dialog_for_password_dimiss),
				getResources()
						.getString(R.string.dialog_for_password_confin),
				new PasswordDialogListener(this, serviceId, pos))
				.show();
	}

	@Override
	public void onDestroyView() {

		// Removes the message listener and receiver added in initView, so each view lifetime
		// registers them once.
		super.onDestroyView();
		MsgCenterManager.getInstance().removeListener(this);
		activity.unregisterReceiver(refreshReceiver);
	}
    
    // Each new item is given status "0" and placed at the top. The list and adapter are created
    // here if initView has not built them yet.
    public void addItem(ShopServiceItemBean newItem) {

        if (newItem != null) {

            if (items == null) {
                items = new ArrayList();
            }

            newItem.setStatus("0");
            items.add(0, newItem);
            if (adapter == null) {
                adapter = new ServiceItemAdapter(activity, items, itemTag, "0");
            }
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }

    }

	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		if (msg instanceof MsgSystemBean) {
			MsgSystemBean systemMsg = (MsgSystemBean) msg;
			// Only these four system message types trigger a reload. It is posted to the UI thread
			// because the list and adapter are touched.
			if (systemMsg.getSystemType() == 233||systemMsg.getSystemType() == 224||systemMsg.getSystemType() == 234||systemMsg.getSystemType() == 225) {
				activity.runOnUiThread(new ClearAndReloadRunnable(this));
						
			}
			
		}
		
	}
	// Does nothing before the first list request. Otherwise it hides that request's dialog and
	// requests again with reloadFlag set to true.
	public void restartRequest(){
		if(requestHelper != null && items!=null){
			requestHelper.hideDialog();
			reloadFlag = true;
			requestData();
		}
	}
	
	// Turns the refresh broadcast into message 1 for the fragment's handler.
	class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        	if(handler!=null){
        	handler.sendEmptyMessage(1);
        	}

        }

    }
	

	
}
