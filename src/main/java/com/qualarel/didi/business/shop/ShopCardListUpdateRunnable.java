/*
 * Runs on the UI thread with one page of package JSON. It updates the profit label from
 * fragment.total, turns each element into a ShopServiceItemBean and appends the beans to
 * fragment.items. The adapter is not notified here; ShopCardUpdateRunnable, queued after this one,
 * does that through initialize().
 */
package com.qualarel.didi.business.shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopCardListUpdateRunnable
	implements Runnable
{

	final ShopCardDataCallback callback;
	private final JSONArray items;

	@Override
	public void run()
	{
		new ArrayList();
		callback.fragment.profitText.setText((new StringBuilder()).append("\u901A\u8FC7\u670D\u52A1\u5957\u9910\u5DF2\u83B7\u5229\uFFE5").append(callback.fragment.total).toString());
		List list = new ArrayList();
		int i = 0;
		do
		{
			// Stops once every element has been read, so an empty array adds nothing.
			if (i >= items.length())
				break;
			ShopServiceItemBean item = new ShopServiceItemBean();
			try
			{
				SafeJsonReader reader = new SafeJsonReader(items.getJSONObject(i));
				callback.fragment.fillServiceItem(reader, item);
				list.add(item);
			}
			catch (JSONException e)
			{
				// An element that is not a JSON object is skipped, and the remaining elements are
				// still read.
				e.printStackTrace();
			}
			i++;
		} while (true);
		Logger.debug("ShopCardOnFragmentTab", (new StringBuilder()).append("array.length()").append(items.length()).toString());
		// a page holds 10 items; a shorter page means there is nothing more to load
		if (items.length() != 10)
			callback.fragment.listView.setPullLoadEnable(false);
		// lastId stays unchanged when the page produced no beans.
		if (!list.isEmpty())
			callback.fragment.lastId = ((ShopServiceItemBean)list.get(list.size() - 1)).getComboType();
		// fragment.items is read when the runnable runs, so after a refresh the rows go into the
		// new list.
		callback.fragment.items.addAll(list);
	}

	ShopCardListUpdateRunnable(ShopCardDataCallback callback, JSONArray array)
	{
		this.callback = callback;
		items = array;
	}
}
