package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * Validates the add-item form when save is tapped and, if every check passes, shows a loading
 * dialog and starts uploading the chosen pictures. The checks run in a fixed order and stop at the
 * first failure, each with its own tip toast: title, original price, sell price, description, tag,
 * pictures, then the agreement flag set by AgreeCheckListener.
 */
class SaveClickListener implements android.view.View.OnClickListener  {

	  final ShopAddServerItemActivity activity;
	  
	  
	  SaveClickListener(ShopAddServerItemActivity shopAddServerItemActivity)
	    {
	    	super();
	        activity = shopAddServerItemActivity;
	    }

	@Override
	public void onClick(View v) {
		   // The field values are copied into the activity before checking, so the activity holds
		   // the last entered values even when validation fails.
		   activity.comboName = activity.titleEdit.getText().toString();
           activity.originalPrice = activity.oldPriceEdit.getText().toString();
           activity.sellPrice = activity.priceEdit.getText().toString();
           activity.details = activity.descriptionEdit.getText().toString();
           
           if(activity.comboName == null || "".equals(activity.comboName)){//标题不能为空
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurubiaoti), Toast.LENGTH_SHORT);
           }else if(activity.originalPrice == null || "".equals(activity.originalPrice)){//原价不能为空
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shuruyuanjia), Toast.LENGTH_SHORT);
           }else if(activity.isZeroPrice(activity.originalPrice)){//原价不能为0.00
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurugeshi), Toast.LENGTH_SHORT);
           }else if(activity.sellPrice == null || "".equals(activity.sellPrice)){//现价不能为空
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shuruxianjia), Toast.LENGTH_SHORT);
           }else if(activity.isZeroPrice(activity.sellPrice)){//现价不能为0.00
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurugeshi), Toast.LENGTH_SHORT);
           }else if(Float.parseFloat(activity.sellPrice) < 0 || Float.parseFloat(activity.sellPrice) == 0){//现价必须大于0
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_jiagebuling), Toast.LENGTH_SHORT);
           }else if(Float.parseFloat(activity.originalPrice) < Float.parseFloat(activity.sellPrice) || (Float.parseFloat(activity.originalPrice) == Float.parseFloat(activity.sellPrice))){//原价大于现价
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurudaxianjia), Toast.LENGTH_SHORT);
           }else if(activity.details == null || "".equals(activity.details)){//商品描述不能为空
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurumiaoshu), Toast.LENGTH_SHORT);
           }else if(activity.tagId == null || "".equals(activity.tagId)){//标签为空
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurubiaoqian), Toast.LENGTH_SHORT);
           }else if(activity.picPaths.size() == 0){//图片为空
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_shurutupian), Toast.LENGTH_SHORT);
           }else if(!activity.enabledFlag){//未选择已阅读并同意
        	   TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_main_comboaddupactivity_argree), Toast.LENGTH_SHORT);
           }else{
			 // A new LoadingDialog is created on each successful tap, and the failure, timeout and
			 // disconnect counters are reset to zero before the upload starts.
			 activity.loadingDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.shop_add_server_item_net_hint));
			 activity.loadingDialog.show();
			 activity.failureCount = 0;
			 activity.timeoutCount = 0;
			 activity.disconnectCount = 0;
			 Logger.debug("ShopAddServerItemActivity", "buttonNum" + activity.pendingCount) ;                    
			 // pendingCount acts as a guard: only when it is 0 is it raised to 1 and
			 // loadImagePaths called. A second tap while it is nonzero shows the dialog again but
			 // starts no second upload.
			 if(activity.pendingCount == 0){
				activity.pendingCount = activity.pendingCount + 1;
				Logger.debug("ShopAddServerItemActivity", "buttonNum+picList" + activity.pendingCount);
				activity.loadImagePaths(activity.picPaths);
			}
        } 
	}

}
