/*
 * Binds a list of DemandBean demand records to Android list rows, reusing each inflated row
 * through a ViewHolder stored as its tag. getView fills each row's text, icons, voice playback
 * view and action buttons from the bean, branching on the service id. Ids "38" and "40" get a
 * composed title, start time and duration, and take their status from getDemandStatusAlt, while
 * other ids use getPushStatus. applyStatus and applyTypeIcon finish the row, and fields a branch
 * may leave unset are cleared first so a recycled row never shows an earlier item's data.
 */
package com.qualarel.didi.business.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.DistanceUtil;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.util.VoiceFileCache;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.RecordPlayBackView;

import java.util.ArrayList;

public class DemandAdapter extends BaseAdapter {

	
	/**
	 * Keeps the caller's list by reference rather than copying it, so items the caller adds or
	 * removes appear once the list view is refreshed; a null list becomes an empty one so getCount
	 * returns 0.
	 */
	public DemandAdapter(Context context, ArrayList orders
			) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		if (orders==null) {
			this.orders = new ArrayList();
		}else{
			this.orders = orders;
		}
		this.imageLoader = AsyncImageLoader.getInstance();
		helper = new OrderDataLoader();
	}
	
	

	private ArrayList orders;
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;
	Context context;
	/**
	 * Built lazily by initSoundDrawables the first time a row with a voice clip is bound, then
	 * shared by every row's playback view.
	 */
	private Drawable[] soundDrawables = null;
	OrderDataLoader helper;

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder hoder = null;
		// Child views are looked up only when a row is first inflated; the holder is kept as the
		// tag so a recycled convertView skips the findViewById calls.
		if (convertView == null) {
			hoder = new ViewHolder();
			// Inflated with a null parent, so layout_ attributes on the layout's root element are
			// not applied.
			convertView = inflater.inflate(
					R.layout.order_dididemandlist_item, null);

            hoder.serviceIcon = (CircleImageView) convertView.findViewById(R.id.civ_usericon);//服务类型图标
            hoder.userIcon=(CircleImageView) convertView.findViewById(R.id.civ_service_icon);
			hoder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
			hoder.timeView = (TextView) convertView.findViewById(R.id.tv_demand_time);            //发出需求的时间
            hoder.serviceNameView = (TextView) convertView.findViewById(R.id.tv_servicename);
            hoder.addressView = (TextView) convertView.findViewById(R.id.tv_addr);
            hoder.contentView = (TextView) convertView.findViewById(R.id.tv_demand_content);        //需求内容
            hoder.statusView = (TextView) convertView.findViewById(R.id.tv_demand_status);          //需求状态
			hoder.connectButton = (Button) convertView.findViewById(R.id.bt_conne_ta);              //联系TA的按钮
			hoder.ignoreButton = (Button) convertView.findViewById(R.id.bt_demand_ignore);          //忽略按钮
            hoder.soundView = (RecordPlayBackView) convertView.findViewById(R.id.rpb_order_didi_adapter_sound);//需求录音
            hoder.deleteButton = (Button) convertView.findViewById(R.id.bt_demand_del);             //删除按钮


			hoder.startTimeView = (TextView) convertView.findViewById(R.id.tv_starttime);
			hoder.durationView = (TextView) convertView.findViewById(R.id.tv_duration);
			hoder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHolder) convertView.getTag();
		}
		// Kept in a local because the voice block and the click listener below both use it.
		RecordPlayBackView soundView = hoder.soundView;
		soundView.setColor(context.getResources().getColor(R.color.common_title_str));
		// Items are cast to DemandBean, so the list must hold only DemandBean instances or this
		// throws ClassCastException.
		DemandBean orderbean = (DemandBean) orders.get(position);
		//设置图片
		if(orderbean.getPhoto()!=null&&!orderbean.getPhoto().equals("")){
			Logger.debug("----adapter---", "mImageLoader=" + imageLoader
					+ ";orderbean.getPhoto()=" + orderbean.getPhoto()
					+ ";hoder.civ_usericon=" + hoder.serviceIcon);
			imageLoader.display(orderbean.getPhoto(), hoder.userIcon);
		}else{
			hoder.userIcon.setImageResource(R.drawable.user_head_64x64);
		}
		// usernameView gets the service name and serviceNameView the nickname; the "38" and "40"
		// branches below then overwrite usernameView with a composed title.
		hoder.usernameView.setText(""+orderbean.getServiceName());
		hoder.serviceNameView.setText("" + orderbean.getNickname());
		 
		Logger.debug("devuser", "距离：" + orderbean.getDistance());
		// Distance arrives as a string; a non-empty value must parse as a float or Float.valueOf
		// throws NumberFormatException, and an empty one blanks the field for a recycled row.
		if(orderbean.getDistance() != null && !"".equals(orderbean.getDistance())) {
			
			hoder.distanceView.setText(""+ DistanceUtil.formatDistance(Float.valueOf(orderbean.getDistance())));
		} else {
			hoder.distanceView.setText("");
		}
		

		// Cleared first because only the "38" and "40" branches fill these two fields, and a
		// recycled row would otherwise keep the previous item's start time and duration.
		hoder.startTimeView.setText("");
		hoder.durationView.setText("");
		if("38".equals(orderbean.getSid())){
			
			// 38 - 练车
			String servicename = "";
			// For example gears type "1" with subject "2" gives "练车-C1科目二"; any other gears type
			// gives "练车-C2", and any subject other than "2" appends "科目三".
			if("1".equals(orderbean.getGearsType())){
				servicename = "练车-" + "C1";
			}else {
				servicename = "练车" + "-C2";
			}
			if ("2".equals(orderbean.getSubject())) {
				servicename = servicename + "科目二";
			}
			else {
				servicename = servicename + "科目三";
			}
			hoder.usernameView.setText(""+servicename);
			
			// The start time is shown only when a demand time is present; otherwise it stays blank
			// from the reset above.
			if(orderbean.getDemandTime() != null && !"".equals(orderbean.getDemandTime())) {
				
				hoder.startTimeView.setText("开始时间 : " + TimeUtil.formatTime(orderbean.getDemandTime()));
			}
			
			// The duration is wrapped in parentheses with the hour unit, so a duration of 2 shows
			// as "(2小时)".
			hoder.durationView.setText("(" + orderbean.getDuration() + "小时)");
			
		}else if ("40".equals(orderbean.getSid())) {
			// 40 - 陪驾
			String servicename = "陪驾-";
			
			// Gears type "1" yields "陪驾-自带车"; any other value, including null, yields "陪驾-不带车".
			if ("1".equals(orderbean.getGearsType())) {
				servicename += "自带车";
			} else {
				servicename += "不带车";
			}
			hoder.usernameView.setText("" + servicename);
			
			if(orderbean.getDemandTime() != null && !"".equals(orderbean.getDemandTime())) {
				
				hoder.startTimeView.setText("开始时间 : " + TimeUtil.formatTime(orderbean.getDemandTime()));
			}
			
			hoder.durationView.setText("(" + orderbean.getDuration() + "小时)");
			
		}else {
		    
			// Repeats the nickname set above, so rows of other services keep the plain service
			// name in usernameView and leave start time and duration blank.
			hoder.serviceNameView.setText("" + orderbean.getNickname());
		}
		
		

		hoder.timeView.setText("" + orderbean.getReleaseTime());
		hoder.addressView.setText("" + orderbean.getLocation());
		// The two status sources use different code tables, so the service id is passed along for
		// applyStatus to pick the matching one.
		if("38".equals(orderbean.getSid()) || "40".equals(orderbean.getSid())) {
			
			applyStatus(hoder, orderbean.getDemandStatusAlt(), orderbean.getSid());
		} else {
			
			applyStatus(hoder, orderbean.getPushStatus(), orderbean.getSid());
		}
		// Cleared before applyTypeIcon because ids "37", "39" and unlisted ids set no image, and a
		// recycled row would otherwise keep the previous icon; a null or empty sid skips the
		// lookup and leaves it blank.
		hoder.serviceIcon.setImageDrawable(null);
		if (orderbean.getSid() != null && !orderbean.getSid().equals("")) {
			applyTypeIcon(hoder, orderbean.getSid());
		}
		// Both views start hidden and are shown only when the bean has a remark or a voice clip,
		// so recycled rows do not keep stale content.
		hoder.soundView.setVisibility(View.GONE);
		hoder.contentView.setVisibility(View.GONE);
		if (orderbean.getRemark() != null && !orderbean.getRemark().equals("")) {
			hoder.contentView.setVisibility(View.VISIBLE);
			hoder.contentView.setText(""+orderbean.getRemark());
		}
		if (orderbean.getVoice() != null && !orderbean.getVoice().equals("")) {
			hoder.soundView.setVisibility(View.VISIBLE);
			// The voice is passed to VoiceFileCache before the path is set on the view; the three
			// animation frames are loaded on first use.
			VoiceFileCache.cacheVoice(context, orderbean.getVoice());
			soundView.setVoicePath(orderbean.getVoice());
			initSoundDrawables();
			soundView.setSoundDrawables(soundDrawables);
		}
		// All listeners are recreated on every bind, replacing those from the row's previous item,
		// so each button acts on the bean at this position.
		soundView.setOnClickListener(new SoundClickListener(this,soundView));
		hoder.connectButton.setOnClickListener(new OrderActionClickListener(this, orderbean));
		hoder.ignoreButton.setOnClickListener(new DeleteOrderClickListener(this, orderbean));
		hoder.deleteButton.setOnClickListener(new RemoveOrderClickListener(this, orderbean));
		return convertView;
	}
	/**
	 * Loads the three frames once; later calls see a non-null array and return, so every playback
	 * view gets the same Drawable instances.
	 */
	private void initSoundDrawables() {
		if(soundDrawables == null) {
			soundDrawables = new Drawable[3];
			soundDrawables[0] = context.getResources().getDrawable(R.drawable.new_sound);
			soundDrawables[1] = context.getResources().getDrawable(R.drawable.new_sound1);
			soundDrawables[2] = context.getResources().getDrawable(R.drawable.new_sound2);
		}
	}

	/**
	 * 显示状态的订单按钮和状态标签
	 */
	private void applyStatus(ViewHolder hoder, String status, String type){
		// All three action buttons are hidden first; each branch then shows only what it needs,
		// e.g. code "1" shows connect and ignore, and expired codes show only delete.
		hideActionButtons(hoder);

		// Services "38" and "40" use codes 1, 3, 5 and 2/4/6 for pending, in progress, done and
		// expired, while others use 1, 2, 4 and 5; code "2" therefore means expired in one table
		// and in progress in the other.
		if("38".equals(type) || "40".equals(type)) {
			
			if(status.equals("1")){
				hoder.statusView.setText("未处理");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_weichuli);
				hoder.statusView.setTextAppearance(context, R.style.weichuli);
				hoder.connectButton.setText("响应TA");
	            hoder.connectButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
	            hoder.connectButton.setTextColor(context.getResources().getColor(
                        R.color.white));
				hoder.connectButton.setVisibility(View.VISIBLE);

				hoder.ignoreButton.setVisibility(View.VISIBLE);

			}else if(status.equals("3")){
				hoder.statusView.setText("处理中");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_yiwancheng);
				hoder.statusView.setTextAppearance(context, R.style.jingxingzhong);
				hoder.connectButton.setText("联系TA");
	            hoder.connectButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
	            hoder.connectButton.setTextColor(context.getResources().getColor(
                        R.color.common_title_str));
				hoder.connectButton.setVisibility(View.VISIBLE);

			}else if(status.equals("5")){
				hoder.statusView.setText("已完成");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_yiwancheng);
				hoder.statusView.setTextAppearance(context, R.style.yiwancheng);
				hoder.connectButton.setText("联系TA");
	            hoder.connectButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
	            hoder.connectButton.setTextColor(context.getResources().getColor(
                        R.color.common_title_str));
	            hoder.connectButton.setVisibility(View.VISIBLE);
			}else if( status.equals("4") || status.equals("6") || status.equals("2") ){
				hoder.statusView.setText("已失效");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_shixiao);
				hoder.statusView.setTextAppearance(context, R.style.yishixiao);
				hoder.deleteButton.setVisibility(View.VISIBLE);
			}else{
				// Unmatched codes set only the label text, keeping the label's earlier background
				// and style, with all buttons left hidden.
				hoder.statusView.setText("未知");
			}
		} else {
			
			if(status.equals("1")){
				hoder.statusView.setText("未处理");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_weichuli);
				hoder.statusView.setTextAppearance(context, R.style.weichuli);
				hoder.connectButton.setText("响应TA");
	            hoder.connectButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
	            hoder.connectButton.setTextColor(context.getResources().getColor(
                        R.color.white));
				hoder.connectButton.setVisibility(View.VISIBLE);

				hoder.ignoreButton.setVisibility(View.VISIBLE);

			}else if(status.equals("2")){
				hoder.statusView.setText("处理中");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_yiwancheng);
				hoder.statusView.setTextAppearance(context, R.style.jingxingzhong);
				hoder.connectButton.setText("联系TA");
	            hoder.connectButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
	            hoder.connectButton.setTextColor(context.getResources().getColor(
                        R.color.common_title_str));
				hoder.connectButton.setVisibility(View.VISIBLE);

			}else if(status.equals("4")){
				hoder.statusView.setText("已完成");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_yiwancheng);
				hoder.statusView.setTextAppearance(context, R.style.yiwancheng);
				hoder.connectButton.setText("联系TA");
	            hoder.connectButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
	            hoder.connectButton.setTextColor(context.getResources().getColor(
                        R.color.common_title_str));
	            hoder.connectButton.setVisibility(View.VISIBLE);
			}else if(status.equals("5")){
				hoder.statusView.setText("已失效");
				hoder.statusView.setBackgroundResource(R.drawable.shape_xuqiu_shixiao);
				hoder.statusView.setTextAppearance(context, R.style.yishixiao);
				hoder.deleteButton.setVisibility(View.VISIBLE);
			}else{
				hoder.statusView.setText("未知");
			}
		}
	}

	/**
	 * 根据派遣服务类型id，显示图标
	 */
	private void applyTypeIcon(ViewHolder hoder, String sid){
		// Ids "37" and "39" match but set nothing, as do unlisted ids, so the icon stays cleared
		// as getView left it.
		if(sid.equals("27")){
			hoder.serviceIcon.setImageResource(R.drawable.new_dadian_ico);
		}else if(sid.equals("22")){
			hoder.serviceIcon.setImageResource(R.drawable.new_luntai_ico);
		}else if(sid.equals("37")){
		}else if(sid.equals("35")){
			hoder.serviceIcon.setImageResource(R.drawable.new_qcmr_ico2);
		}else if(sid.equals("36")){
			hoder.serviceIcon.setImageResource(R.drawable.new_qcby_ico);
		}else if(sid.equals("26")){
			hoder.serviceIcon.setImageResource(R.drawable.new_qcdb_ico2);
		} else if(sid.equals("38")){
			
			hoder.serviceIcon.setImageResource(R.drawable.new_xueche_ico);
		} else if(sid.equals("39")){
			
		} else if(sid.equals("40")){
			
			hoder.serviceIcon.setImageResource(R.drawable.new_peijia_ico);
		} 
	}

	/**
	 * Called at the start of applyStatus so a recycled row never keeps buttons shown for an
	 * earlier status.
	 */
	private void hideActionButtons(ViewHolder hoder) {
		hoder.connectButton.setVisibility(View.GONE);

		hoder.ignoreButton.setVisibility(View.GONE);

		hoder.deleteButton.setVisibility(View.GONE);
	}

	/**
	 * Caches one row's child views; field names do not always match the ids bound in getView, e.g.
	 * userIcon holds civ_service_icon.
	 */
	class ViewHolder {

        CircleImageView userIcon;
        TextView usernameView;
        TextView timeView;
        TextView statusView;
        TextView addressView;
        TextView serviceNameView;
        TextView contentView;
        Button connectButton;
        Button ignoreButton;
        Button deleteButton;



        RecordPlayBackView soundView;
        CircleImageView serviceIcon;
        TextView durationView;
		TextView startTimeView;
		
		TextView distanceView;
	}

}
