/*
 * Displays a list of tag names, each in a text view whose background and text color are picked
 * from the name. Rows reuse the inflated view through a holder kept in the view's tag, and the
 * count comes straight from the items list.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.List;

public class TagListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Holds the names shown; each entry is cast to CharSequence for display, so it must be a
	 * string-like value.
	 */
	List items;

	public TagListAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position, so a click listener gets no
	 * item or id from this adapter.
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

		TagViewHolder holder;
		if (convertView == null) {

			holder = new TagViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.serveritem_tag_item, null);
			holder.tagLabel = (TextView) convertView
					.findViewById(R.id.serveritem_tag_tv_tagname);
			convertView.setTag(holder);

		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		
		// Three fixed names get their own drawable and color, and every other name falls to the
		// fourth style. Both values are set on every bind, so a reused row never keeps the
		// previous name's colors.
		if("汽车美容".equals(items.get(position))){
			holder.tagLabel.setBackgroundResource(R.drawable.add_server_item_tag_carmrbg);
			holder.tagLabel.setTextColor(context.getResources().getColor(R.color.shop_serviceitem_mrtag_bg));
		}else if("汽车保养".equals(items.get(position))){
			holder.tagLabel.setBackgroundResource(R.drawable.add_server_item_tag_carbybg);
			holder.tagLabel.setTextColor(context.getResources().getColor(R.color.shop_serviceitem_bytag_bg));
		}else if("汽车代办".equals(items.get(position))){
			holder.tagLabel.setBackgroundResource(R.drawable.add_server_item_tag_cardbbg);
			holder.tagLabel.setTextColor(context.getResources().getColor(R.color.shop_serviceitem_dbtag_bg));
		}else{
			holder.tagLabel.setBackgroundResource(R.drawable.add_server_item_tag_carqtbg);
			holder.tagLabel.setTextColor(context.getResources().getColor(R.color.shop_serviceitem_qttag_bg));
		}

		
		holder.tagLabel.setText((CharSequence) items.get(position));

		return convertView;
	}

	class TagViewHolder {
		private TextView tagLabel;
	}

}
