/*
 * Applies one page of distribution-list data to the fragment on the UI thread. A lastId of "0"
 * marks a first page, so the old list is cleared first. The total count is formatted into
 * profitText, each element of the data array is bound into a ShopServiceItemBean, and the page
 * length decides whether pull-to-load stays enabled. lastId then moves to the last new item's id,
 * so a following page is appended instead of clearing the list.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ShopListUpdateRunnable implements Runnable {
    final ShopListResponseHandler outer;
    private final SafeJsonReader jsonResult;

    ShopListUpdateRunnable(ShopListResponseHandler outer, SafeJsonReader jsonResult) {
        this.outer = outer;
        this.jsonResult = jsonResult;
    }

    @Override
    public void run() {
        if (outer.fragment.activity != null) {
            JSONArray jarray;
            if ("0".equals(outer.fragment.lastId)) {
                outer.fragment.dataList.clear();
                outer.fragment.adapter.notifyDataSetChanged();
            }
            outer.fragment.tabLayout.setVisibility(View.VISIBLE);
            jarray = jsonResult.getJsonArray("data");
            outer.fragment.statusFilter = jsonResult.getString("total");
            // total may be missing, the literal text null, or empty; each case falls back to "0",
            // so the formatted text shows 0 instead.
            if (outer.fragment.statusFilter == null || "null".equals(outer.fragment.statusFilter) || "".equals(outer.fragment.statusFilter)) {
                outer.fragment.statusFilter = "0";
            }
            // profitText is made visible only for user type "2". Its text is still set for other
            // types, but its visibility is left unchanged.
            if ("2".equals(BusinessApplication.getInstance().getUserInfo().getUserType())) {
                outer.fragment.profitText.setVisibility(View.VISIBLE);
            }
            new ArrayList();
            outer.fragment.profitText.setText(String.format(outer.fragment.activity.getResources().getString(R.string.shop_main_mydistribution_toast), new Object[]{outer.fragment.statusFilter}));
            List<ShopServiceItemBean> itemBeans = new ArrayList();
            for (int i = 0; i < jarray.length(); i++) {
                ShopServiceItemBean item = new ShopServiceItemBean();
                try {
                    // An element that is not a JSON object, or that bindItem rejects, is logged
                    // and skipped, so itemBeans can be shorter than jarray.
                    outer.fragment.bindItem(new SafeJsonReader(jarray.getJSONObject(i)), item);
                    itemBeans.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A full page of 10 items means more may follow.
            if (jarray.length() == 10) {
                // This counts raw array elements, not parsed beans, so a page of 10 with one bad
                // element still enables loading more.
                outer.fragment.listView.setPullLoadEnable(true);
            } else {
                outer.fragment.listView.setPullLoadEnable(false);
            }
            // On an empty page neither lastId nor the list changes. A page of 10 sets lastId to
            // the tenth item's id and appends all ten.
            if (itemBeans.size() >= 1) {
                outer.fragment.lastId = itemBeans.get(itemBeans.size() - 1).getId();
                outer.fragment.dataList.addAll(itemBeans);
                outer.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
