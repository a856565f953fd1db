package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * Response listener for the change screen; every view update it makes is posted through
 * runOnUiThread.
 */
class PersonMyChangeCallback implements ResponseListener
{
	final PersonMyChange activity;
	private final boolean isRefresh;
	PersonMyChangeCallback(PersonMyChange activity,boolean isRefresh)
	{
		this.activity = activity;
		this.isRefresh = isRefresh;
	}
	@Override
	public void onResult(final ResponseListener.Response response)
	{
		try
		{
			Logger.debug("PersonMyChange","json="+response.getData());
			SafeJsonReader readerAll = new SafeJsonReader(new JSONObject(
					response.getData()));
			JSONObject data = readerAll.getJsonObject("data");
			SafeJsonReader reader = new SafeJsonReader(data);
			// The balance and needKnow fields are filled before the code is checked, so they change
			// even on an error response.
			activity.balance = reader.getString("balance");
			activity.needKnow = reader.getString("needknow");
			final String info = readerAll.getString("info");
			Logger.debug("PersonMyChange","Type="+response.getCode());
			switch(response.getCode())
			{
				case OK:
					activity.runOnUiThread(new PersonMyChangeUpdater(this,readerAll));
					break;
				// RECONNECT stops the current loader and reissues the request with the same
				// isRefresh flag.
				case RECONNECT:
					activity.dataLoader.release();
					activity.loadData(isRefresh);
					return;
				default:
					activity.runOnUiThread(new ShowInfoRunnable(this,info));
					break;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Also runs after a JSON parse failure, so the adapter is refreshed for every parsed or
		// failed result except a reconnect.
		activity.runOnUiThread(new RefreshRunnable(this));
	}
}
