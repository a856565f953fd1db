/*
 * Adapter for the editable tag grid. It draws each ComboTag by its flags and reports close-button
 * taps through OnTagRemoveListener, which owns the actual removal. After removing a tag, the
 * caller is expected to pass the new list to setTags, which redraws the rows. A null list becomes
 * an empty one in both the constructor and setTags.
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

public class ComboTagSelectAdapter extends BaseAdapter {
	private ArrayList tags;
	private LayoutInflater inflater;

	public void setTags(ArrayList tags) {
		if(tags == null){
			this.tags = new ArrayList();
		}else{
			this.tags = tags;
		}
		notifyDataSetChanged();
	}

	/**
	 * Package-visible so ComboTagCloseListener can call it.
	 */
	OnTagRemoveListener removeListener;

	public interface OnTagRemoveListener {
		public void onTagRemove(int index);
	}

	public ComboTagSelectAdapter(Context context, ArrayList tags,OnTagRemoveListener removeListener) {
		this.inflater = LayoutInflater.from(context);
		if(tags == null){
			this.tags = new ArrayList();
		}else{
			this.tags = tags;
		}
		this.removeListener = removeListener;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.combo_tag_item, null);
			holder.closeView = (TextView) convertView.findViewById(R.id.tv_tag_close);
			holder.tagName = (TextView) convertView.findViewById(R.id.tv_tagname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ComboTag tag = (ComboTag) tags.get(position);
		// A custom tag always shows the fixed add label with a dashed background and no close
		// button, whatever its text, removable or selected values are.
		if(tag.isCustom()){
			holder.tagName.setText("+自定义");
			holder.tagName.setBackgroundResource(R.drawable.combo_gridview_item_xuxian_bg);
			holder.closeView.setVisibility(View.GONE);
		}else{
			if(tag.isRemovable()){
				holder.tagName.setText(tag.getText()+"");
				holder.closeView.setVisibility(View.VISIBLE);
			}else{
				holder.tagName.setText(tag.getText()+"");
				holder.closeView.setVisibility(View.GONE);
			}
			// The background is set on every bind so a recycled row never keeps another tag's
			// highlight.
			if(tag.isSelected()){
				holder.tagName.setBackgroundResource(R.drawable.combo_gridview_item_juse_bg);
			}else{
				holder.tagName.setBackgroundResource(R.drawable.combo_gridview_item_huise_bg);
			}
		}
		
		// A new listener is attached on each bind because recycled views change position. The
		// captured index stays correct only until the list changes and the grid is redrawn.
		holder.closeView.setOnClickListener(new ComboTagCloseListener(this, position));
		return convertView;
	}

	class ViewHolder {
		TextView closeView;
		TextView tagName;
	}

}
