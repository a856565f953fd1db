/*
 * Adapter for the list of combos already sent, where each row shows a ComboInfo's title, push
 * text, claimed count and add time. Every flag is compared with "1", and each styled property is
 * set on both branches so recycled rows carry no old state. A null list becomes an empty one.
 */
package com.qualarel.didi.business.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.ArrayList;

public class SendComboAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;
	private Context context;

	public SendComboAdapter(Context context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList();
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.sendcombolist_item, null);
			
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_tilte);
			holder.expireText = (TextView) convertView.findViewById(R.id.tv_expire_time);
			holder.consumedText = (TextView) convertView.findViewById(R.id.tv_consumed);
			holder.pushText = (TextView) convertView.findViewById(R.id.tv_ispush);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ComboInfo combo = (ComboInfo) items.get(position);
		holder.titleText.setText(combo.getTitle()+"");
		// A title whose isExpirePush is "1" gets comob_text_color; any other value gets black.
		if("1".equals(combo.isExpirePush)){
			holder.titleText.setTextColor(context.getResources().getColor(R.color.comob_text_color));
		}else{
			holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
		}
		// The delivery text appears only when isPush is "1"; otherwise the push view is hidden.
		if(combo.getIsPush().equals("1")){
			holder.pushText.setText(combo.getDeliveryInfo()+"");
			holder.pushText.setVisibility(View.VISIBLE);
		}else{
			holder.pushText.setVisibility(View.GONE);
		}
		// A copy of "0" means no limit, so only the claimed count is shown. Otherwise both are
		// shown: consumed 3 and copy 10 give 已领3/10个.
		if("0".equals(combo.getCopy())){
			holder.consumedText.setText("已领"+combo.getConsumed()+"个");
		}else{
			holder.consumedText.setText("已领"+combo.getConsumed()+"/"+combo.getCopy()+"个");
		}
		// The tv_expire_time view is given the add time, not expireTime.
		holder.expireText.setText(combo.getAddTime()+"");
		return convertView;
	}

	class ViewHolder {
		TextView titleText;
		TextView pushText;
		TextView consumedText;
		TextView expireText;
	}
}
