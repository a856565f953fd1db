/*
 * Shows one ShopServiceItemBean per list row: image, name, car type, sale price, struck-through
 * original price and sold count. Rows are recycled through a ViewHolder stored in the view's tag.
 * The type string given at construction switches rows to a greyed style that can show a state
 * label.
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

import java.util.List;

public class ShopServiceAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	/**
	 * Only "0" changes the rows; any other value keeps the default colours and no state label.
	 */
	private String type;

	public ShopServiceAdapter(Context context, List items, String type) {
		super();
		this.context = context;
		this.items = items;
		this.type = type;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Children are looked up once per new view; a recycled view reuses its holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shop_car_object_listview, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.shop_car_objectlv_pho);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.shop_car_objectlv_name);
			holder.carTypeView = (TextView) convertView
					.findViewById(R.id.shop_car_objectlv_cartype);
			holder.salePriceView = (TextView) convertView
					.findViewById(R.id.shop_car_objectlv_salseprice);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.shop_car_objectlv_price);
			holder.saleNumView = (TextView) convertView
					.findViewById(R.id.shop_car_objectlv_salenum);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.shop_server_add_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The placeholder is set first so a recycled row does not keep the previous item's image
		// while the new one loads.
		holder.imageView.setImageResource(R.drawable.noimg);
		imageLoader.display(
				((ShopServiceItemBean) items.get(position)).getImageUrl(),
				holder.imageView);
		// Type "0" greys the name and sale price and shows a state label for states "2", "3" and
		// "0". Other states and other types hide the label.
		holder.stateView.setVisibility(View.GONE);
		// Grey colours are set only in this branch; items are cast to ShopServiceItemBean, so the
		// list must hold only that type.
		if ("0".equals(type)) {
			holder.salePriceView.setTextColor(Color.GRAY);
			holder.nameView.setTextColor(Color.GRAY);
			if ("2".equals(((ShopServiceItemBean) items.get(position))
					.getState())) {
				holder.stateView.setText("审核中");
				holder.stateView.setVisibility(View.VISIBLE);
			}
			if ("3".equals(((ShopServiceItemBean) items.get(position))
					.getState())) {
				holder.stateView.setText("审核失败");
				holder.stateView.setVisibility(View.VISIBLE);
			}
			if ("0".equals(((ShopServiceItemBean) items.get(position))
					.getState())) {
				holder.stateView.setText("已下架");
				holder.stateView.setVisibility(View.VISIBLE);
			}
		}
		holder.nameView.setText(((ShopServiceItemBean) items.get(position))
				.getName());
		holder.carTypeView.setText(((ShopServiceItemBean) items.get(position))
				.getCarType());
		// Prices are shown as stored after a currency sign, with no formatting or rounding here.
		holder.salePriceView
				.setText("￥"
						+ ((ShopServiceItemBean) items.get(position))
								.getSalePrice());
		holder.priceView.setText("￥"
				+ ((ShopServiceItemBean) items.get(position)).getPrice());
		// OR-ing in the strike-through flag keeps the paint's other flags, and setting it again on
		// a recycled row changes nothing.
		holder.priceView.getPaint().setFlags(holder.priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The sold count sits between a fixed prefix and a unit suffix.
		holder.saleNumView.setText("已售"
				+ ((ShopServiceItemBean) items.get(position)).getSaleNum()
				+ "份");
		return convertView;
	}

	/**
	 * Caches one row's child views.
	 */
	public class ViewHolder {
		ImageView imageView;
		TextView nameView;
		TextView carTypeView;
		TextView salePriceView;
		TextView priceView;
		TextView saleNumView;
		TextView stateView;
	}
}
