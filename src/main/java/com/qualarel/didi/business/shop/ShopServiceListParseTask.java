/*
 * Converts one page of service items from the query response into ShopServiceItemBean objects on
 * the UI thread and appends them to the fragment's itemList. While doing so it stores the last
 * item's cursor ID as the fragment's next lastId. It enables load-more only when the page holds
 * exactly 10 entries.
 */
package com.qualarel.didi.business.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopServiceListParseTask implements Runnable {

	private final JSONArray array;

	final ShopServiceQueryCallback owner;
	
	ShopServiceListParseTask(ShopServiceQueryCallback queryCallback, JSONArray array) {
		super();
		this.owner = queryCallback;
		this.array = array;
	}

	@Override
	public void run() {
		List parsedItems = new ArrayList();
		// 2.循环添加bean
		for (int i = 0; i < array.length(); i++) {
			ShopServiceItemBean item = new ShopServiceItemBean();

			try {
				SafeJsonReader jsonHelpchild = new SafeJsonReader(
						array.getJSONObject(i));
				owner.fragment.fillServiceItem(jsonHelpchild, item);
				parsedItems.add(item);

				// lastId is updated only when the final array element parses; if that element
				// throws, lastId keeps its previous value.
				if (i == array.length() - 1) {
					owner.fragment.lastId = ((ShopServiceItemBean) parsedItems
							.get(parsedItems.size() - 1)).getCursorId();
				}

				// 数据满10条,显示加载更多
				if (array.length() == 10) {
					owner.fragment.listView.setPullLoadEnable(true);
				} else {
					owner.fragment.listView.setPullLoadEnable(false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.debug("ShopCarObjectOffFragmentTab", "listIteamBean:"
				+ owner.fragment.itemList.toString());
		Logger.debug("ShopCarObjectOffFragmentTab", "array.length()"
				+ array.length());
		// Items are gathered in a separate list and appended in one step, after the debug log of
		// the old contents.
		owner.fragment.itemList.addAll(parsedItems);
	}
}
