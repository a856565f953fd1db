/*
 * Grid adapter that binds each ShopServicer in the list to a meal item view. It loads the item's
 * head image through the main activity's image loader, sets the item text, and sets the check
 * mark's visibility from the item.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;
import com.qualarel.didi.business.model.ShopServicer;

import java.util.List;

class ShopMealGridAdapter extends CommonListAdapter {
	final ShopMainActivity activity;

	ShopMealGridAdapter(ShopMainActivity activity,
			Context context,
			List list, int layout) {
		super(context, list, layout);
		this.activity = activity;
	}

	@Override
	public void bindView(final ViewHolder holder, Object obj) {
		// Every list element must be a ShopServicer; any other type throws ClassCastException
		// here.
		final ShopServicer item = (ShopServicer) obj;
		bindMealItem(holder, item);
	}

	public void bindMealItem(final ViewHolder holder,
			final ShopServicer item) {
		// The head image is made disabled, unfocusable and unclickable so it does not take focus
		// or consume touches, leaving taps to the grid item itself.
		holder.findView(R.id.shop_manage_choose_meal_imgview_gridview_item_head)
				.setEnabled(false);
		holder.findView(R.id.shop_manage_choose_meal_imgview_gridview_item_head)
				.setFocusable(false);
		holder.findView(R.id.shop_manage_choose_meal_imgview_gridview_item_head)
				.setClickable(false);
		// Loading goes through the activity's shared image loader, so this adapter keeps no image
		// state of its own.
		activity.imageLoader.display(item.getItemHead(),
				(ImageView) holder
						.findView(R.id.shop_manage_choose_meal_imgview_gridview_item_head));
		holder.setText(
				R.id.shop_meal_manage_choose_meal_tv_gridview_item_text,
				item.getItemText());
		// Visibility comes straight from the item, so the check mark follows whatever selection
		// state the list holds at bind time.
		holder.setVisibility(
				R.id.shop_meal_manage_choose_meal_imgview_gridview_item_check,
				item.getCheckedVisivily());
	}
}
