/*
 * Handles the response to the add-item screen's help request: it parses the response data as JSON,
 * reads its info field, and on a FAILED code posts a LoadFailureRunnable to the UI thread.
 */
package com.qualarel.didi.business.shop;

import org.json.JSONObject;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ServerHelpResponseListener implements ResponseListener{
    final ShopAddServerItemActivity activity;

    ServerHelpResponseListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
    	super();
        activity = shopAddServerItemActivity;
    }
    

	@Override
	public void onResult(Response response) {
		
		String info;
		org.json.JSONObject jsonHelp;
        try
        {
            jsonHelp = new JSONObject(response.getData());
            info = (new SafeJsonReader(jsonHelp)).getString("info");
            Logger.debug("ShopAddServerItemActivity", "jsonHelp:" + response.getData());
            // Only FAILED is acted on; every other code falls to the empty default. Parsing errors
            // are printed and otherwise ignored.
            switch(response.getCode())
            {
            default:
                break;

            case FAILED:  
            	activity.runOnUiThread(new LoadFailureRunnable(this, info));                       
                break;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
	}

}
