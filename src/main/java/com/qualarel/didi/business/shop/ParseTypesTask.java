/*
 * Turns the service-type response into two parallel lists for ShopAddServerItemTag: one TypeBean
 * per category and, at the same index, a list of TypeSecondBean entries read from that category's
 * content. It appends both to the activity's lists and then calls buildTypeViews, so it runs on
 * the UI thread, where TagResponseListener posts it.
 */
package com.qualarel.didi.business.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.qualarel.didi.business.util.SafeJsonReader;

class ParseTypesTask implements Runnable {
    final TagResponseListener outer;
    private final SafeJsonReader json;
    ParseTypesTask(TagResponseListener listener, SafeJsonReader json) {
        super();
        this.outer = listener;
        this.json = json;
    }

    @Override
    public void run() {
        JSONArray jsonArray = json.getJsonArray("data");
        List list = new ArrayList();
        List secondLevelList = new ArrayList();
        // A category whose JSON fails to read logs the exception and the loop moves on to the next
        // one.
        for (int i = 0; i < jsonArray.length(); i++) {
            TypeBean bean = new TypeBean();
            try {
                SafeJsonReader jsonList = new SafeJsonReader(jsonArray.getJSONObject(i));
                bean.setId(jsonList.getString("id"));
                bean.setText(jsonList.getString("category"));
                list.add(bean);
                JSONArray content = jsonList.getJsonArray("content");
                TypeSecondBean subItem;
                ArrayList subItems;
                subItems = new ArrayList();
                for (int j = 0; j < content.length(); j++) {
                    subItem = new TypeSecondBean();
                    SafeJsonReader subList = new SafeJsonReader(content.getJSONObject(j));
                    subItem.setId(subList.getString("id"));
                    subItem.setName(subList.getString("contentname"));
                    // Every sub-item starts with status "0".
                    subItem.setStatus("0");
                    subItems.add(subItem);
                }
                // A category's sub-list is added only after all its entries are read, so index i
                // in both lists refers to the same category.
                secondLevelList.add(subItems);
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Results are appended to whatever the activity's lists already hold; nothing here clears
        // them first.
        outer.activity.firstLevelList.addAll(list);
        outer.activity.secondLevelList.addAll(secondLevelList);
        outer.activity.buildTypeViews();
    }
}
