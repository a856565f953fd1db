/*
 * Binds ShopServiceItemBean entries to rows of the combo list and reuses rows through a ViewHolder
 * kept in each view's tag. The list is held by reference, so entries the owner adds or clears
 * appear once notifyDataSetChanged is called. Each row gets a placeholder and then an async image,
 * the name, the details, both prices with the original struck through, a formatted sale count and
 * a top badge.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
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
import com.qualarel.didi.business.util.NumberFormatter;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {
	/**
	 * A raw list whose elements are cast to ShopServiceItemBean in getView. Any other element type
	 * fails there with ClassCastException.
	 */
	private List items;
	private Context context;
	private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	private int listType;
    private String topFlag;

	/**
	 * top is a switch for the whole list: "0" hides every badge, and ShopServiceOffFragment2
	 * passes "0".
	 */
	public ServiceItemAdapter(Context basecontext, List serviceItems,
			int fraType,String top) {
		context = basecontext;
		items = serviceItems;
		listType = fraType;
		topFlag=top;
	}

	@Override
	public int getCount() {

		return items.size();

	}

	/**
	 * Returns null rather than a bean; rows read the list by position instead.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when no recycled view is offered. Its child views are looked
		// up once and cached in the tag.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_server_listview_comboitem, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_pho);
			holder.name = (TextView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_name);
			holder.describe = (TextView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_describe);
			holder.salePrice = (TextView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_salseprice);
			holder.price = (TextView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_price);
			holder.saleNum = (TextView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_salenum);
			holder.state = (TextView) convertView
			        .findViewById(R.id.shop_server_add_state);
			holder.topBadge = (ImageView) convertView
					.findViewById(R.id.shop_server_listview_comboitem_top);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// The placeholder is set first so that a recycled row does not keep the previous item's
		// picture while the new one loads.
		holder.image.setImageResource(R.drawable.noimg_one);
		imageLoader.display(((ShopServiceItemBean) items.get(position)).getImageUrl(),
				holder.image);
		Logger.debug("ShopServiceItemAdapter","top:"+topFlag);
		// Only the first row can show the badge, and only if its own top flag is "1". An adapter
		// topFlag of "0" then overrides this.
		if (("1".equals(((ShopServiceItemBean) items.get(position)).getTopFlag() ))&&(position==0)) {
			holder.topBadge.setVisibility(View.VISIBLE);
			holder.topBadge.setImageResource(R.drawable.zd);
		} else {
			holder.topBadge.setVisibility(View.GONE);
		}
		if("0".equals(topFlag)){
			holder.topBadge.setVisibility(View.GONE);
		}
		
		
		holder.name.setText(((ShopServiceItemBean) items.get(position))
				.getName());
		holder.describe.setText(((ShopServiceItemBean) items.get(position))
				.getDetails());
		holder.salePrice.setText(""
				+ ((ShopServiceItemBean) items.get(position)).getSellPrice());
		holder.price.setText(""
				+ ((ShopServiceItemBean) items.get(position)).getOriginalPrice());
		// The strike-through flag is OR-ed onto the existing paint flags, so repeating it on a
		// recycled row leaves them unchanged.
		holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.saleNum.setText(String.format(context.getResources().getString(
				R.string.shop_mydistribution_item_slase_num), new NumberFormatter(
				context).format(((ShopServiceItemBean) items.get(position))
				.getSale())));

		return convertView;
	}

	public class ViewHolder {

		TextView name;
		TextView describe;
		TextView salePrice;
		TextView price;
		TextView saleNum;
		TextView state;
		ImageView image;
		ImageView topBadge;
	}

}
