/*
 * Shows the About screen with the installed version name and checks the server for a newer version
 * each time the screen starts. `initViews` binds the views and starts the spinner. `initData`
 * hides the settings block, registers with the message centre, creates the `VersionHandler` and
 * calls `requestVersion(0)`, which builds an `ApiClient` and posts `AboutLoadRunnable` onto
 * `topView`. `VersionHandler` reads a `Response` and, depending on its code, reveals the settings
 * block, stores the new version's url, intro and name, enables the update row, shows a notice or
 * resends the check. `onDestroy` releases the client and unregisters the listener that `initData`
 * added.
 */
package com.qualarel.didi.business.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.common.net.ResponseListener.ResultCode;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.view.ProgressWheel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于页面
 */

@SuppressLint("HandlerLeak")
public class PersonalSettingAbout extends BaseActivity implements MsgCenterManager.MsgListener {
    private FrameLayout introLayout,suggestionLayout,versionUpdateLayout;
    private LinearLayout settingLayout;
    private TextView newVersionText;
    private ImageView newVersionIcon;

    private ProgressWheel progressWheel;

    /**
     * `topView` is the view that `AboutLoadRunnable` is posted to, and it is also passed to
     * `checkVersion` when a `RECONNECT` code arrives. `url`, `intro` and `versionInfo` are filled
     * only when the server reports a version string different from the app's own.
     */
    View topView;
    String url, intro, versionInfo;
    Context context;

    /**
     * Created in `initData` just before `requestVersion(0)` is called.
     */
    VersionHandler handler;

    /**
     * Replaced on every `requestVersion` call, and released and set to null in `onDestroy`.
     */
    ApiClient request = null;

