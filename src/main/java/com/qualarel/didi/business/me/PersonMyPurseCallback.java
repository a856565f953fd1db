/*
 * Handles the purse-summary response. On OK, the "data" object is passed as a Message to the
 * activity's handler, which fills the amounts and labels. RECONNECT releases the loader and calls
 * loadBalance again for the same user. Any other code toasts the "info" text.
 */
package com.qualarel.didi.business.me;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class PersonMyPurseCallback implements ResponseListener
{
	final PersonMyPurse activity;
	private final String userId;
	PersonMyPurseCallback(PersonMyPurse activity,String userId)
	{
		this.activity = activity;
		this.userId = userId;
	}
	@Override
	public void onResult(ResponseListener.Response response)
	{
		Logger.debug("PersonMyPurse","receiveInfo"+response.getData());
		try
		{
			SafeJsonReader reader = new SafeJsonReader(new JSONObject(
					response.getData()));
			String info = reader.getString("info");
			// No adapter refresh follows any branch here. A JSON parse failure is only printed,
			// and the screen stays as it was.
			switch(response.getCode())
			{
				case OK:
					Message msg = new Message();
					msg.obj = reader.getJsonObject("data");
					activity.handler.sendMessage(msg);
					break;
				case RECONNECT:
					activity.dataLoader.release();
					activity.loadBalance(userId);
					break;
				default:
					Logger.debug("PersonMyPurse","获取数据失败info="+info);
					activity.runOnUiThread(new ShowPurseInfoRunnable(this,info));
					break;
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
