/*
 * Lists the merchant's MT records and the MT total, with an exchange action on exchangeText.
 * initViews creates the list and adapter once and posts the first load; loadData picks the paging
 * cursor and whether the top bar is tied to the request, and the PersonMyMtCallback receives the
 * result. The loading flag is set before the first load and cleared in refreshAdapter. The
 * constructor stores each new instance in the static instance field.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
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
 * 我的马蹄
 * 
 * 
 */
public class PersonMyMt extends BaseActivity {
	private TextView mtText;//马蹄
	private TextView exchangeText;//兑换马蹄
	private LinearLayout emptyLayout;
	
	List items;
	PersonPurseRequest dataLoader;
	PersonPurseRecordAdapter adapter;
	XListView listView;
	
	String mtAmount;
	
	/**
	 * Set before the initial load and cleared only in refreshAdapter.
	 */
	boolean loading = false;
	/**
	 * Cursor used when loadData is called with isRefresh false; refreshes always send "0".
	 */
	String lastId = "0";
	LinearLayout globalLayout;

	private View topBar;
	
	
    /**
     * Holds the most recently constructed activity; nothing in this class clears it.
     */
    public static Context instance = null;
    public PersonMyMt()
    {
        instance = this;
    }
    

	@Override
	public void initViews() {
		setContentView(R.layout.activity_person_mymt);
		TitleBarUtil.buildTitle(this, "我的马蹄",new PersonMyMtBackClick(this));
		
		listView = (XListView) findViewById(R.id.purse_list);
		mtText = (TextView) findViewById(R.id.mt_tv);
		exchangeText = (TextView) findViewById(R.id.exchange);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_purse_no);
		topBar = findViewById(R.id.loPSCTop);
		globalLayout = (LinearLayout) findViewById(R.id.quanjull);
		
		listView.setPullLoadEnable(false);
		if (items == null) {
			items = new ArrayList();
			// The adapter is given mode 1 here; PersonMyChange uses 2 with the same adapter class.
			adapter = new PersonPurseRecordAdapter(PersonMyMt.this, items, 1);
			adapter.notifyDataSetChanged();
			if (!loading) {
				loading = true;
				//加载数据
				new Handler().postDelayed(new PersonMyMtLoadRunnable(this), 5);
			}
		}
        listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		globalLayout.setVisibility(View.GONE);
	}
	@Override
	public void initListeners() {
		listView.setXListViewListener(new PersonMyMtListListener(this));
		exchangeText.setOnClickListener(new PersonMyMtDialogClick(this));
	}
	
    /**
     * Empties the list, then requests from cursor "0" with the top bar attached.
     */
    public void reload() {
        items.clear();
        loadData(true,true);
    }

	/**
	 * 
	 * @param isRefresh 是否从头加载
	 * @param isShowMt 是否关联顶部栏
	 */
	public void loadData(boolean isRefresh,boolean isShowMt) {
        // Cursor and top bar are chosen by the flags, e.g. loadData(false, false) sends lastId
        // with no top bar and loadData(true, true) sends "0" with topBar.
        dataLoader = new PersonPurseRequest(new PersonMyMtCallback(this,isRefresh,isShowMt));
        dataLoader.setActivity(this);
        dataLoader.setDialogTitle("正努力加载中...");
        if (!isRefresh) {
            if(isShowMt)
                dataLoader.loadMtRecords(BusinessApplication.getInstance().getUserInfo().getMid(),lastId, topBar, true);
            else
                dataLoader.loadMtRecords(BusinessApplication.getInstance().getUserInfo().getMid(),lastId, null, true);
        } else {
            if(isShowMt)
                dataLoader.loadMtRecords(BusinessApplication.getInstance().getUserInfo().getMid(),"0", topBar, true);
            else
                dataLoader.loadMtRecords(BusinessApplication.getInstance().getUserInfo().getMid(),"0", null, true);
        }
    }
	
	/**
	 * Notifies the adapter, toggles the empty layout by item count, stops the list's refresh and
	 * load-more animations and clears loading.
	 */
	final void refreshAdapter() {
        if (adapter != null) {
            Logger.debug("PersonMyMt", "updateAdapter is run");
            adapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setBackgroundResource(R.color.word_bg);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        loading = false;
	}

	/**
	 * 显示马蹄
	 * @param bean
	 */
    public void showMt(PersonPurseRecordBean bean) {
        // The raw MT value is kept in mtAmount and shown with an "MT" suffix, e.g. "120" becomes
        // "120MT".
        mtAmount = bean.getMt();
        mtText.setText(mtAmount+"MT");
    }
}
