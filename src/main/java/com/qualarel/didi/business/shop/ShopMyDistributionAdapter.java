/*
 * List adapter that binds each element of items, cast to ShopServiceItemBean, to a row view,
 * reusing recycled rows through ViewHolder. A row shows an image loaded by AsyncImageLoader over a
 * placeholder and a badge picked from isTop, position and status. It also shows the title, the
 * commission and sold count through format string resources, a price prefixed with ¥, and one
 * generated TextView per tag.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.NumberFormatter;

import java.util.List;

public class ShopMyDistributionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list: every element must be a ShopServiceItemBean, because getView casts each one.
     */
    private List items;
    private String tag;
    private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();

    public ShopMyDistributionAdapter(Context mContext, List items, String tag) {
        this.context = mContext;
        this.items = items;
        this.tag = tag;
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
        // Row ids are positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and view lookups happen only when no recycled view is offered; the found views
        // are kept in the row's tag, so a reused row skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_my_distribution_listview_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.shop_my_distribution_listview_item_img);

            holder.titleView = (TextView) convertView.findViewById(R.id.shop_my_distribution_listview_item_title);
            holder.commissionView = (TextView) convertView.findViewById(R.id.shop_my_distribution_listview_item_commision_num);
            holder.salePriceView = (TextView) convertView.findViewById(R.id.shop_my_distribution_listview_item_salseprice);
            holder.soldNumView = (TextView) convertView.findViewById(R.id.shop_my_distribution_listview_item_sold_num);

            holder.topBadgeView = (ImageView) convertView.findViewById(R.id.shop_my_distribution_listview_item_top);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.shop_distribution_tongyi_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置图标
        holder.imageView.setImageResource(R.drawable.noimg_one);

        imageLoader.display(((ShopServiceItemBean) items.get(position)).getImageUrl(), holder.imageView);

        // 标签设置
        if ("1".equals(((ShopServiceItemBean) items.get(position)).getIsTop())
                && position == 0) {
            holder.topBadgeView.setVisibility(View.VISIBLE);
            holder.topBadgeView.setImageResource(R.drawable.zd);
        } else if ("0".equals(((ShopServiceItemBean) items.get(position)).getStatus())) {
            holder.topBadgeView.setVisibility(View.VISIBLE);
            holder.topBadgeView.setImageResource(R.drawable.sqz);
        } else {
            holder.topBadgeView.setVisibility(View.GONE);
        }
        /* 商品标题 */
        holder.titleView.setText(((ShopServiceItemBean) items.get(position)).getTitle());

        // The commission fills the placeholder of a format string resource, so that resource's
        // placeholder must accept what getCommission returns.
        holder.commissionView.setText(String.format(context.getResources().getString(R.string.shop_mydistribution_item_daili_price),
                ((ShopServiceItemBean) items.get(position)).getCommission()));

        // 设置售价
        holder.salePriceView.setText("¥" + ((ShopServiceItemBean) items
                .get(position)).getPrice());
        // 已售x笔
        holder.soldNumView.setText(String.format(context.getResources().getString(R.string.shop_mydistribution_item_slase_num), new NumberFormatter(context).format(((ShopServiceItemBean) items.get(position)).getSoldCount())));
        /* 设置特殊标签 */
        holder.tagLayout.removeAllViews();
        // removeAllViews has just run, so on a recycled row the views added here are its only
        // tags. An empty tag list leaves the layout empty.
        if (((ShopServiceItemBean) items.get(position)).getTags().size() > 0) {
            Logger.debug("ShopMyDistributionAdapter", "11");
            for (int i = 0; i < ((ShopServiceItemBean) items.get(position)).getTags().size(); i++) {
                TextView tag = new TextView(context);
                Logger.debug("ShopMyDistributionAdapter", (String) ((ShopServiceItemBean) items.get(position)).getTags().get(0));
                tag.setText((CharSequence) ((ShopServiceItemBean) items.get(position)).getTags().get(i));
                // Exact string match with the goodscenter_special_car resource picks the
                // goods-detail shape and yellows colour; any other tag gets the goods-center shape
                // and assist_blue.
                if (context.getString(R.string.goodscenter_special_car).equals(((ShopServiceItemBean) items.get(position)).getTags().get(i))) {
                    tag.setBackgroundResource(R.drawable.shape_goodsdetail_tag);
                    tag.setTextColor(context.getResources().getColor(R.color.yellows));
                } else {
                    tag.setBackgroundResource(R.drawable.shape_goodscenter_tag);
                    tag.setTextColor(context.getResources().getColor(R.color.assist_blue));
                }
                tag.setTextSize(10);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the 8 right margin is not density-scaled, while
                // setTextSize(10) above is in sp.
                lp.setMargins(0, 0, 8, 0);
                tag.setLayoutParams(lp);
                holder.tagLayout.addView(tag);
            }
        }
        return convertView;
    }

    /**
     * Child views of one row, looked up once at inflation and reused whenever the row is recycled.
     */
    class ViewHolder {
        ImageView imageView;// 图标
        TextView titleView;// 标题
        TextView commissionView;// 获得佣金
        TextView salePriceView;// 售价
        TextView soldNumView;// 已售笔数
        ImageView topBadgeView;
        LinearLayout tagLayout;
    }

}
