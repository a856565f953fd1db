/*
 * Download screen. It reads the title, url and output extras, shows the title, falling back to a
 * default when it is missing or empty, starts the loading animation, and starts the download
 * through ApkDownloadRunnable. ProgressTextUpdater later writes progress into progressView. The
 * back key is blocked, so the user cannot leave while the download runs.
 */
package com.qualarel.didi.business.common;

import android.view.KeyEvent;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.view.MusicLoading;

/**
 * 离线包下载页面
 */
public class UpdateActivity extends BaseActivity {

    private TextView titleView;
    /**
     * Package-private so ProgressTextUpdater and ApkDownloadRunnable can reach it, along with url.
     */
    TextView progressView;
    private MusicLoading loadingView;

    String defaultFileName = "web.zip";

    private String title = "";
    String url = "";
    private String outputPath = "";

    @Override
    public void initViews() {
        setContentView(R.layout.update_acitvity);

        title = getIntent().getStringExtra("title");
        if (title == null || "".equals(title))
            title = "离线包下载中...";
        url = getIntent().getStringExtra("url");
        outputPath = getIntent().getStringExtra("output");

        titleView = (TextView) findViewById(R.id.tv_update_title);
        progressView = (TextView) findViewById(R.id.tv_update_progress);

        loadingView = (MusicLoading) findViewById(R.id.ml_update_loading);

        titleView.setText(title);

        loadingView.startLoading();

        // The download starts last, after progressView is found, because progress updates write
        // into that view.
        startDownload();
    }

    private void startDownload() {
        // Called from initViews on the UI thread, runOnUiThread runs the runnable at once instead
        // of queuing it.
        runOnUiThread(new ApkDownloadRunnable(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * The empty body, together with onKeyDown, keeps the back key from closing the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed; other keys and back's key-up go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            return true;
        return super.onKeyDown(keyCode, event);
    }

}
