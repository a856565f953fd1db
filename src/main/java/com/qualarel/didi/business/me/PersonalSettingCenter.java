/*
 * Runs the settings hub, whose rows for notices, sharing, clearing the cache, About, account,
 * recommendations and feedback each get their own click listener in `initListeners`. `initData`
 * registers with the message centre, builds a `ShareHelper` over the root layout, starts a
 * background thread running `CacheLoadRunnable`, and hides the logout text when no user info is
 * stored. `onPause` dismisses the share helper's progress, and `onDestroy` unregisters the message
 * listener. `initData` must run before `onPause`, because `topBar` is created there.
 */
package com.qualarel.didi.business.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.ShareHelper;

/**
 * 设置中心页面
 */
@SuppressLint("HandlerLeak")
public class PersonalSettingCenter extends BaseActivity implements MsgCenterManager.MsgListener {
    private RelativeLayout rootLayout;
    private FrameLayout noticeSettingLayout,shareLayout,clearCacheLayout,aboutLayout,myAccountLayout,recommendLayout,feedbackLayout;
    private TextView logoutText;
    private LinearLayout translucenceLayout;
    private ImageView versionUpdateNotice;
    /**
     * Built in `initData` over `rootLayout`, so `rootLayout` must already be bound by `initViews`.
     */
    ShareHelper topBar;
    /**
     * A new thread is created and started on each `initData` call; it is not joined or interrupted
     * in this class.
     */
    private Thread loadThread;
    Context context;
    TextView cacheText;
    @Override
    public void initViews() {
        // Kept so that `showNotice` can pass the activity to `LoadingToast`.
        context = this;
        setContentView(R.layout.personal_setting_center);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_setting_center_set),  new CenterBackClickListener(this));
        rootLayout = (RelativeLayout) findViewById(R.id.rlPersonalSettingCenter);
        noticeSettingLayout = (FrameLayout) findViewById(R.id.flNoticeSetting);
        shareLayout = (FrameLayout) findViewById(R.id.flShareToFriends);
        clearCacheLayout = (FrameLayout) findViewById(R.id.flClearCache);
        aboutLayout = (FrameLayout) findViewById(R.id.flAbout);
        myAccountLayout = (FrameLayout) findViewById(R.id.flMyAccount);
        recommendLayout = (FrameLayout) findViewById(R.id.flProductsRecommend);
        feedbackLayout = (FrameLayout) findViewById(R.id.flFeedback);
        cacheText = (TextView) findViewById(R.id.tvPSCCache);
        logoutText = (TextView) findViewById(R.id.tvPSClogout);
        translucenceLayout = (LinearLayout) findViewById(R.id.llPSCTranslucence);
        versionUpdateNotice = (ImageView) findViewById(R.id.ivPSCVersionUpdateNotice);
    }

    /**
     * Built at construction with this activity.
     */
    Handler handler = new CenterNameHandler(this);

    @Override
    public void initData() {
        MsgCenterManager.getInstance().addListener(this);
        topBar = new ShareHelper(this,rootLayout);
        loadThread = new Thread(new CacheLoadRunnable(this));
        loadThread.start();
        // With no stored user there is nothing to log out of, so the logout text is hidden.
        if(BusinessApplication.getInstance().getUserInfo() == null)
            logoutText.setVisibility(View.GONE);
    }
    @Override
    public void initListeners() {
        noticeSettingLayout.setOnClickListener(new CenterNoticeClickListener(this));
        shareLayout.setOnClickListener(new CenterQrShareClickListener(this));
        clearCacheLayout.setOnClickListener(new CacheClearClickListener(this));
        aboutLayout.setOnClickListener(new PersonalSettingCenterAboutListener(this));
        logoutText.setOnClickListener(new PersonalSettingCenterExitListener(this));
        myAccountLayout.setOnClickListener(new PersonalSettingCenterAccountListener(this));
        recommendLayout.setOnClickListener(new PersonalSettingCenterPrivacyListener(this));
        feedbackLayout.setOnClickListener(new CenterFeedbackClickListener(this));
    }

    @Override
    public void showNotice(String msg, LoadState type) {
        LoadingToast.showLoadingToast(context, msg, Toast.LENGTH_SHORT, type);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        // Dismisses any share progress before the activity leaves the foreground.
        topBar.dismissProgress();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the `addListener` call in `initData`.
        MsgCenterManager.getInstance().removeListener(PersonalSettingCenter.this);
        super.onDestroy();
    }

    @Override
    public void onMsgEvent(Msg msg, MsgEvent event) {
        // Only a `MsgSystemBean` with `REMOVE_MSG` is singled out, and that branch is empty, so no
        // event changes the screen.
        if (msg instanceof MsgSystemBean) {
            MsgSystemBean systemBean = (MsgSystemBean) msg;
            if (event.equals(MsgEvent.REMOVE_MSG)) {

            }
        }
    }

}
