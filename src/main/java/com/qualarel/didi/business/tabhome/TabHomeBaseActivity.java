/*
 * Base for the tab-home screens. Each time one resumes, it cancels notifications 457 and 0. Back
 * needs two presses within 2000 ms to finish the activity, and the first press shows an exit
 * toast.
 */
package com.qualarel.didi.business.tabhome;

import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.msg.NotificationHelper;
import com.qualarel.didi.business.notice.LoadingToast;

public abstract class TabHomeBaseActivity extends BaseActivity {

    private Long lastBackPressTime = 0L;

    @Override
    protected void onResume() {
        super.onResume();

        NotificationHelper.getInstance().cancelNotification(457);
        NotificationHelper.getInstance().cancelNotification(0);
    }

    @Override
    public void onBackPressed() {
        Long now = System.currentTimeMillis();
        // Since the last-press time starts at 0, the first press always shows the toast. A press
        // at 1500 ms after it finishes the activity, while one at 2500 ms shows the toast again
        // and starts a new window.
        if (now - lastBackPressTime < 2000) {
            // Vibration is switched on in the application before the activity finishes.
            BusinessApplication.getInstance().setVibrateEnabled(true);
            finish();
        } else {
            lastBackPressTime = now;
            LoadingToast.showLoadingToast(this,"再次点击退出应用", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
        }
    }
}
