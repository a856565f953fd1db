/*
 * Feeds a list of service-type beans into rows that each show an icon, a title, a subtitle and a
 * check mark. getView reuses rows through a ViewHolder stored in the row's tag. Icons are picked
 * by type id, and the check mark and title colour come from the bean's count value.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.util.ArrayList;

public class ServicerNewManageAdapter extends BaseAdapter {

    /**
     * Raw list: each element is cast to ShopServerManageTypeBean in getView, so any other element
     * type throws ClassCastException there.
     */
    private ArrayList items;
    private Context context;

    public ServicerNewManageAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // getItem returns null and getItemId returns 0 for every position, so callers must read
        // beans from their own items list.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when none is offered for reuse. Its view lookups are cached
        // in the holder, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_servicer_new_manage, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.shop_server_newmanage_iv);
            // The layout's own image is captured before any change, so the fallback branch can put
            // it back on a recycled row that showed another type's icon.
            holder.defaultIcon = holder.icon.getDrawable();
            holder.title = (TextView) convertView.findViewById(R.id.shop_server_newmanage_tv);
            holder.subtitle = (TextView) convertView.findViewById(R.id.shop_server_newmanage_destv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.shop_server_newmanage_checkiv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Logger.debug("ServicerNewManageAdapter", "data:" + items.size());
        // The title text comes from the bean's getIcon value, and the subtitle from getRemark.
        holder.title.setText(((ShopServerManageTypeBean) items.get(position)).getIcon());
        holder.subtitle.setText(((ShopServerManageTypeBean) items.get(position)).getRemark());
        // The icon is chosen by type id. Any other id shows the image from the layout.
        if (((ShopServerManageTypeBean) items.get(position)).getId().equals("35")) {
            holder.icon.setImageResource(R.drawable.new_qcmr_ico2);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("36")) {
            holder.icon.setImageResource(R.drawable.new_qcby_ico);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("26")) {
            holder.icon.setImageResource(R.drawable.new_qcdb_ico2);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("22")) {
            holder.icon.setImageResource(R.drawable.new_luntai_ico);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("27")) {
            holder.icon.setImageResource(R.drawable.new_dadian_ico);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("37")) {
            holder.icon.setImageResource(R.drawable.qcjy_ico2);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("40")) {
            holder.icon.setImageResource(R.drawable.new_peijia_ico);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("38")) {
            holder.icon.setImageResource(R.drawable.new_xueche_ico);
        } else if (((ShopServerManageTypeBean) items.get(position)).getId().equals("41")) {
            holder.icon.setImageResource(R.drawable.jingping_ico);
        } else {
            holder.icon.setImageDrawable(holder.defaultIcon);
        }

        // Count 1 shows the unchecked box in the plain text colour, and 2 shows the selected box
        // in blue. Any other value leaves whatever a recycled row last showed.
        if (((ShopServerManageTypeBean) items.get(position)).getCount() == 1) {
            holder.checkIcon.setImageResource(R.drawable.chk_none);
            holder.title.setTextColor(context.getResources().getColor(R.color.shop_acount_ziti_bg));
        } else if (((ShopServerManageTypeBean) items.get(position)).getCount() == 2) {
            holder.checkIcon.setImageResource(R.drawable.chk_sel);
            holder.title.setTextColor(context.getResources().getColor(R.color.assist_blue));
        }


        return convertView;
    }

    /**
     * Holds one row's views plus its original layout image.
     */
    class ViewHolder {

        ImageView icon;

        Drawable defaultIcon;

        TextView title;

        TextView subtitle;

        ImageView checkIcon;

    }

}
