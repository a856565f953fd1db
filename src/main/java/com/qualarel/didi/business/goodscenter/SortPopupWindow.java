/*
 * Full-width popup that lists sort options. A check mark appears on each row whose label contains
 * GoodsCenter's current Zonghe text, but only while the static sortSelected flag is true. The
 * constructor inflates the layout, reads the display metrics, binds the list, then sets the
 * adapter and the item listener; SortItemClickListener applies a choice back to GoodsCenter. The
 * context is cast to Activity and to GoodsCenter, so the popup works only when created from a
 * GoodsCenter.
 */
package com.qualarel.didi.business.goodscenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.ArrayList;

/**
 * 综合排序
 */
public class SortPopupWindow extends PopupWindow {

    private View contentView;

    private ListView listView;

    private DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Static, so its value is shared by every instance and lasts between popups.
     */
    static boolean sortSelected = true;

    /**
     * Package-visible so SortItemClickListener can read the tapped label.
     */
    ArrayList sortItems;
    Context context;
    private SortAdapter adapter;

    /**
     * 构造方法
     *
     * @param con       上下文
     * @param sortItems 排序列表
     */
    public SortPopupWindow(Context con, final ArrayList sortItems) {
        this.context = con;
        this.sortItems = sortItems;
        contentView = View.inflate(con, R.layout.popupwindow_sort, null);

        ((Activity) con).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        setContentView(contentView);

        bindViews();

        setupAdapter();
        setupListeners();

        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(metrics.widthPixels);
        // Height wraps the list instead of filling the screen as the filter popup does.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void bindViews() {
        listView = (ListView) contentView.findViewById(R.id.list_sort);
    }

    private void setupAdapter() {
        adapter = new SortAdapter(context,sortItems);
        listView.setAdapter(adapter);
    }

    private void setupListeners() {
        listView.setOnItemClickListener(new SortItemClickListener(this));
    }

    /**
     * Adapter over the same list the popup holds; it reuses row views through a view holder stored
     * as each row's tag.
     */
    class SortAdapter extends BaseAdapter {

        Context context;
        ArrayList items;

        public SortAdapter(Context context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * One holder field is shared by all calls and points at whichever row was bound last.
         */
        SortViewHolder holder = null;

        class SortViewHolder {
            TextView name;
            ImageView check;
            LinearLayout item;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                holder = new SortViewHolder();
                convertView = View.inflate(context, R.layout.item_goodscenter_zonghe_list, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.check = (ImageView) convertView.findViewById(R.id.img);
                holder.item = (LinearLayout) convertView.findViewById(R.id.item);
                convertView.setTag(holder);
            } else {
                holder = (SortViewHolder) convertView.getTag();
            }
            holder.name.setText((CharSequence) items.get(i));

            // Uses contains against the tab text, which may have been cut to six characters, so a
            // label whose first six characters form the tab text still matches. More than one row
            // can match.
            if (((String) sortItems.get(i)).contains(((GoodsCenter) context).getZongheText())) {
                if (sortSelected) {
                    holder.check.setVisibility(View.VISIBLE);
                    holder.name.setSelected(true);
                } else  {
                    holder.check.setVisibility(View.GONE);
                    holder.name.setSelected(false);
                }
            }else {
                // Recycled rows are reset here so a check mark left on a reused view does not show
                // on the wrong row.
                holder.name.setSelected(false);
                holder.check.setVisibility(View.GONE);
            }
            return convertView;
        }

    }
}
