/*
 * Handles taps on the add-item photo grid. A cell whose display path equals the marker string
 * "ShopAddServerItemActivity" opens the photo menu; any other cell opens the picture viewer.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.debug.Logger;

class PicItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final ShopAddServerItemActivity activity;

	PicItemClickListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
    	super();
        activity = shopAddServerItemActivity;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        if ("ShopAddServerItemActivity".equals(activity.displayPaths.get(position)))//选择相片
        {
        	activity.showPhotoMenu();
        } else  //查看图片
        {
            // The viewer gets the whole picPaths list, the tapped position and isFirstPic, and its
            // result comes back under request code 1002.
            Intent intentLookPic = new Intent(activity, ShopAddServerPicActivity.class);
            intentLookPic.putStringArrayListExtra("lookPic", activity.picPaths);
            intentLookPic.putExtra("lookPositionPic", position);
            Logger.debug("ShopAddServerItemActivity", "picIntent+isF" + activity.isFirstPic);
            intentLookPic.putExtra("lookfirst", activity.isFirstPic);
            activity.startActivityForResult(intentLookPic, 1002);          
        }
	}

}
