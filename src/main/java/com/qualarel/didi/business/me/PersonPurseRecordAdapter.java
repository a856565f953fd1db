/*
 * Adapts a list of PurseLogBean records to rows of item_purse_record, each showing time, signed
 * amount, type and note; mode picks which amount is shown: 1 for MT coins, 2 or 3 for money in
 * yuan.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.util.List;

public class PersonPurseRecordAdapter extends BaseAdapter {
	/**
	 * Raw list whose items are cast to PurseLogBean in getView; a null list gives a count of zero.
	 */
	private List records = null;
	private Context context;
	/**
	 * Row style: 1 shows getMt with an MT suffix, 2 and 3 show getAmount with a yuan suffix.
	 */
	private int mode;

	public PersonPurseRecordAdapter(Context context,List beanList,int mode){
		Logger.debug("PersonPurseXListViewAdapter","beanList="+beanList.toString());
		this.records = beanList;
		this.context = context;
		this.mode = mode;
	}
	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated once and their text views cached in a ViewHolder tag; recycled
		// rows reuse that holder.
		if(convertView==null){
			holder=new ViewHolder();  
			convertView=LayoutInflater.from(context).inflate(R.layout.item_purse_record, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.remark = (TextView) convertView.findViewById(R.id.remake);
			convertView.setTag(holder);
		}else {  
			holder=(ViewHolder)convertView.getTag();  
		} 
		if (mode == 1) {
			holder.time.setText(((PurseLogBean)records.get(position)).getAddtime());
			// Positive values get a leading plus and the highlight color, e.g. "5" shows "+5MT";
			// zero or negative values show as given, e.g. "-3MT", in the plain color.
			if (Float.parseFloat(((PurseLogBean)records.get(position)).getMt()) > 0) {
				holder.money.setText("+" + ((PurseLogBean)records.get(position)).getMt() + "MT");
				holder.money.setTextColor(Color.parseColor("#4a96fd"));
			} else {
				holder.money.setText(((PurseLogBean)records.get(position)).getMt() +"MT" );
				holder.money.setTextColor(Color.parseColor("#333333"));
			}
			holder.type.setText(((PurseLogBean)records.get(position)).getType());
			holder.remark.setText(((PurseLogBean)records.get(position)).getNote());

		}
		if(mode == 2 ||mode == 3) {
			holder.time.setText(((PurseLogBean)records.get(position)).getAddtime());
			// Same sign rule as mode 1, e.g. "12.5" shows "+12.5元".
			if (Float.parseFloat(((PurseLogBean)records.get(position)).getAmount()) > 0) {
				holder.money.setText("+" + ((PurseLogBean)records.get(position)).getAmount() + "元");
				holder.money.setTextColor(Color.parseColor("#4a96fd"));
			} else {
				holder.money.setText( ((PurseLogBean)records.get(position)).getAmount() + "元");
				holder.money.setTextColor(Color.parseColor("#333333"));
			}

			holder.type.setText(((PurseLogBean)records.get(position)).getType());
			holder.remark.setText(((PurseLogBean)records.get(position)).getNote());

		}
		return convertView;
	}     
	/**
	 * Caches a row's four text views so getView skips findViewById on reuse.
	 */
	class ViewHolder{  
		TextView time;
		TextView type;
		TextView money;
		TextView remark;
	}  
}
