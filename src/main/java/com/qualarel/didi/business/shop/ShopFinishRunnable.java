/*
 * Works from a parsed response held in a SafeJsonReader: the status field decides whether anything
 * happens, and the info field supplies the toast text shown through the callback's activity.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * Description:   请求成功时发送广播并关闭页面
 */
class ShopFinishRunnable implements Runnable{
    private final SafeJsonReader jsonData;
    final ShopAddServerItemNetCallback callback;

    ShopFinishRunnable(ShopAddServerItemNetCallback netCallback, SafeJsonReader reader)
    {
    	super();
        callback = netCallback;
        jsonData = reader;
    }
    public void run()
    {
    	// Any status other than 1 does nothing here: the activity stays open and no toast appears.
    	if(jsonData.getInt("status") == 1){
            TipsToast.show(callback.activity.getApplicationContext(), jsonData.getString("info"), Toast.LENGTH_SHORT);
            // Each broadcast is an action-only intent with no extras, and all three are sent
            // before finish is called.
            Intent onShelfIntent = new Intent();
            onShelfIntent.setAction("ShopServiceOnFragmentTab_BRCOAST");
            callback.activity.sendBroadcast(onShelfIntent);                  
            Intent offShelfIntent = new Intent();
            offShelfIntent.setAction("ShopServiceOffFragmentTab_BRCOAST");
            callback.activity.sendBroadcast(offShelfIntent); 
            Intent addIntent= new Intent();
            addIntent.setAction("ShopServiceADD_BRCOAST");
            callback.activity.sendBroadcast(addIntent); 
            
            callback.activity.finish();
    	}
    }
}
