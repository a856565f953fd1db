/*
 * Adapter that writes each ShopDate's start and end time into two text views and wires the row's
 * remove icon to a DateRemoveListener.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.model.ShopDate;

import java.util.List;

class DateChooseAdapter extends CommonListAdapter {
    final ShopDateChooseActivity activity;

    DateChooseAdapter(ShopDateChooseActivity activity, Context context, List list, int resourceId) {
        super(context, list, resourceId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        // Every list item must be a ShopDate, or this cast throws.
        bindDate(holder, (ShopDate) obj);
    }

    public void bindDate(ViewHolder holder,ShopDate date) {
        holder.setText(R.id.shop_goods_manage_hits_shelves_listview_item_goods_type, date.getStartTime());
        holder.setText(R.id.shop_goods_manage_hits_shelves_listview_item_had_hits_shelves, date.getEndTime());
        // Each bind creates a new listener that keeps the holder, so the row position is read when
        // the icon is tapped rather than when the row is bound.
        holder.setOnClickListener(R.id.shop_goods_manage_hits_shelves_listview_item_imgview_remove, new DateRemoveListener(this,holder));
    }

}
