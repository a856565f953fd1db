package com.qualarel.didi.business.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * Builds the two-level type lists from "data". Each category adds one TypeBean and, at the same
 * position, one list of TypeSecondBean for its "content" entries.
 */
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
        List list1 = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            TypeBean bean = new TypeBean();
            try {
                SafeJsonReader jsonList = new SafeJsonReader(jsonArray.getJSONObject(i));
                bean.setId(jsonList.getString("id"));
                bean.setText(jsonList.getString("category"));
                list.add(bean);
                JSONArray content = jsonList.getJsonArray("content");
                TypeSecondBean typesecondbean;
                ArrayList arraylist1;
                arraylist1 = new ArrayList();
                for (int j = 0; j < content.length(); j++) {
                    typesecondbean = new TypeSecondBean();
                    SafeJsonReader subList = new SafeJsonReader(content.getJSONObject(j));
                    typesecondbean.setId(subList.getString("id"));
                    typesecondbean.setName(subList.getString("contentname"));
                    // Every sub-item starts unselected, with status "0".
                    typesecondbean.setStatus("0");
                    arraylist1.add(typesecondbean);
                }
                list1.add(arraylist1);
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Results are appended to the activity's lists, not swapped in, and then the type views
        // are rebuilt from those lists.
        outer.activity.firstLevelList.addAll(list);
        outer.activity.secondLevelList.addAll(list1);
        outer.activity.buildTypeViews();
    }
}
