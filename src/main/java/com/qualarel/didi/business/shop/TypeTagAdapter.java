/*
 * Adapts a list of TypeBean objects to rows that show a name and a tag icon chosen by the bean's
 * id. In mode "1" a row also shows a check icon chosen by the bean's type. Rows are recycled
 * through a TypeTagViewHolder kept in the view tag, so the three findViewById lookups run once per
 * inflated row.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.List;

public class TypeTagAdapter extends BaseAdapter {
	private Context context;
	private List items;
	/**
	 * Only the value "1" turns on the check icons. Any other value, including null, leaves them
	 * untouched.
	 */
	private String mode;

	public TypeTagAdapter(Context context,List items,String mode) {
		super();
		this.context = context;
		this.items = items;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so item lookups must go through the list
		// passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeTagViewHolder holder = null;
		if (convertView == null) {
			holder = new TypeTagViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shopservice_type_tagitem_adapter, null);
			holder.label = (TextView) convertView.findViewById(R.id.shop_edit_servicecomboaddtype_tv);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.shop_edit_servicecomboaddtag_ltiv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.shop_edit_servicecomboaddtype_riv);
			convertView.setTag(holder);
		} else {
			holder = (TypeTagViewHolder) convertView.getTag();
		}
		holder.label.setText(((TypeBean) items.get(position)).getName());
		// Here index 1, the second row, is marked selected, while the other type adapters select
		// index 0. Selected state is never reset on recycled views.
		if (position == 1) {
			convertView.setSelected(true);
		}
		// Eight fixed ids each pick a drawable. For any other id the tag icon view is not updated
		// in this call.
		if(((TypeBean) items.get(position)).getId().equals("35")){
			holder.tagIcon.setImageResource(R.drawable.qcmr_ico2);
		}else if(((TypeBean) items.get(position)).getId().equals("36")){
			holder.tagIcon.setImageResource(R.drawable.qcby_ico);
		}else if(((TypeBean) items.get(position)).getId().equals("26")){
			holder.tagIcon.setImageResource(R.drawable.qcdb_ico2);
		}else if(((TypeBean) items.get(position)).getId().equals("22")){
			holder.tagIcon.setImageResource(R.drawable.luntai_ico);
		}else if(((TypeBean) items.get(position)).getId().equals("27")){
			holder.tagIcon.setImageResource(R.drawable.dadian_ico);
		}else if(((TypeBean) items.get(position)).getId().equals("37")){
			holder.tagIcon.setImageResource(R.drawable.qcjy_ico2);
		}else if(((TypeBean) items.get(position)).getId().equals("40")){
			holder.tagIcon.setImageResource(R.drawable.peijia_ico);
		}else if(((TypeBean) items.get(position)).getId().equals("38")){
			holder.tagIcon.setImageResource(R.drawable.xueche_ico);
		}
		if("1".equals(mode)){
			// Type 1 and type 2 pick different checkbox drawables. Any other type leaves the check
			// icon unchanged.
			if(((TypeBean) items.get(position)).getType() == 1){
				holder.checkIcon.setImageResource(R.drawable.chkbox);
			}else if(((TypeBean) items.get(position)).getType() == 2){
				holder.checkIcon.setImageResource(R.drawable.chkbox2_sel);
			}
		}
		return convertView;
	}

	public class TypeTagViewHolder {
		TextView label;
		ImageView tagIcon;
		ImageView checkIcon;
		
	}
}
