/*
 * Hosts the login fragments in one frame and handles leaving the app with the back key. initData
 * starts LocationService and checks whether BusinessApplication has a stored mobile. With one, it
 * sets currentMode to loggedInMode and puts SecondLoginFragment into login_frame; without one, it
 * sets guestMode and puts PwdLoginFragment there. onDestroy stops the service. Public static flags
 * carry state beyond one instance: onResume shows a toast once when autoLoginExpired is set and
 * then clears it. onKeyDown routes the back key by currentMode and allowBackPress, and exitApp
 * requires two presses within 2000 ms.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.TipsToast;

/**
 * Login page - default container for login fragments
 * Contains either PwdLoginFragment or SecondLoginFragment
 * based on whether a mobile number is stored
 */
public class PwdLogin extends BaseActivity {

    // UI Components
    FrameLayout loginFrame;                  // Container for login fragments
    /**
     * Used by the layout runnable, the keyboard layout listener, the touch listener and
     * scrollToTop.
     */
    ScrollView scrollView;                   // Scrollable container
    private View titleBar;                   // Title bar view

    // Fragment management
    private android.support.v4.app.FragmentManager fragmentManager;
    private SecondLoginFragment cachedLoginFragment;      // Cached fragment for a stored mobile
    private PwdLoginFragment defaultLoginFragment;        // Default login fragment

    // State tracking
    public static int currentMode = -1;
    public static int guestMode = 1;         // No stored mobile
    public static int loggedInMode = 2;      // Mobile already stored
    /**
     * Read only when currentMode is guestMode; in loggedInMode the back key always goes to
     * exitApp.
     */
    public static boolean allowBackPress = false;
    public static boolean keepLoggedIn = false;
    public static boolean autoLoginExpired = false;  // Auto-login expired flag
    public static boolean pwdLoginEnabled = true;
    /**
     * Matches "1" followed by exactly ten digits, eleven in all: "13800000000" matches, while the
     * ten-digit "1380000000" does not.
     */
    public static String phoneRegex = "^1([0-9]{10})$";

    /**
     * Starting at 0 makes the first back press always fall outside the 2000 ms window, so it only
     * shows the toast.
     */
    private long lastBackPressTime = 0;      // Last back button press timestamp
    int flagCounter = 0;
    
    @Override
    public void initViews() {
        setContentView(R.layout.activity_pwd_logint);
        TitleBarUtil.buildTitle(this, getString(R.string.pwdlogin_pwd), new PwdLoginBackClickListener(this));
        titleBar = findViewById(R.id.title_bar);
        loginFrame = (FrameLayout) findViewById(R.id.login_frame);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        // Posting to scrollView runs PwdLayoutRunnable on the UI thread later, rather than during
        // initViews.
        scrollView.post(new PwdLayoutRunnable(this));
    }

    /**
     * Initialize based on stored mobile
     * - If a mobile is stored: show SecondLoginFragment
     * - Otherwise: show PwdLoginFragment
     */
    @Override
    public void initData() {
        this.startService(new Intent(this, LocationService.class));

        fragmentManager = getSupportFragmentManager();
        if (BusinessApplication.getInstance().getMobile() != null) {
            currentMode = loggedInMode;
            android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            // Both fragment fields are null on a new instance, so initData always creates and
            // commits a fragment the first time. The null check only matters if initData runs
            // again on the same instance.
            if (null == cachedLoginFragment) {
                cachedLoginFragment = new SecondLoginFragment(this, fragmentManager);
                ft.replace(R.id.login_frame, cachedLoginFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        } else {
            currentMode = guestMode;
            android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            if (null == defaultLoginFragment) {
                defaultLoginFragment = new PwdLoginFragment(this, fragmentManager, false);
                ft.replace(R.id.login_frame, defaultLoginFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        }
    }

    @Override
    public void initListeners() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        scrollView.setOnTouchListener(new ScrollLockTouchListener(this));
    }

    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onResume() {
        Logger.debug("PwdLogin", "onResume is run");
        super.onResume();

        // Shown once: the flag is cleared right away, so a later resume shows nothing unless
        // something sets it again.
        if (autoLoginExpired) {
            LoadingToast.showLoadingToast(this, "自动登录失效", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
            autoLoginExpired = false;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // Hide title bar
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    // Show title bar
    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Handle back button
     * - Guest mode: exit app (or onBackPressed if allowBackPress)
     * - Logged in mode: exit app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // Only the key-down event of the back key is handled here. In either known mode the method
        // returns true, so the base class never sees that event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentMode == guestMode) {
                if (allowBackPress) {
                    onBackPressed();
                } else {
                    exitApp();
                }
            } else if (currentMode == loggedInMode) {
                exitApp();
            } else {
                res = super.onKeyDown(keyCode, event);
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * Exit app with double-tap confirmation
     * Press once: show toast
     * Press twice within 2 seconds: exit
     */
    private void exitApp() {
        // Example: a press at time 10000 shows the toast and stores 10000. A press at 11500 gives
        // 1500 < 2000, so the app exits; a press at 12500 gives 2500, which shows the toast again
        // and stores the new time.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            AppManager.getInstance().finishAllActivities();
            // Every tracked activity is finished first, then the process is ended.
            System.exit(0);
        } else {
            TipsToast.show(getApplicationContext(), "再按一次退出程序", 0);
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static fields outlive this instance, so the flag is cleared here to keep a pending
        // notice from reaching the next login screen.
        autoLoginExpired = false;
        // Pairs with the startService call in initData.
        this.stopService(new Intent(this, LocationService.class));
    }
}
