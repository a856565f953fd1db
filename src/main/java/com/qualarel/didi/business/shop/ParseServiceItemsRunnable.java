/*
 * Merges one page of service items from a list reply into the fragment's list, on the UI thread. A
 * lastId of "0" marks a first page, so the old items are cleared first. Each JSON object is filled
 * into a ShopServiceItemBean, and the whole page is appended in one step after lastId and the
 * load-more switch are updated.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ParseServiceItemsRunnable implements Runnable {
	
	final ServiceListCallback owner;
	private final JSONArray items;

	ParseServiceItemsRunnable(final ServiceListCallback owner, final JSONArray items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		// ResetListRunnable and onRefresh set lastId to "0", so a refresh replaces the list
		// instead of appending to it.
		if ("0".equals(owner.fragment.lastId)) {
			owner.fragment.items.clear();
			owner.fragment.adapter.notifyDataSetChanged();
		}
		ShopServiceItemBean itemBean;
		List<ShopServiceItemBean> itemls = new ArrayList<ShopServiceItemBean>();
		owner.fragment.tabLayout.setVisibility(View.VISIBLE);
		if ("2".equals(BusinessApplication.getInstance().getUserInfo().getAuth())) {
			owner.fragment.profitText.setVisibility(View.VISIBLE);
		}
		if(owner.fragment.isAdded()){
			String profit = String.format(owner.fragment.getResources().getString(R.string.shop_main_auth_fuwu_itemhuoli),
							owner.fragment.sortOrder);
			owner.fragment.profitText.setText(profit);
		}	
		for (int i = 0; i < items.length(); i++) {
			itemBean = new ShopServiceItemBean();
			try {
				SafeJsonReader jsonReader = new SafeJsonReader(
						items.getJSONObject(i));
				owner.fragment.fillItemFromJson(jsonReader, itemBean);
				itemls.add(itemBean);
				
				// lastId becomes the id of the last bean parsed, for example the tenth bean for a
				// 10-item page. If that final object fails to parse, lastId keeps its old value.
				if (i == items.length() - 1) {
					owner.fragment.lastId = itemls.get(itemls.size() - 1).getId();
				}
				// Exactly 10 items, a full page, enables load-more, and fewer items disable it.
				if(items.length() == 10){
					owner.fragment.listView.setPullLoadEnable(true);
				}else{
					owner.fragment.listView.setPullLoadEnable(false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		AppLog.debug("ShopServiceOnFragmentTab", "array.length()" + items.length());
		owner.fragment.items.addAll(itemls);
		owner.fragment.adapter.notifyDataSetChanged();
	}

}
