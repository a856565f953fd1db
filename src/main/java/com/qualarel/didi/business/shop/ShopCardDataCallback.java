/*
 * Handles the response to the card fragment's package-list request. On failure or timeout it shows
 * a fixed toast. On success it reads data.total and the data.data array and queues a
 * ShopCardListUpdateRunnable on the UI thread. After every response, including one whose body
 * fails to parse, it queues ShopCardUpdateRunnable so that initialize() stops the list animations
 * and clears the loading flag.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopCardDataCallback
	implements ResponseListener
{

	final ShopCardFragment fragment;

	@Override
	public void onResult(ResponseListener.Response response)
	{
		try
		{
			SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));
			reader.getString("info");
			switch (response.getCode())
			{
			case FAILED:
				TipsToast.makeText(fragment.mainActivity, "\u83B7\u53D6\u6570\u636E\u5931\u8D25", Toast.LENGTH_SHORT).show();
				break;
			case TIMEOUT:
				TipsToast.makeText(fragment.mainActivity, "\u7F51\u7EDC\u8FDE\u63A5\u8D85\u65F6\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
				break;
			case OK:
				JSONObject dataObject = reader.getJsonObject("data");
				JSONArray dataArray = dataObject.getJSONArray("data");
				// A missing total becomes "0", and a total that arrives as the text "null" is also
				// replaced with "0", so the profit label never shows "null".
				fragment.total = dataObject.optString("total", "0");
				if (fragment.total == null || "null".equals(fragment.total))
					fragment.total = "0";
				fragment.mainActivity.runOnUiThread(new ShopCardListUpdateRunnable(this, dataArray));
				break;
			default:
				break;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Posted after the list runnable, and runOnUiThread keeps that order, so initialize()
		// notifies the adapter only once the new rows are in items.
		fragment.mainActivity.runOnUiThread(new ShopCardUpdateRunnable(this));
	}

	ShopCardDataCallback(ShopCardFragment fragment)
	{
		this.fragment = fragment;
	}
}
