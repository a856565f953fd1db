/*
 * Shows a statistics figure layout under a title bar whose back action goes to
 * ShopStatisticsBackListener. It loads no data, sets no listeners, and logMessage forwards text to
 * AppLog.info under this class's tag.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.AppLog;

public class ShopStatisticsActivity extends BaseActivity {

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_comment_manage_statistics_figure);
        TitleBarUtil.buildTitle(this, "编辑店铺信息", new ShopStatisticsBackListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    final void logMessage(String msg) {
        AppLog.info("ShopStatisticsActivity", msg);
    }
}
