/*
 * Feeds a ListView with Baidu map PoiInfo entries. Each row shows the entry's name and address,
 * and the row at selectedPosition also shows a check icon. updateItems swaps in a new list and a
 * new selection together and then redraws. The start value of -1 matches no row, so no icon shows
 * until a selection is set. Rows are recycled through a PoiViewHolder kept in the row view's tag.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.qualarel.didi.business.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private int selectedPosition = -1;

    public PoiListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null whenever the list asks for its count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public void updateItems(List items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        // A new row inflates the layout once and caches its child views in the tag. A recycled row
        // reuses them, which avoids a findViewById on every bind.
        if (convertView == null) {
            holder = new PoiViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item, null);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.ivMLISelected);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlMLPIItem);
            convertView.setTag(holder);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }

        // Every entry must be a PoiInfo, or this cast fails.
        holder.nameView.setText(((PoiInfo)items.get(position)).name);
        holder.addressView.setText(((PoiInfo)items.get(position)).address);
        // The visibility is set on every bind, because a recycled row still carries the icon state
        // of the position it showed before.
        holder.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);

        return convertView;
    }

    public class PoiViewHolder {
        /**
         * 关联布局如下：
         * mapview_location_poi_lv_item.xml
         */
        public ImageView selectedIcon;
        public TextView nameView, addressView;
        public RelativeLayout itemLayout;
    }
}
