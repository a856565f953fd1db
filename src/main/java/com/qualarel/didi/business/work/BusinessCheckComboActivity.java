/*
 * Shows the detail list for the promotion whose id arrives as the "lid" extra, with a top notice
 * visible when the "is_expire" extra is "1". initViews reads the extras, builds the title bar and
 * list, and sends the first request; pulling to refresh is off and load-more is on. Responses go
 * to ComboListCallback and load-more events to LoadMoreListener, both given this activity.
 */
package com.qualarel.didi.business.work;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.XListView;

import java.util.HashMap;

public class BusinessCheckComboActivity extends BaseActivity {
    WorkRequestClient comboRequest;
    ComboInfo comboAdapter;
    XListView comboListView;
    ComboInfoAdapter comboListAdapter;
    /**
     * Default value, replaced by the "lid" extra in initViews.
     */
    String comboId = "0";
    boolean firstPage = true;
    int pageIndex = 0;
    boolean loadingMore = false;
    /**
     * Sent as last_get_time; "0" on the first request.
     */
    String lastGetTime = "0";
    private String isExpire = "0";


    @Override
    public void initViews() {
        comboId = getIntent().getStringExtra("lid");
        isExpire = getIntent().getStringExtra("is_expire");
        setContentView(R.layout.activity_work_check_combo);
        TitleBarUtil.buildTitle(this, "查看优惠", new CheckComboBackClickListener(this), R.drawable.selector__combo_del_btn, new CheckComboClickListener(this));
        if (isExpire.equals("1")) {
            findViewById(R.id.rl_toptoast).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_toptoast).setVisibility(View.GONE);
        }
        comboListView = (XListView) findViewById(R.id.xl_comboifno);
        comboListView.setPullRefreshEnable(false);
        comboListView.setPullLoadEnable(true);
        requestComboInfo();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        comboListView.setXListViewListener(new LoadMoreListener(this));
    }

    /**
     * Each call creates a new client and sends lid and the current lastGetTime.
     */
    final void requestComboInfo() {
        comboRequest = new WorkRequestClient(new ComboListCallback(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lid", comboId);
        params.put("last_get_time", lastGetTime);
        comboRequest.setActivity(this);
        comboRequest.getNearDetailList(params, true);
    }

}
