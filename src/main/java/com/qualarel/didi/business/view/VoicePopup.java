/*
 * Shows one DemandBean in a bottom popup: user, release time, service name, distance, service
 * icon, voice clip and remark. The constructor inflates the layout, looks up the views, fills them
 * from the bean and then sets the content view. Callers attach their own handlers for contact,
 * ignore and content taps. showDimmed dims the current activity's window, and DismissListener
 * restores it and notifies dismissListener.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.order.DemandBean;
import com.qualarel.didi.business.util.DistanceUtil;
import com.qualarel.didi.business.util.VoiceFileCache;

public class VoicePopup extends BottomPopupWindow {
	private View rootView;
	private ImageView userIcon;//用户头像

	private CircleImageView serviceIcon;//服务类别图标
	private TextView usernameView;//下单用户名
	private TextView releaseTimeView;//服务发布时间
	private TextView serviceNameView;//服务类别
	private TextView distanceView;//距离
	/**
	 * voiceView is package-private so that VoiceClickListener can toggle playback.
	 */
	RecordPlayBackView voiceView;//声音
	private TextView remarkView;//文本内容
	private Button contactButton;//联系

	private Button ignoreButton;//忽略
    private LinearLayout contentLayout;
    private AsyncImageLoader imageLoader;
	/**
	 * voiceIcons is filled once by loadVoiceIcons.
	 */
	private Drawable[] voiceIcons = null;
	private DemandBean demandBean;
	 Context context;
	 /**
	  * dismissListener is optional; DismissListener calls it only when it is not null.
	  */
	 OnDismissedListener dismissListener;

	public VoicePopup(Context context, int layoutId, View parentView, DemandBean bean) {
		super(context, layoutId, parentView);
		// Assigned before bindViews, which reads context for the voice view color.
		this.context = context;
		rootView = View.inflate(context, R.layout.business_dididemand_popupwind_layout, null);
		bindViews(rootView);
		this.demandBean = bean;
		// Auto-dismiss is turned off here, so the popup is closed by the caller's handlers.
		setAutoDismiss(false);
		bindVoiceClick();
		imageLoader = AsyncImageLoader.getInstance();
		bindDismissListener();
		// fillData runs before setContentView, so the views are filled before the popup shows
		// them.
		fillData(context);
		setContentView(rootView);
	}

	private void bindViews(View rootView) {
		userIcon = (ImageView) rootView.findViewById(R.id.civ_usericon);
		usernameView = (TextView) rootView.findViewById(R.id.tv_username);
		releaseTimeView = (TextView) rootView.findViewById(R.id.tv_demand_releasetime);
		serviceIcon = (CircleImageView) rootView.findViewById(R.id.iv_service_icon);
		serviceNameView = (TextView) rootView.findViewById(R.id.tv_servicename);
		remarkView = (TextView) rootView.findViewById(R.id.tv_demand_remark);
		voiceView = (RecordPlayBackView) rootView.findViewById(R.id.rpb_order_didi_sound);
		distanceView = (TextView) rootView.findViewById(R.id.tv_demand_distance);
		contactButton = (Button) rootView.findViewById(R.id.bt_xiangying_ta);
		ignoreButton = (Button) rootView.findViewById(R.id.bt_demand_ignore);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_dididemand_popupdemand_layout);
        voiceView.setColor(context.getResources().getColor(R.color.common_title_str));
	}
	private void bindVoiceClick() {
		voiceView.setOnClickListener(new VoiceClickListener(this));
	}

	private void fillData(Context context) {
		// A null bean leaves every view as it was inflated.
		if(demandBean!=null){
			loadVoiceIcons(context);
			// The voice is passed to VoiceFileCache.cacheVoice and set as the play path only when
			// it is non-null and non-empty.
			if(demandBean.getVoice()!=null&&!"".equals(demandBean.getVoice())){
				VoiceFileCache.cacheVoice(context, demandBean.getVoice());
				com.qualarel.didi.business.debug.Logger.debug("DemandBottomPopup", "demandbean.getVoice()=" + demandBean.getVoice());
				voiceView.setVoicePath(demandBean.getVoice());
			}

			voiceView.setColor(context.getResources().getColor(R.color.common_title_str));
			voiceView.setSoundDrawables(voiceIcons);
			com.qualarel.didi.business.debug.Logger.debug("DemandBottomPopup", "photo=" + demandBean.getPhoto());
            if(demandBean.getPhoto()!=null&&!"".equals(demandBean.getPhoto())){
                imageLoader.display(demandBean.getPhoto(),serviceIcon);
            }
			usernameView.setText(demandBean.getServiceName() + "");
			releaseTimeView.setText(demandBean.getReleaseTime() + "");
			serviceNameView.setText(demandBean.getNickname() + "");
			// The distance must parse as a float, or Float.parseFloat throws
			// NumberFormatException.
			if(demandBean.getDistance()!=null&&!"".equals(demandBean.getDistance()))
			distanceView.setText(DistanceUtil.formatDistance(Float.parseFloat(demandBean.getDistance())));
			// sid must not be null, because setServiceIcon calls equals on it.
			setServiceIcon(userIcon,demandBean.getSid());
            // Voice and remark are hidden first and shown again only when their value is non-null,
            // non-empty and not the literal "null". The remark text is set in every case.
            voiceView.setVisibility(View.GONE);
            remarkView.setVisibility(View.GONE);
            if(!"null".equals(demandBean.getRemark())&&!"".equals(demandBean.getRemark())&&demandBean.getRemark()!=null){
                remarkView.setVisibility(View.VISIBLE);
            }
            if(!"null".equals(demandBean.getVoice())&&!"".equals(demandBean.getVoice())&&demandBean.getVoice()!=null){
                voiceView.setVisibility(View.VISIBLE);
            }
			remarkView.setText(demandBean.getRemark());
		}

	}

	/**
	 * A listener replaces any earlier one; the null check covers a layout that lacks the button.
	 * The same applies to the next two setters.
	 */
	public void setContactListener(View.OnClickListener listener) {
		if (contactButton != null)
			contactButton.setOnClickListener(listener);
	}

	public void setIgnoreListener(View.OnClickListener listener) {
		if (ignoreButton != null)
			ignoreButton.setOnClickListener(listener);
	}
    public void setLayoutListener(View.OnClickListener listener) {
        if (contentLayout != null)
            contentLayout.setOnClickListener(listener);
    }
	/**
	 * Only a clip that is playing is stopped, so calling this more than once does nothing extra.
	 */
	public void stopVoice() {
		if (voiceView != null && voiceView.isPlaying())
			voiceView.stop();
	}

	/**
	 * The three drawables are loaded only on the first call and are passed to setSoundDrawables.
	 */
	private void loadVoiceIcons(Context context) {
		if (voiceIcons == null) {
			voiceIcons = new Drawable[3];
			voiceIcons[0] = context.getResources().getDrawable(R.drawable.new_sound);
			voiceIcons[1] = context.getResources().getDrawable(R.drawable.new_sound1);
			voiceIcons[2] = context.getResources().getDrawable(R.drawable.new_sound2);
		}
	}

	private void bindDismissListener() {
		setOnDismissListener(new DismissListener(this));
	}
	public interface OnDismissedListener {
		void onDismissed();
	}
    /**
     * The window is dimmed to 60% alpha before showing; DismissListener sets it back to 1.0 when
     * the popup closes.
     */
    public void showDimmed(){
	    setWindowAlpha(context,0.6f);
        show();
    }
	/**
	 * The listed sids each set one drawable. "37", "39" and any sid not listed leave the image as
	 * inflated.
	 */
	private void setServiceIcon(ImageView imageView,String sid) {
		if(sid.equals("27")){
			imageView.setImageResource(R.drawable.new_dadian_ico);
		}else if(sid.equals("22")){
			imageView.setImageResource(R.drawable.new_luntai_ico);
		}else if (sid.equals("37")){
		}else if(sid.equals("35")){
			imageView.setImageResource(R.drawable.new_qcmr_ico2);
		}else if(sid.equals("36")){
			imageView.setImageResource(R.drawable.new_qcby_ico);
		}else if(sid.equals("26")){
			imageView.setImageResource(R.drawable.new_qcdb_ico2);
		}else if(sid.equals("38")){
			imageView.setImageResource(R.drawable.new_xueche_ico);
		}else if(sid.equals("39")){
		}else if(sid.equals("40")){
			imageView.setImageResource(R.drawable.new_peijia_ico);
		}


	}
	/**
	 * The alpha is applied to the window of AppManager's current activity, not to the context
	 * passed in. The attributes are written back with setAttributes so the change takes effect.
	 */
	void setWindowAlpha(Context context, float alpha) {
		WindowManager.LayoutParams layoutParams = AppManager.getInstance().currentActivity()
				.getWindow().getAttributes();
		layoutParams.alpha = alpha;

		AppManager.getInstance().currentActivity().getWindow().setAttributes(layoutParams);
	}
}
