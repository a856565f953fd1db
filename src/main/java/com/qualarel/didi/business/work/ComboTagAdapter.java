/*
 * Read-only adapter that lists tags as chips, showing only each ComboTag's text. It inflates the
 * same combo_tag_item layout as ComboTagSelectAdapter, but it never changes the close view's
 * visibility or attaches a click handler to it. A null list becomes an empty one, so the count is
 * zero rather than a crash.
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

public class ComboTagAdapter extends BaseAdapter {
	private ArrayList items;
	private LayoutInflater inflater;

	public ComboTagAdapter(Context context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
		if(items == null){
			this.items = new ArrayList();
		}else{
			this.items = items;
		}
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
		// Recycled rows reuse the child views cached in the ViewHolder tag, so findViewById runs
		// only once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.combo_tag_item, null);
			holder.closeView = (TextView) convertView
					.findViewById(R.id.tv_tag_close);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_tagname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ComboTag tag = (ComboTag) items.get(position);
		// Concatenating with "" means a null tag text is displayed as the string null instead of
		// failing.
		holder.nameText.setText(tag.getText()+"");
		return convertView;
	}

	class ViewHolder {
		TextView closeView;
		TextView nameText;

	}
}
