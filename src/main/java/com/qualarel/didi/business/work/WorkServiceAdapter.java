/*
 * List adapter for the work screen's services, where each row shows an icon, a name and a red dot.
 * Rows are ServiceItem objects. The icon and text color come from the sid and remind flag, and a
 * shake entry in the last row gets its own icon and text. The red dot shows when
 * OrderNewsNumHelper reports a count above zero for that sid. Row views are reused through
 * ServiceViewHolder.
 */
package com.qualarel.didi.business.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;

import java.util.ArrayList;

public class WorkServiceAdapter extends BaseAdapter{
	/**
	 * Never null after construction: a null list is replaced with an empty one, so getCount
	 * returns 0 instead of failing.
	 */
	private ArrayList services;
	private Context  context;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	public WorkServiceAdapter(Context context,ArrayList services) {
		if (services!=null) {
			this.services = services;
		}else{
			this.services = new ArrayList<>();
		}
		
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = AsyncImageLoader.getInstance();
	}
	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceViewHolder viewHolder;
		// A new row is inflated and its child views are looked up once and stored as the tag.
		// Recycled rows read the holder back, so findViewById runs only for new rows.
		if (convertView==null) {
			viewHolder = new ServiceViewHolder();
			convertView = inflater.inflate(R.layout.work_main_service_item, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.civ_serviceicon);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_servicetext);
			viewHolder.redDot = (ImageView) convertView.findViewById(R.id.iv_redwarn);
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.main);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ServiceViewHolder) convertView.getTag();
		}
		BusinessInfo.ServiceItem item =(BusinessInfo.ServiceItem) services.get(position);
		//最后一项为摇一摇入口时单独显示
		if (item.isShake()&&position==services.size()-1) {
			viewHolder.icon.setImageResource(R.drawable.shaketoshake);
			viewHolder.name.setText(""+context.getResources().getString(R.string.lijiyaodan));
			viewHolder.name.setTextColor(context.getResources().getColor(R.color.black_need));
		}else{
			// Rows are recycled, and a sid that matches no case changes nothing, so such a row
			// keeps whatever the holder last showed.
			setServiceStyle(item.getSid(), item.getRemind(), viewHolder.icon,
					viewHolder.name);
		}
		
		
		Logger.debug("wzhb", "sid="+item.getSid()+";count="+OrderNewsNumHelper.getNewsNum(item.getSid()));
		// The count is read from the database for this sid. Example: after one increaseNewsNum the
		// count is 1 and the dot shows; after clearNewsNum it is 0 and the dot is hidden.
		if (OrderNewsNumHelper.getNewsNum(item.getSid())>0) {
			viewHolder.redDot.setVisibility(View.VISIBLE);
		}else{
			viewHolder.redDot.setVisibility(View.GONE);
		}
		return convertView;
	}
	 /**
	  * Maps a service sid string to an icon, a label and a text color. For most sids a remind flag
	  * of "1" picks the normal icon with black_need, and any other value, null included, picks the
	  * dimmed icon with shop_gray_level4. Sid "37" ignores the flag and always uses the normal
	  * style. The sid must not be null, since equals is called on it.
	  */
	 private void setServiceStyle(String sid,String remind,ImageView icon,TextView tv){
	    	if (sid.equals("27")) {
				if ("1".equals(remind)) { //0为选择，1为勾选
					icon.setImageResource(R.drawable.new_dadian_ico);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_dadian_ico_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				
				tv.setText(""+context.getResources().getString(R.string.dadian));
			}else if (sid.equals("22")) {
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.new_luntai_ico);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_luntai_ico_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.luntai));
			}else if (sid.equals("37")) {//汽车服务
				icon.setImageResource(R.drawable.ic_launcher);
				tv.setTextColor(context.getResources().getColor(R.color.black_need));
				tv.setText(""+context.getResources().getString(R.string.shop_main_fuwu));
			}else if (sid.equals("35")) {
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.new_qcmr_ico2);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_qcmr_ico2_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.meirong));
			}else if (sid.equals("36")) {
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.new_qcby_ico);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_qcby_ico_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.baoyang));
			}else if (sid.equals("26")) {
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.new_qcdb_ico2);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_qcdb_ico2_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.daiban));
			}else if (sid.equals("38")) {
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.new_xueche_ico);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_xueche_ico_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.xueche));
			}else if (sid.equals("40")){
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.new_peijia_ico);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.new_peijia_ico_off);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.peijia));
			}else if (sid.equals("41")) {
				if ("1".equals(remind)) {
					icon.setImageResource(R.drawable.jingping_ico);
					tv.setTextColor(context.getResources().getColor(R.color.black_need));
				}else{
					icon.setImageResource(R.drawable.jingping_ico_2);
					tv.setTextColor(context.getResources().getColor(R.color.shop_gray_level4));
				}
				tv.setText(""+context.getResources().getString(R.string.qichejingpin));
			}
	    }
	 
	 /**
	  * Cached as each row view's tag: getView fills all four fields for a new row and reads them
	  * back for a recycled one.
	  */
	 static class ServiceViewHolder{
		 RelativeLayout layout;//服务项主布局
		 ImageView icon;//服务图标
		 TextView name;//服务名称
		 /**
		  * Made visible only when the stored message count for the row's sid is above zero.
		  */
		 ImageView redDot;
		
	 }

}