    @Override
    public void initViews() {
        // Kept so that `showNotice` can hand the activity to `LoadingToast`.
        context = this;
        setContentView(R.layout.personal_setting_about);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.about_didi), new AboutBackClickListener(this));
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        introLayout = (FrameLayout) findViewById(R.id.flFunctionIntroduce);
        suggestionLayout = (FrameLayout) findViewById(R.id.flSuggestion);
        settingLayout = (LinearLayout) findViewById(R.id.Setting);
        versionUpdateLayout = (FrameLayout) findViewById(R.id.flVersionsUpdate);
        newVersionText = (TextView) findViewById(R.id.tvVersionsNew);
        newVersionIcon = (ImageView) findViewById(R.id.imVersionsNew);
        appIcon = (ImageView) findViewById(R.id.ivPSAIcon);
        TextView  versionText = (TextView) findViewById(R.id.tv_setting_abount_version);
        topView = findViewById(R.id.loPSATop);
        // The label is the string resource followed by `getAppVersionName()`, e.g. the resource
        // text plus "V2.3".
        versionText.setText(getResources().getString(R.string.PersonalSettingAbout_currentversion)+getAppVersionName());
        // The spinner is reset and hidden only in the `OK` branch when a different version
        // arrives, or in the `FAILED` branch. On an `OK` response with the same version it keeps
        // spinning.
        progressWheel.spin();
        progressWheel.setBarColor(Color.RED);
        progressWheel.setRimColor(Color.LTGRAY);
    }

    private ImageView appIcon;

    @Override
    public void initData() {
        // Stays hidden until an `OK` or `FAILED` response makes it visible.
        settingLayout.setVisibility(View.GONE);
        MsgCenterManager.getInstance().addListener(this);
        handler = new VersionHandler();
        // The index 0 is handed to `AboutDataCallback`.
        requestVersion(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestVersion(int index) {
        request = new ApiClient(new AboutDataCallback(this,index));
        // Posting to `topView` runs `AboutLoadRunnable` on the UI thread once the view's message
        // queue reaches it, after the current layout pass.
        topView.post(new AboutLoadRunnable(this));
    }

    @Override
    public void initListeners() {
        introLayout.setOnClickListener(new AboutDirectionClickListener(this));
        suggestionLayout.setOnClickListener(new AboutFeedbackClickListener(this));
        versionUpdateLayout.setOnClickListener(new AboutUpdateClickListener(this));
        // Disabled until the handler finds a different server version and enables it.
        versionUpdateLayout.setEnabled(false);
    }

    class VersionHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only `arg1 == 0` is handled, and only when `obj` is a `Response`. Every other
            // message is ignored.
            switch (msg.arg1) {
                case 0:

                    if (msg.obj instanceof Response) {
                        Response response = (Response) msg.obj;
                        try {
                            // The body is parsed before the code is checked, so a body that is not
                            // JSON ends in the catch block whatever the code is.
                            JSONObject object = new JSONObject(response.getData());
                            if(response.getCode() == ResultCode.OK){
                                settingLayout.setVisibility(View.VISIBLE);
                               String version =  object.getString("info");
                                // This is a plain string comparison, not an ordering. Server "1.2"
                                // against app "1.3" also counts as new.
                                if(!version.equals(BusinessApplication.getInstance().getAppVersion())){
                                    JSONObject dataObject = object.getJSONObject("data");
                                    String url = dataObject.getString("url");
                                    String intro = dataObject.getString("intro");
                                    PersonalSettingAbout.this.url = url;
                                    PersonalSettingAbout.this.intro = intro;
                                    PersonalSettingAbout.this.versionInfo = version;
                                    progressWheel.reset();
                                    progressWheel.setVisibility(View.GONE);
                                    newVersionText.setText(getResources().getString(R.string.PersonalSettingAbout_newestversion) + versionInfo);
                                    versionUpdateLayout.setEnabled(true);
                                }
                            }else if(response.getCode() == ResultCode.FAILED){
                                settingLayout.setVisibility(View.VISIBLE);
                                progressWheel.reset();
                                progressWheel.setVisibility(View.GONE);
                                newVersionIcon.setVisibility(View.GONE);
                                // Adds 16 pixels of right padding in the space left by the hidden
                                // icon.
                                newVersionText.setPadding(0,0,16,0);
                                newVersionText.setText(getResources().getString(R.string.PersonalSettingAbout_hasbeenthelatestversion));
                            }else if(response.getCode() == ResultCode.TIMEOUT){
                                showNotice(getString(R.string.time_out), LoadState.LOAD_FAILURE);
                            }else if(response.getCode() == ResultCode.RECONNECT){
                                // `RECONNECT` hides the client's dialog and resends the check with
                                // the current app version, anchored on `topView`.
                                request.hideDialog();
                                request.checkVersion(BusinessApplication.getInstance().getAppVersion(), topView);
                            }else {
                                // Any other code shows the server's own "info" text as a failure
                                // notice.
                                showNotice(object.getString("info"), LoadState.LOAD_FAILURE);
                            }
                        } catch (JSONException e) {
                            showNotice(getString(R.string.exception), LoadState.LOAD_FAILURE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取app版本名
     */
    private String getAppVersionName() {
        // If the package lookup throws, the default "1.0" is kept and the method returns "V1.0".
        String versionName = "1.0";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "V" + versionName;
    }

    @Override
    public void showNotice(String msg, LoadState type) {
        LoadingToast.showLoadingToast(context, msg, Toast.LENGTH_SHORT, type);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the client so that no further callback work is done for it, then drops the
        // reference.
        if (request != null) {
            request.release();
            request = null;
        }
        // Clears the icon's bitmap and background before the activity goes away.
        appIcon.setImageBitmap(null);
        appIcon.setBackgroundResource(0);
        // Matches the `addListener` call in `initData`.
        MsgCenterManager.getInstance().removeListener(PersonalSettingAbout.this);
        super.onDestroy();
    }

    /**
     * Receives message-centre events while registered; no event changes this screen.
     */
    @Override
    public void onMsgEvent(Msg msg, MsgEvent event) {

    }
}
