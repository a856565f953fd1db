/*
 * Lists demands for one service category, given by the sid extra. initViews reads sid, builds the
 * title and clears the news count for that sid; initData registers the demand listener, creates
 * the list and adapter once and starts the first load. loadDemands sends mid, status, lasttime and
 * sid through a new WorkRequestClient posted 5 ms later, and onLoadResult routes the reply to
 * UI-thread runnables before DemandListRefreshRunnable. The add, update and remove methods change
 * demandList in place and keep the empty view in step.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.work.OrderNewsNumHelper;
import com.qualarel.didi.business.work.WorkRequestClient;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class Order_DemandList extends BaseActivity {
	XListView listView;

	DemandAdapter demandAdapter;

	/**
	 * List of DemandBean.
	 */
	ArrayList<DemandBean> demandList = null;
	
	private LinearLayout emptyLayout;

	/**
	 * Sent as the lasttime parameter on every load; "0" is the starting value.
	 */
	String lastTime = "0";

	WorkRequestClient requestTask;

	/**
	 * 任务网络请求控制标志，true表示正在进行网络请求，false表示当前没有进行网络请求
	 */
	boolean isLoading = false;

	int pageNo = 0;

	String sid = "";

	OrderDataLoader orderManager;

	/**
	 * Created with the field so initData can register it and onDestroy can remove the same
	 * instance.
	 */
	DemandManager.DemandListener msgListener = new DemandListChatListener(this);

	/**
	 * Sent as the status parameter on every load.
	 */
	private String statusFilter = "0";

	/** 是否是首次加载 */
	boolean firstLoad = true;
	/** 加载是否成功 */
	private boolean loadSucceeded = false;
	
	private Handler handler;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_demandlist);

		listView = (XListView) findViewById(R.id.xlv_dididemandlist);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_order_list_bg);

		sid = getIntent().getStringExtra("sid");
		TitleBarUtil.buildTitle(Order_DemandList.this, getTitle(sid), new DemandListBackListener(this));
		orderManager = new OrderDataLoader();
		OrderNewsNumHelper.clearNewsNum(sid);
		handler = new Handler();
	}

	@Override
	public void initData() {
		DemandManager.getInstance().addListener(msgListener);
		// 不显示加载更多布局
		listView.setPullLoadEnable(false);
		// The list and adapter are built and the first load started only while demandList is null,
		// so a repeat call reuses the existing list.
		if (demandList == null) {
			demandList = new ArrayList();
			// 适配器
			demandAdapter = new DemandAdapter(Order_DemandList.this, demandList);
			demandAdapter.notifyDataSetChanged();
			if (!isLoading) {
				isLoading = true;
				loadDemands();
			}
		}
		listView.setAdapter(demandAdapter);
		if (demandList.size() == 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	final void refreshList() {

		// 判断demandAdapter是否为空
		if (demandAdapter != null) {
			Logger.debug("Order_DemandList", "updateAdapter is run");
			demandAdapter.notifyDataSetChanged();
		}
		// 显示页面
		if (demandList.size() == 0 && loadSucceeded) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		// This is where isLoading is cleared, so a new load can pass the check in initData again.
		isLoading = false;
	}

	@Override
	public void initListeners() {
		// 为Listview设置监听
		listView.setXListViewListener(new DemandListRefreshListener(this));// 刷新
		listView.setOnItemClickListener(new DemandItemClickListener(this));

	}

	public void loadDemands() {
		// Each call makes a new client bound to a new DemandInfoReceiver; onDestroy releases only
		// the latest one.
		requestTask = new WorkRequestClient(new DemandInfoReceiver(this));
		HashMap hashMap = new HashMap();
		hashMap.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		Logger.debug("Order_DemandList", "page:" + OrderDemandPagerFragment.currentPage);
		hashMap.put("status", statusFilter);
		hashMap.put("lasttime", lastTime);
		hashMap.put("sid", sid);
		Logger.debug("Order_DemandList", "params:" + hashMap);
		requestTask.setActivity(this);
		// firstLoad picks ShowDemandListRunnable or HideDemandListRunnable; both get the same
		// parameter map and run 5 ms later on the handler.
		if (firstLoad) {
			handler.postDelayed(new ShowDemandListRunnable(this, hashMap), 5);
		} else {
			handler.postDelayed(new HideDemandListRunnable(this, hashMap), 5);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the pending client and drops it, then unregisters the listener registered in
		// initData.
		if (requestTask != null) {
			requestTask.release();
		}
		requestTask = null;
		DemandManager.getInstance().removeListener(msgListener);
	}

	void onLoadResult(Network.Response response) {
		Logger.debug("Order_DemandList", "需求列表" + response.getData());
		// Each branch sets loadSucceeded before posting its runnable, so the refresh posted at the
		// end reads the outcome of this response.
		switch (response.getCode()) {
		case OK:// 成功
			// 将加载状态赋值
			loadSucceeded = true;
			runOnUiThread(new ParseDemandListRunnable(this, response));
			break;
		case FAILED:
			// 将加载状态赋值
			loadSucceeded = false;
			runOnUiThread(new ShowInfoErrorRunnable(this, response));
			break;
		case RECONNECT:
			// 将加载状态赋值
			loadSucceeded = false;
			// RECONNECT releases the same client and sends the request again with the current filter
			// and lasttime.
			requestTask.release();
			loadDemands();
			break;
		default:
			// 将加载状态赋值
			loadSucceeded = false;
			runOnUiThread(new DemandListFailureRunnable(this, response));
			break;
		}
		// Posted for every response code, RECONNECT included, so the list stops refreshing and
		// isLoading is cleared even while a retry is pending.
		runOnUiThread(new DemandListRefreshRunnable(this));
	}

	private String getTitle(String sid) {
		String title = "";
		// Maps known sids to a title string; "37" and any unlisted sid give an empty title.
		if (sid.equals("27")) {
			title = getResources().getString(R.string.dadian);
		} else if (sid.equals("22")) {
			title = getResources().getString(R.string.luntai);
		} else if (sid.equals("37")) {
			// 无标题
		} else if (sid.equals("35")) {
			title = getResources().getString(R.string.meirong);
		} else if (sid.equals("36")) {
			title = getResources().getString(R.string.baoyang);
		} else if (sid.equals("26")) {
			title = getResources().getString(R.string.daiban);
		} else if (sid.equals("38")) {
			title = getResources().getString(R.string.xueche);
		} else if (sid.equals("40")) {
			title = getResources().getString(R.string.peijia);
		} else if (sid.equals("41")) {
			title = getResources().getString(R.string.qichejingpin);
		}
		return title;
	}

	public void updateDemand(DemandBean bean) {
		Logger.debug("Order_DemandList", "需求状态" + bean.getDemandStatusAlt());
		if (demandList != null) {
			// Removes every entry with the same did, then puts the new bean at the top. Stepping i
			// back after a removal re-checks the item that moved into slot i. For example, [A, B,
			// A] updated with A' gives [B], then [A', B].
			for (int i = 0; i < demandList.size(); i++) {
				if (bean.getDid().equals(demandList.get(i).getDid())) {
					demandList.remove(i--);
					System.out.println("-------updata--remove-----");
				}
			}
			demandList.add(0, bean);
			demandAdapter.notifyDataSetChanged();
			if (demandList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	public void removeDemand(DemandBean bean) {
		if (demandList != null) {
			Logger.debug("Order_DemandList", "删除" + bean.getDid());
			System.out.println("---------bean.getDid()-----" + bean.getDid());
			for (int i = 0; i < demandList.size(); i++) {
				Logger.debug("Order_DemandList", "bean" + i + ":" + demandList.get(i).getDid());
				if (bean.getDid().equals(demandList.get(i).getDid())) {
					demandList.remove(i--);
					Logger.debug("Order_DemandList", "remove");
					System.out.println("-------deldata--remove-----");
				}
			}
			demandAdapter.notifyDataSetChanged();
			if (demandList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	public DemandBean removeDemandByDid(String did) {
		DemandBean removedDemandBean = null;
		if (demandList != null) {
			Logger.debug("Order_DemandList", "删除" + did);
			for (int i = 0; i < demandList.size(); i++) {
				Logger.debug("Order_DemandList", "bean" + i + ":" + demandList.get(i).getDid());
				if (did.equals(demandList.get(i).getDid())) {
					// If several entries match, the last removed one is returned; with no match
					// the result is null.
					removedDemandBean = demandList.remove(i--);
					Logger.debug("Order_DemandList", "remove");
					System.out.println("-------delDemandByDid--remove-----");
				}
			}
			demandAdapter.notifyDataSetChanged();
			if (demandList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
		return removedDemandBean;
	}

	/**
	 * 添加需求
	 */
	public void addDemand(DemandBean bean) {
		if (demandList != null) {
			// New beans go to the top with no check on did, so a repeated did appears twice.
			demandList.add(0, bean);
			demandAdapter.notifyDataSetChanged();
			if (demandList.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("debugtag", "-" + requestCode + ";" + resultCode + ";" + data);
		// Request code 0 with result 1 removes the demand by the returned did; result 2 replaces
		// it with the returned bean through updateDemand.
		if (requestCode == 0 && resultCode == 1) {
			if (data != null) {
				String did = data.getStringExtra("did");
				removeDemandByDid(did);
			}
		}
		if (requestCode == 0 && resultCode == 2) {
			if (data != null) {
				DemandBean demandbean = (DemandBean) data.getSerializableExtra("demandbean");
				if (demandbean != null) {
					updateDemand(demandbean);
				}
			}

		}

	}
}
