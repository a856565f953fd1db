/*
 * Upgrade screen. It reads the download URL, the release notes and the newest version text from
 * the launching intent, and shows them next to the installed version. It also connects the update
 * button to a download listener. The views found in initViews are written in initData, so
 * initViews must run first.
 */
package com.qualarel.didi.business.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

/**
 * 设置-关于-升级
 */
public class PersonalSettingUpdate extends BaseActivity{

	private String introText,newestVersionInfo;
	String downloadUrl;
	private TextView versionText ,newVersionText,versionIntroText;
	private Button updateButton;
	BusinessApplication application;
	@Override
	public void initViews() {
		setContentView(R.layout.personal_setting_update);
		TitleBarUtil.buildTitle(PersonalSettingUpdate.this, getString(R.string.personal_setting_update_title),new PersonalSettingUpdateBackListener(this));
		versionText = (TextView) findViewById(R.id.tv_setting_abount_version);
		versionIntroText = (TextView)findViewById(R.id.tv_version_new_content);
		newVersionText = (TextView)findViewById(R.id.tv_version_new);
		updateButton = (Button)findViewById(R.id.btn_update);
		//从上个界面获取url
		downloadUrl = getIntent().getStringExtra("verUrl");
		introText = getIntent().getStringExtra("verIntro");
		newestVersionInfo = getIntent().getStringExtra("verInfo");
		
	}

	@Override
	public void initData() {
		application = BusinessApplication.getInstance();
		// The current version comes from the package manager here, while the newest version comes
		// only from the intent.
		versionText.setText(getString(R.string.PersonalSettingAbout_currentversion)+getVersionLabel());
		newVersionText.setText(getString(R.string.PersonalSettingAbout_newestversion)+newestVersionInfo);
		versionIntroText.setText(introText);
	}

	@Override
	public void initListeners() {
		updateButton.setOnClickListener(new PersonalSettingUpdateDownloadListener(this));
	}

	/**
	 * 获取带V前缀的当前应用版本号
	 * */
	private String getVersionLabel() {
		// If the package lookup fails, this fallback stays, so the label is "V1.0". A versionName
		// of "2.3.1" gives "V2.3.1".
		String versionName = "1.0";
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "V"+versionName;
	}
}
