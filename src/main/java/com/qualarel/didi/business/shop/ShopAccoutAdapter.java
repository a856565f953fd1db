/*
 * Feeds a list view with purse log rows, each showing the entry's time, its signed amount and its
 * note. getView inflates a row only when no recycled view is supplied, and keeps the three text
 * views in a ViewHolder stored as the row's tag so recycled rows skip the lookups. The list
 * elements are cast to PurseLogBean, so the supplied list must contain only that type.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.util.List;

public class ShopAccoutAdapter extends BaseAdapter{

	private List beanList = null;

	private Context context;
	public ShopAccoutAdapter(Context context, List beanList) {
		Logger.debug("ShopAccoutLvAdapter", "beanList="+beanList.toString());
		this.beanList = beanList;
		this.context=context;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows.
		return beanList==null?0:beanList.size();
	}
	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so they are not stable across changes to the list.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_shop_accout_adapter, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money);
			holder.remakeView = (TextView) convertView.findViewById(R.id.remake);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The note colour is set again on every bind, so a recycled row always starts from the
		// same colour.
		holder.remakeView.setTextColor(context.getResources().getColor(R.color.black_need));

		holder.timeView.setText(((PurseLogBean)beanList.get(position)).getTime());
		// The sign is read from the raw string: "12.50" is shown as "+12.50" in blue, while
		// "-3.00" keeps its own minus and is shown in gray.
		if(!((PurseLogBean)beanList.get(position)).getAmount().startsWith("-")){
			holder.moneyView.setTextColor(context.getResources().getColor(R.color.assist_blue));
			holder.moneyView.setText("+"+((PurseLogBean)beanList.get(position)).getAmount());
		}else{
			holder.moneyView.setTextColor(context.getResources().getColor(R.color.shop_gray_ziti));
			holder.moneyView.setText(((PurseLogBean)beanList.get(position)).getAmount());
		}
		holder.remakeView.setText(((PurseLogBean)beanList.get(position)).getNote());
		return convertView;
	}
	class ViewHolder{
		TextView timeView;
		TextView moneyView;
		TextView remakeView;
	}

}
