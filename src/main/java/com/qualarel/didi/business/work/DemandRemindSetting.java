/*
 * Demand reminder settings screen: a switch shows whether reminders are on, and two rows open the
 * demand-type list and the sound settings. The switch, the tip text and the visibility of the
 * settings block are set from the user's service list in initViews, and again in onRestart, which
 * also starts or stops LocationService. sendRemindSetting posts a service string built by
 * buildRemindString to the server. updateRemindItems writes the same on or off flag into the
 * user's service items and saves the user info.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.BusinessInfo.ServiceItem;
import com.qualarel.didi.business.view.SlipButton;

import java.util.ArrayList;
import java.util.HashMap;

public class DemandRemindSetting extends BaseActivity {

	private WorkRequestClient requestHelper;
	SlipButton remindSwitch;
	private LinearLayout demandTypeLayout;
	private LinearLayout videoLayout;
	TextView tipText;
	LinearLayout remindLayout;
	

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_demandremind);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.demandremind_remindseting), new RemindSettingBackClickListener(this));
		remindSwitch = (SlipButton) findViewById(R.id.sb_remind);
		demandTypeLayout = (LinearLayout) findViewById(R.id.ll_newdemandtypesetting);
		videoLayout = (LinearLayout) findViewById(R.id.ll_video);
		tipText = (TextView) findViewById(R.id.tv_tishiyu);
		remindLayout = (LinearLayout) findViewById(R.id.ll);
		// hasRemindFrom with start index 0 decides the on state. On shows the block and the
		// remindtext tip, and off hides the block and shows remindtextopen.
		if(RemindChecker.hasRemindFrom(BusinessApplication.getInstance().getUserInfo().getService(), 0)){
			remindLayout.setVisibility(View.VISIBLE);
			tipText.setText(getResources().getString(R.string.remindtext));
			remindSwitch.setChecked(true);
		}else{
			remindLayout.setVisibility(View.GONE);
			tipText.setText(getResources().getString(R.string.remindtextopen));
			remindSwitch.setChecked(false);
		}
		// userInfo is captured here and is later changed and saved by updateRemindItems.
		userInfo = BusinessApplication.getInstance().getUserInfo();

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Checked again on every return to this screen, so any state change made while it was
		// hidden shows up. LocationService is started only when reminders are on and hasGpsEnabled
		// returns true, and it is stopped whenever reminders are off.
		if(RemindChecker.hasRemindFrom(BusinessApplication.getInstance().getUserInfo().getService(), 0)){
			remindLayout.setVisibility(View.VISIBLE);
			tipText.setText(getResources().getString(R.string.remindtext));
			remindSwitch.setChecked(true);
			// invalidate forces the SlipButton to redraw with its new checked state.
			remindSwitch.invalidate();
			if(RemindChecker.hasGpsEnabled(BusinessApplication.getInstance().getUserInfo().getService())){
				startService(new Intent(DemandRemindSetting.this,LocationService.class));
			}
		}else{
			remindLayout.setVisibility(View.GONE);
			tipText.setText(getResources().getString(R.string.remindtextopen));
			remindSwitch.setChecked(false);
			remindSwitch.invalidate();
			stopService(new Intent(DemandRemindSetting.this,LocationService.class));
			}

	}

	

	@Override
	public void initListeners() {
		demandTypeLayout.setOnClickListener(new OpenSelectListClickListener(
				DemandRemindSetting.this));
		videoLayout.setOnClickListener(new OpenSoundSettingClickListener(
				DemandRemindSetting.this));
		remindSwitch.setOnSwitchChangeListener(new RemindSwitchListener(
				DemandRemindSetting.this));
	}

	/**
	 * 向服务器提交开启还是关闭接收信息
	 * 
	 * @param remindStr
	 * @param openOrClose
	 *            true开启，false关闭
	 */
	void sendRemindSetting(String remindStr, final boolean openOrClose) {
		Logger.debug("asmith", "remindStr:" + remindStr);
		// openOrClose is passed to the ConnectionStateListener along with the activity.
		requestHelper = new WorkRequestClient(new ConnectionStateListener(DemandRemindSetting.this, openOrClose));
		requestHelper.setActivity(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo()
				.getMid());
		params.put("service", remindStr);

		requestHelper.remindMerchant(params, true);
	}
	
	String buildRemindString(ArrayList<ServiceItem> items, boolean openOrClose) {
		String s = "";
		for (int i = 0; i < items.size(); i++) {
			// Each item becomes its sid, a dash and the flag, followed by a comma, and the last
			// comma is then cut off; for example, sids "3" and "7" with openOrClose true give
			// "3-1,7-1".
			s += items.get(i).getSid() + "-" + (openOrClose ? "1" : "0") + ",";
		}
		s = s.substring(0, s.length() - 1);
		return s;
	}
	
	final void updateRemindItems(ArrayList<ServiceItem> items,
			final boolean openOrClose) {
		// A null list is ignored and nothing is saved. Otherwise every item's remind is set to "1"
		// or "0", and the user info is saved with the list.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setRemind(openOrClose ? "1" : "0");
				Logger.debug("asmith", "remind:"
						+ items.get(i).getRemind());
			}
			userInfo.setService(items);
			BusinessApplication.getInstance().saveUserInfo(
					userInfo);
		}
	}
	
	BusinessInfo userInfo;

}
