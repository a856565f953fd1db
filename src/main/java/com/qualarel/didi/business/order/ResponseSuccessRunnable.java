/*
 * Updates the demand detail screen after a successful response. It hides respond and ignore, shows
 * the has_response text and marks the local demand with push status "2". It also stores info as
 * the alternate status, returns the demand to the caller with result code 2 and sends a demand
 * message, then lays out the buttons from the push status and info.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.msg.DemandMessenger;

class ResponseSuccessRunnable implements Runnable {
        final ResponseCallback callback;
        private final String info;

        ResponseSuccessRunnable(ResponseCallback responseCallback,String info) {
            super();
            this.callback = responseCallback;
            this.info = info;
        }

        @Override
        public void run() {
        	// Respond and ignore are hidden first, and only the first branch below shows them
        	// again.
        	callback.activity.respondButton.setVisibility(View.GONE);
        	callback.activity.ignoreButton.setVisibility(View.GONE);
            callback.activity.gotoOrderView.setText(""+callback.activity.getString(R.string.has_response));
            callback.activity.gotoOrderView.setEnabled(false);
            callback.activity.gotoOrderView.setTextColor(Color.BLACK);
            callback.activity.gotoOrderView.setVisibility(View.VISIBLE);
            //修改本地对象的pushstatus标签
            callback.activity.demand.setPushStatus("2");          
        	// A null or empty info leaves the earlier alternate status in place.
        	if(info!=null&&!"".equals(info)){
            	callback.activity.demand.setDemandStatusAlt(info);
            }
            Intent data = new Intent();           
            // Intent.putExtra accepts the bean only as a Serializable or Parcelable, so DemandBean
            // must be one of those.
            data.putExtra("demandbean", callback.activity.demand);
            callback.activity.setResult(2,data);
            //发送通知
            DemandMessenger.sendDemandMessage(callback.activity.demand,callback.activity);
            
            if("1".equals(callback.activity.demand.getPushStatus())){
            	callback.activity.respondButton.setText("响应TA");
            	callback.activity.ignoreButton.setVisibility(View.VISIBLE);
        		callback.activity.respondButton.setVisibility(View.VISIBLE);
        		callback.activity.respondButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
        		callback.activity.respondButton.setTextColor(callback.activity.getResources().getColor(R.color.white));
        	}else if("5".equals(callback.activity.demand.getPushStatus())||"6".equals(info)){
        		callback.activity.deleteButton.setVisibility(View.VISIBLE);
        		callback.activity.gotoOrderView.setText("该需求已被其它商户响应!");
    			callback.activity.gotoOrderView.setEnabled(false);
    			callback.activity.gotoOrderView.setTextColor(callback.activity.getResources().getColor(R.color.common_title_str));
    			callback.activity.gotoOrderView.setVisibility(View.VISIBLE);
        	}else{
        		callback.activity.respondButton.setText("联系TA");
        		callback.activity.respondButton.setVisibility(View.VISIBLE);
        		callback.activity.respondButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
        		callback.activity.respondButton.setTextColor(callback.activity.getResources().getColor(R.color.common_title_str));
        	}  
        }
    }
