/*
 * Voice broadcast settings screen. It marks the saved voice choice (man, woman or off) with a
 * check icon, and each row gets a click listener to change it. The do-not-disturb mode decides
 * whether the rows can be tapped at all. When the rows are locked, the off row is shown as
 * selected. If player holds a MediaPlayer when the screen is destroyed, it is stopped and
 * released.
 */
package com.qualarel.didi.business.me;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.util.TimeUtil;

/**
 * 语音播报
 * 
 */
public class SettingSoundBroadcast extends BaseActivity {
	
	/**
	 * Fetched from the application when the activity object is constructed.
	 */
	SettingsPreferences soundSettings = BusinessApplication.getInstance().getBusinessInfo();
	View.OnClickListener clickListener = new SoundBroadcastBackListener(this);
	ImageView manCheck,womanCheck;
	private ImageView closeCheck;
	private LinearLayout manLayout,womanLayout,closeLayout;
	MediaPlayer player;

	@Override
	public void initViews() {
		setContentView(R.layout.settingsoundbroadcast);
		TitleBarUtil.buildTitle(SettingSoundBroadcast.this, "语音播报");
		manLayout = (LinearLayout)findViewById(R.id.soundbroadcast_man);
		closeLayout = (LinearLayout)findViewById(R.id.soundbroadcast_close);
		womanLayout = (LinearLayout)findViewById(R.id.soundbroadcast_woman);
		closeCheck = (ImageView)findViewById(R.id.release_preferential_next_select_6);
		manCheck = (ImageView)findViewById(R.id.release_preferential_next_select_4);
		womanCheck = (ImageView)findViewById(R.id.release_preferential_next_select_5);

	}

	@Override
	public void initData() {
		// The order matters here. The saved choice is shown first, and then updateClickable may
		// replace it with the off check when it locks the rows.
		applySavedSetting();
		updateClickable();
	}

	private void applySavedSetting() {
		// getSoundBroadcast must not return null here, because equals is called on it. Any value
		// other than "man", "close" or "woman" leaves the check icons as the layout set them.
		String settingMode = soundSettings.getSoundBroadcast();
		if(settingMode.equals("man")){
			showManSelected();
		}else if(settingMode.equals("close")){
			showCloseSelected();
		}else if(settingMode.equals("woman")){
			showWomanSelected();
		}
	}

	@Override
	public void initListeners() {
		manLayout.setOnClickListener(new ManSoundClickListener(this));
		closeLayout.setOnClickListener(new CloseSoundClickListener(this));
		womanLayout.setOnClickListener(new WomanSoundClickListener(this));
	}

    /**
     * Each of the three show methods makes one icon visible and hides the other two, so exactly
     * one icon is visible after any of them runs.
     */
    final void showManSelected(){
    	manCheck.setVisibility(View.VISIBLE);
    	womanCheck.setVisibility(View.GONE);
    	closeCheck.setVisibility(View.GONE);
    }
    
    public void showCloseSelected(){
    	closeCheck.setVisibility(View.VISIBLE);
    	womanCheck.setVisibility(View.GONE);
    	manCheck.setVisibility(View.GONE);
    }
    
    final void showWomanSelected() {
    	womanCheck.setVisibility(View.VISIBLE);
    	closeCheck.setVisibility(View.GONE);
    	manCheck.setVisibility(View.GONE);
    }

	public void updateClickable(){
		// Mode "open" always locks the rows and "close" always unlocks them. Any other mode uses
		// the hour of the day.
		String mode = soundSettings.getUndisturbMode();
		if("open".equals(mode)){
			manLayout.setClickable(false);
			closeLayout.setClickable(false);
			womanLayout.setClickable(false);
			showCloseSelected();
		}else if("close".equals(mode)){
			manLayout.setClickable(true);
			closeLayout.setClickable(true);
			womanLayout.setClickable(true);
		}else{
			int h = TimeUtil.getInstance().getCurrentHour();
			// Only hours 9 through 21 unlock the rows. At hour 8 or 22, for example, the rows lock
			// and off is shown.
			if(22>h && h>8){
				manLayout.setClickable(true);
				closeLayout.setClickable(true);
				womanLayout.setClickable(true);
			}else{
				manLayout.setClickable(false);
				closeLayout.setClickable(false);
				womanLayout.setClickable(false);
				showCloseSelected();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped, released and cleared only when it was set. super.onDestroy runs
		// before this.
		if(player != null){
			player.stop();
			player.release();
			player = null;
		}
	}
}
