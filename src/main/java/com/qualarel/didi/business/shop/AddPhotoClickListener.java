/*
 * Guards adding a photo on the detail-photo screen: below the eight-image limit it opens the photo
 * menu, otherwise it shows a short tip toast.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

class AddPhotoClickListener implements android.view.View.OnClickListener {
    final ShopAddServerItemDetailPhoActivity activity;

    AddPhotoClickListener(ShopAddServerItemDetailPhoActivity shopAddServerItemDetailPhoActivity)
    {
    	super();
        activity = shopAddServerItemDetailPhoActivity;
    }

	@Override
	public void onClick(View v) {
        // With imageCount at 7 the menu opens; at 8 it does not until DeleteClickListener lowers
        // the count.
        if(activity.imageCount  < 8)
        {
            activity.showPhotoMenu();
        } else
        {
            TipsToast.show(activity.getApplicationContext(), "\u53EA\u80FD\u4E0A\u4F208\u5F20\u56FE\u7247", Toast.LENGTH_SHORT);
        }
		
	}

}
