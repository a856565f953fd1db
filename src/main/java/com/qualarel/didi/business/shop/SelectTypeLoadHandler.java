/*
 * Receives DataLoadThread's result on the handler's thread. On success it builds the brand/model
 * adapter, fills the letter index bar and attaches the adapter to the expandable list.
 */
package com.qualarel.didi.business.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qualarel.didi.business.R;

class SelectTypeLoadHandler extends Handler {
    final ShopCarObjectSelectType activity;

    SelectTypeLoadHandler(ShopCarObjectSelectType activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 means loadData completed. Any other value, such as the 0 sent after an
        // exception, skips the list setup.
        if (msg.what == 1) {
            // BrandAdapter is an inner class, so it is created through the activity instance, with
            // the static brandList and the activity's modelGroups.
            activity.adapter =activity. new BrandAdapter(
                    activity, ShopCarObjectSelectType.brandList, activity.modelGroups);
            activity.adapter.notifyDataSetChanged();
            activity.setIndexBar(activity.indexLayout, activity.brandNames);
            activity.indexLayout.setVisibility(View.VISIBLE);
            activity.adapter.setCheckedStates(activity.letterPositions);
            if (activity.expandableListView != null && activity.adapter != null) {
                activity.expandableListView.setAdapter(activity.adapter);
                activity.expandableListView.setGroupIndicator(null);
            }
            // A restored buxianFlag of "2" shows that option's icon as selected.
            if ("2".equals(activity.buxianFlag)) {
                activity.buxianCheck
                        .setImageResource(R.drawable.sel_ico_carobject);
            }
            activity.buxianLayout.setVisibility(View.VISIBLE);
        }
        // The loading dialog is dismissed for every message, including a failure message.
        activity.loadingDialog.dismiss();
    }
}
