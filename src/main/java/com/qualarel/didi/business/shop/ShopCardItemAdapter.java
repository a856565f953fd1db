/*
 * Adapts a list of ShopServiceItemBean objects to rows of the shop_card_listitem layout. Inflated
 * rows are reused through a ViewHolder kept in each view's tag. Each row shows an asynchronously
 * loaded photo, the name, the sale price, a struck-through original price and the sold count. When
 * the list type is "0", the name and sale price are grayed, and a state label appears for states
 * 2, 3 and 0.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;

import java.util.List;

public class ShopCardItemAdapter extends BaseAdapter {

	/**
	 * This is a raw list; getView casts every element to ShopServiceItemBean, so elements of
	 * another type throw ClassCastException.
	 */
	private List items;

	private Context context;

	private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	/**
	 * Only "0" changes how rows look; any other value, including null, skips the graying and the
	 * state-label logic.
	 */
	private String listType;

	public ShopCardItemAdapter(Context context, List items, String type) {
		this.context = context;
		this.items = items;
		this.listType = type;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers must read
		// items from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its child views are looked up and cached in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_card_listitem, null);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.shop_card_list_pho);
			holder.name = (TextView) convertView
					.findViewById(R.id.shop_card_list_name);
			holder.salePrice = (TextView) convertView
					.findViewById(R.id.shop_card_list_salseprice);
			holder.price = (TextView) convertView
					.findViewById(R.id.shop_card_list_price);
			holder.saleNum = (TextView) convertView
					.findViewById(R.id.shop_card_list_salenum);
			holder.state = (TextView) convertView
					.findViewById(R.id.shop_card_list_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Logger.debug(
				"ShopCardItemAdapter",
				((ShopServiceItemBean) items.get(position)).getPhoto() + ">>");
		// The placeholder is set before the async load, so a recycled row does not keep the
		// previous item's photo until the loader sets the new one.
		holder.photo.setImageResource(R.drawable.noimg);
		imageLoader.display(
				((ShopServiceItemBean) items.get(position)).getPhoto(),
				holder.photo);
		if ("0".equals(listType)) {
			holder.salePrice.setTextColor(Color.GRAY);
			holder.name.setTextColor(Color.GRAY);
			// The label is hidden first, so a recycled row shows no stale label when its state is
			// none of 2, 3 or 0.
			holder.state.setVisibility(View.GONE);

			if ("2".equals(((ShopServiceItemBean) items.get(position))
					.getState())) {
				holder.state.setText("审核中");
				holder.state.setVisibility(View.VISIBLE);
			}
			if ("3".equals(((ShopServiceItemBean) items.get(position))
					.getState())) {
				holder.state.setText("审核失败");
				holder.state.setVisibility(View.VISIBLE);
			}
			if ("0".equals(((ShopServiceItemBean) items.get(position))
					.getState())) {
				holder.state.setText("已下架");
				holder.state.setVisibility(View.VISIBLE);
			}
		}

		holder.name.setText(((ShopServiceItemBean) items.get(position))
				.getName());
		holder.salePrice.setText("￥"
				+ ((ShopServiceItemBean) items.get(position)).getSalePrice());
		holder.price.setText("￥"
				+ ((ShopServiceItemBean) items.get(position)).getPrice());
		// Strikes through the original price, keeping the paint's other flags.
		holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.saleNum.setText("已售"
				+ ((ShopServiceItemBean) items.get(position)).getSaleNum()
				+ "份");
		return convertView;
	}

	public class ViewHolder {
		ImageView photo;
		TextView name;
		TextView price;
		TextView salePrice;
		TextView saleNum;
		TextView state;
	}
}
