package com.qualarel.didi.business.me;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class PersonMyMtCallback implements ResponseListener
{
	final PersonMyMt activity;
	private final boolean isRefresh;
	private final boolean isShowMt;
	PersonMyMtCallback(PersonMyMt activity,boolean isRefresh,boolean isShowMt)
	{
		this.activity = activity;
		this.isRefresh = isRefresh;
		this.isShowMt = isShowMt;
	}
	@Override
	public void onResult(final ResponseListener.Response response)
	{
		try
		{
			Logger.debug("PersonMyMt","json="+response.getData());
			SafeJsonReader data = new SafeJsonReader(new JSONObject(response.getData()));
			// Unlike the change screen, info comes from the response object rather than the JSON
			// body.
			final String info = response.getInfo();
			Logger.debug("PersonMyMt","Type"+response.getCode());

			switch(response.getCode())
			{
				case OK:
					activity.runOnUiThread(new PersonMyMtUpdater(this,data));
					break;
				case RECONNECT:
					// RECONNECT stops the loader and repeats the request with the same isRefresh
					// and isShowMt flags.
					activity.dataLoader.release();
					activity.loadData(isRefresh, isShowMt);
					return;
				default:
					activity.runOnUiThread(new ShowMtInfoRunnable(this,info));
					break;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// Also runs after a JSON parse failure, so the adapter is refreshed for every result except a reconnect retry.
		activity.runOnUiThread(new PersonMyMtRefreshRunnable(this));
	}
}
