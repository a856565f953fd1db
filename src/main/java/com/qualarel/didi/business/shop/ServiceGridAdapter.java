/*
 * Binds each ShopServicer in the list to one cell of the service-choice grid. The untyped bindView
 * from CommonListAdapter casts the item and hands it to the typed overload, which fills the cell.
 * The owning ServiceSelectionFragment is kept only for its configManager, which loads the head
 * image.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.model.ShopServicer;

import java.util.List;

class ServiceGridAdapter extends CommonListAdapter {

    final ServiceSelectionFragment owner;

    ServiceGridAdapter(ServiceSelectionFragment owner, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.owner = owner;
    }

    @Override
    public void bindView(ViewHolder viewHolder, Object obj) {
        // Every list item must be a ShopServicer; any other object throws ClassCastException here.
        this.bindView(viewHolder, (ShopServicer) obj);
    }

    public void bindView(ViewHolder viewHolder, ShopServicer servicer) {

        owner.configManager.display(servicer.getItemHead(), (ImageView) viewHolder.findView(R.id.shop_manage_choose_meal_imgview_gridview_item_head));
        viewHolder.setText(R.id.shop_meal_manage_choose_meal_tv_gridview_item_text, servicer.getItemText());
        // The check mark's visibility is read from the item itself, so a change in selection only
        // shows once the item is updated and the cell is bound again.
        viewHolder.setVisibility(R.id.shop_meal_manage_choose_meal_imgview_gridview_item_check, servicer.getCheckedVisivily());
    }
}
