/*
 * Adapts a list of TypeSecondBean objects to rows that show each bean's name. Rows are reused
 * through a view holder stored in each view's tag.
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

public class TypeSecondAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public TypeSecondAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so callers must read items from their own
		// list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TypeSecondViewHolder holder = null;
		// A row is inflated only when there is no view to recycle. Otherwise the cached holder
		// saves the findViewById lookup.
		if (convertView == null) {
			holder = new TypeSecondViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shopservice_type_item_adapter, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.shopservice_item_adapter_tv);
			convertView.setTag(holder);
		} else {
			holder = (TypeSecondViewHolder) convertView.getTag();
		}
		holder.label.setText(((TypeSecondBean) items.get(position)).getName());
		// The first row is marked selected. Selection is never cleared here, so a recycled view
		// keeps whatever selected state it had.
		if (position == 0) {
			convertView.setSelected(true);
		}
		return convertView;
	}

	public class TypeSecondViewHolder {
		TextView label;
	}

}
