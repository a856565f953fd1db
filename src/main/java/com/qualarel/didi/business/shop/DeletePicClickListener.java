/*
 * Removes the picture now shown in ShopAddServerPicActivity's pager from both pageViews and
 * picPaths, then picks the page to show next.
 */
package com.qualarel.didi.business.shop;

import android.os.Message;
import android.view.View;

class DeletePicClickListener implements android.view.View.OnClickListener {
    final ShopAddServerPicActivity activity;
    DeletePicClickListener(ShopAddServerPicActivity shopAddServerPicActivity) {
        super();
        this.activity = shopAddServerPicActivity;
    }

    @Override
    public void onClick(View view) {
        activity.pageViews.remove(activity.position);
        activity.picPaths.remove(activity.position);
        // The first delete keeps the index, which now points at the following picture; later
        // deletes step back one, stopping at 0. For example, deleting at index 2 twice shows index
        // 2 and then 1.
        if (activity.isFirstDel) {
            activity.isFirstDel = false;
        } else if (activity.position == 0) {
            activity.position = 0;
        } else {
            activity.position = activity.position - 1;
        }
        activity.picAdapter.notifyDataSetChanged();
        activity.viewPager.setCurrentItem(activity.position);
        
        // With no pictures left the screen returns its result; otherwise the handler is sent the
        // new index to update the page counter.
        if(activity.picPaths.size()==0){
        	activity.returnResult();
        }else {
        
        Message message = new Message();
        message.arg1 = activity.position;
        activity.handler.sendMessage(message);
        }
    }
}
