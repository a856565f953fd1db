/*
 * Click handler that deletes the tapped row's entry from the activity's date list and then
 * refreshes the list.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.debug.Logger;

class DateRemoveListener implements View.OnClickListener {

    private final ViewHolder holder;
    final DateChooseAdapter adapter;

    DateRemoveListener(DateChooseAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Logger.info("ShopDateChooseActivity", "beans.size() is :" + adapter.activity.dateList.size());
        // remove(int) drops the element at the row's position and moves the later entries up by
        // one, which is why the adapter is notified next.
        adapter.activity.dateList.remove(holder.getPosition());
        adapter.activity.adapter.notifyDataSetChanged();
        // The add button is enabled again only when the static dateType is 101.
        if (ShopDateChooseActivity.dateType == 101) {
            adapter.activity.addButton.setEnabled(true);
        }
    }
}
