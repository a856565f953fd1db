/*
 * Runs on the UI thread for each successful page of service items. It shows the formatted total,
 * turns each JSON object into a ShopServiceItemBean through the fragment's fillBean and appends
 * the beans to the fragment's items. It also updates the paging state, meaning the last id and
 * whether more can be loaded. The adapter is refreshed afterwards by AdapterUpdateRunnable, which
 * the loader posts after this one.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ShopCarObjectListUpdater implements Runnable {
    private final JSONArray array;
    final ShopCarObjectLoader loader;

    ShopCarObjectListUpdater(ShopCarObjectLoader loader, JSONArray array) {
        this.loader = loader;
        this.array = array;
    }

    @Override
    public void run() {
        List<ShopServiceItemBean> tempList = new ArrayList<ShopServiceItemBean>();
        // The total string set by the loader is substituted into the localized format text.
        loader.fragment.totalText.setText(String.format(loader.fragment.getResources()
                .getString(R.string.shop_main_carobject_yingli),loader. fragment.total));
        List<ShopServiceItemBean> listData;
        listData = new ArrayList<ShopServiceItemBean>();
        for (int i = 0; i < array.length(); i++) {
            ShopServiceItemBean bean = new ShopServiceItemBean();
            // An entry that throws JSONException is logged and skipped, and the remaining entries
            // are still added.
            try {
                final SafeJsonReader object =
                        new SafeJsonReader(array.getJSONObject(i));
               loader.fragment.fillBean(object,bean);
                listData.add(bean);// 将增加的数据赋予新的数据集合
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Logger.debug(
                "ShopCarObjectOnFragmentTab",
                "array.length()" + array.length());
        // A page of exactly 10 entries is taken to mean more may follow. For example, a page of 7
        // turns off pull-to-load, while a page of 10 leaves it on.
        if (array.length() != 10) {
            loader.fragment.listView.setPullLoadEnable(false);
        }

        // The last bean's id becomes the cursor for the next page; an empty page leaves the
        // previous lastId unchanged.
        if (!listData.isEmpty()) {
            loader.fragment.lastId = (listData.get(listData.size() - 1).getId());
        }
        tempList.addAll(listData);
        loader.fragment.items.addAll(tempList);
    }
}
