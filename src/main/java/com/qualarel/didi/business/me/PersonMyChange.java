/*
 * Shows the merchant's small-change balance and a pull-to-refresh list of wallet records.
 * initViews creates an empty list and adapter and posts the first load, and loadData sends a
 * PersonPurseRequest tied to a PersonMyChangeCallback. The loading flag keeps loads from
 * overlapping: it is set before every request and cleared only in refreshAdapter. The static
 * shouldRefresh lets a resume restart the list from its first page.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的零钱
 * 
 */
public class PersonMyChange extends BaseActivity {
    XListView listView;
    List items;
    PersonPurseRecordAdapter adapter;
    PersonPurseRequest dataLoader;
    /**
     * Guard against overlapping requests; set true before each load and cleared only at the end of
     * refreshAdapter.
     */
    boolean loading = false;
    
    /**
     * Paging cursor passed to loadWalletRecords; "0" requests from the start and is restored
     * whenever the list is rebuilt.
     */
    String lastId = "0";
    
    private TextView balanceText;
    private LinearLayout emptyLayout;
    PersonPurseRecordBean balanceBean;
    private RelativeLayout withdrawLayout;//提现记录
    private View topBar;


    LinearLayout globalLayout;

    String needKnow = "";
    String balance = "";
    
    /**
     * Static, so it is shared by every instance; onResume reloads only when it is true and no load
     * is running, and within this class only onDestroy clears it.
     */
    public static boolean shouldRefresh = false;
    
    @Override
    public void initViews() {
        setContentView(R.layout.activity_person_mychange);
        
        TitleBarUtil.buildTitle(this, "我的零钱", new PersonMyChangeBackListener(this));
        
        listView = (XListView) findViewById(R.id.purse_list);
        balanceText = (TextView) findViewById(R.id.lingqian_tv);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_purse_no);
        topBar = findViewById(R.id.loPSCTop);
        globalLayout = (LinearLayout) findViewById(R.id.quanjull);
        listView.setPullLoadEnable(false);
        // items is null only on the first call, so the list, the adapter and the initial load are
        // created once per instance.
        if (items == null) {
            items = new ArrayList();
            adapter = new PersonPurseRecordAdapter(PersonMyChange.this, items,
                    2);
            adapter.notifyDataSetChanged();
            // The load task is posted 5 ms later on this thread's looper, so it runs after the
            // current initialization step returns rather than inside it.
            if (!loading) {
                loading = true;
                // 加载数据
                new Handler().postDelayed(
                        new PersonMyChangeLoadTask(this),
                        5);
            }
        }
        // Attached outside the null check so the list always gets the current adapter.
        listView.setAdapter(adapter);
        withdrawLayout =(RelativeLayout)findViewById(R.id.tixian_lingqian);//提现记录列表项
    }

    @Override
    public void initData() {
        globalLayout.setVisibility(View.GONE);
        
        
    }

    @Override
    public void initListeners() {
        listView.setXListViewListener(new PersonMyChangeRefreshListener(this));
        withdrawLayout.setOnClickListener(new PersonMyChangeWithdrawClickListener(this));
    }
    
    @Override
    protected void onResume() {
        // Rebuilds from page one: the old list is emptied, lastId goes back to "0", a fresh list
        // and adapter are attached, and loadData(true) also passes the top bar.
        if(shouldRefresh && !loading){
            items.clear();
            lastId="0";
            items = new ArrayList();
            adapter = new PersonPurseRecordAdapter(PersonMyChange.this, items,
                    2);
            listView.setAdapter(adapter);
            loading = true;
            loadData(true);
                
        }
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        shouldRefresh = false;
        super.onDestroy();
    }

    
    /**
     * Each call builds a new request whose callback remembers isRefresh; both branches send the
     * current lastId and differ only in whether topBar is given.
     */
    public void loadData(boolean isRefresh) {
        dataLoader = new PersonPurseRequest(
                new PersonMyChangeCallback(this,isRefresh));
        dataLoader.setActivity(this);
        dataLoader.setDialogTitle("正努力加载...");
        if (isRefresh) {
            dataLoader.loadWalletRecords(BusinessApplication.getInstance()
                    .getUserInfo().getMid(), lastId, topBar, true);
        } else {
            dataLoader.loadWalletRecords(BusinessApplication.getInstance()
                    .getUserInfo().getMid(), lastId, null, true);
        }
    }

    /**
     * Ends a load cycle: notifies the adapter, shows the empty layout when there are no items,
     * stops both XListView animations, then clears loading so onResume may start another load.
     */
    final void refreshAdapter() {
        if (adapter != null) {
            Logger.debug("PersonMyChange", "updateAdapter is run");
            adapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            // The list background is changed only when there is at least one item.
            listView.setBackgroundResource(R.color.word_bg);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        loading = false;
    }
    

    /**
     * Displays the bean's balance with a "¥" prefix.
     */
    public void showBalance(PersonPurseRecordBean bean) {
        balanceText.setText("¥" + bean.getBalance());
    }
    
    
}
