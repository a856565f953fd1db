/*
 * Shows a paged list of demand entries with pull-to-refresh and load-more. requestData sends the
 * user's mid, a status and the lastTime cursor; the result returns through DemandResponseListener
 * to handleResponse. handleResponse queues ParseDemandsTask, which appends entries and advances
 * lastTime, then RefreshDemandsTask, which redraws, stops the pull indicators and clears loading.
 * The loading flag guards against overlapping requests: the shown callers set it before
 * requestData, and refreshAdapter clears it. prependDemand, removeDemand, takeDemandByDid and
 * insertDemand let other code edit the list in place and keep the empty-state hint in step.
 */
package com.qualarel.didi.business.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderDemandFragment extends Fragment {

    //listView、适配器、数据集
    XListView listView;
    DemandAdapter adapter;
    /**
     * Null until the first onCreateView, so the public edit methods do nothing before then; when
     * the view is re-created the existing list and adapter are reused without a new request.
     */
    ArrayList items = null;

    //最后一条记录的更新时间，用于再次请求的参数
    String lastTime = "0";
    //加载数据标志
    boolean loading = false;

    //请求的状态，为空时使用当前页
    private String status;

    //服务器数据访问类
    private WorkRequestClient request;

    //上一页有多少记录
    int lastPageCount = 0;

    //当前列表没有数据时，提示语布局
    private LinearLayout emptyLayout;

    /**
     * Android re-creates fragments through this public no-argument constructor, so status is then
     * null and requestData uses the pager's current page.
     */
    public OrderDemandFragment() {

    }

    /**
     * A status given here is sent as is. Without it, requestData uses
     * OrderDemandPagerFragment.currentPage.
     */
    public OrderDemandFragment(String status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_didiorderdemand_child_fg, null);
        // Views must be bound first, because setupList reads listView and emptyLayout and may
        // start the first request.
        bindViews(view);
        setupList();
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Replaces every entry that has bean's did with bean at the top. The i-- re-checks the slot
     * the removal shifted into, so [A, B, A] with a new A' becomes [A', B]. bean and its did must
     * be non-null.
     */
    public void prependDemand(DemandBean bean) {
        if (items != null) {
            //清除同id的item
            for (int i = 0; i < items.size(); i++) {
                if (bean.getDid().equals(((DemandBean) items.get(i)).getDid())) {
                    items.remove(i);
                    System.out.println("-------updata--remove-----");
                    i--;
                }
            }
            items.add(0, bean);
            adapter.notifyDataSetChanged();
            //根据数据集大小，判断无数据提示语显隐性
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes every entry whose did matches, using the same i-- re-check, then redraws; removing
     * the last entry shows the empty hint.
     */
    public void removeDemand(DemandBean bean) {
        if (items != null) {
            Logger.debug("Order_DiDiOrderDemandChild_Fragment", "删除" + bean.getDid());
            System.out.println("---------bean.getDid()-----" + bean.getDid());
            for (int i = 0; i < items.size(); i++) {
                Logger.debug("Order_DiDiOrderDemandChild_Fragment", "bean" + i + ":" + ((DemandBean) items.get(i)).getDid());
                if (bean.getDid().equals(((DemandBean) items.get(i)).getDid())) {
                    items.remove(i);
                    Logger.debug("Order_DiDiOrderDemandChild_Fragment", "remove");
                    System.out.println("-------deldata--remove-----");
                    i--;
                }
            }
            adapter.notifyDataSetChanged();
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据did获取对象，并从列表删除
     */
    public DemandBean takeDemandByDid(String did) {
        // Returns null when items is null or nothing matches; with duplicates every match is
        // removed and the one nearest the end is returned, since each match overwrites bean.
        DemandBean bean = null;
        if (items != null) {
            Logger.debug("Order_DiDiOrderDemandChild_Fragment", "删除" + did);
            for (int i = 0; i < items.size(); i++) {
                Logger.debug("Order_DiDiOrderDemandChild_Fragment", "bean" + i + ":" + ((DemandBean) items.get(i)).getDid());
                if (did.equals(((DemandBean) items.get(i)).getDid())) {
                    bean = (DemandBean) items.remove(i);
                    Logger.debug("Order_DiDiOrderDemandChild_Fragment", "remove");
                    System.out.println("-------delDemandByDid--remove-----");
                    i--;
                }
            }
            adapter.notifyDataSetChanged();
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
        return bean;
    }

    /**
     * Adds at the top without removing entries that share the did, unlike prependDemand.
     */
    public void insertDemand(DemandBean bean) {
        if (items != null) {
            items.add(0, bean);
            adapter.notifyDataSetChanged();
            if (items.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindViews(View view) {
        listView = (XListView) view.findViewById(R.id.xlv_dididemandlist);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_order_list_bg);
    }

    /**
     * Runs on the UI thread via RefreshDemandsTask after every handled response, OK or not.
     * Stopping both indicators and clearing loading lets the next refresh or load-more start a
     * request; items must be non-null, as setupList ensures.
     */
    final void refreshAdapter() {
        //数据改变，刷新列表
        if (adapter != null) {
            Logger.debug("Order_DiDiOrderDemandChild_Fragment", "updateAdapter is run");
            adapter.notifyDataSetChanged();
        }

        //根据数据集大小判断无数据提示语显隐性
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        loading = false;
    }

    private void setupList() {
        // Load-more stays off until ParseDemandsTask reads a page of exactly 10 entries.
        listView.setPullLoadEnable(false);
        if (items == null) {
            items = new ArrayList();
            adapter = new DemandAdapter(this.getActivity(), items);
            adapter.notifyDataSetChanged();
            if (!loading) {
                loading = true;
                requestData();
            }
        }
        // Runs on every view creation, so a re-created list view gets the kept adapter back.
        listView.setAdapter(adapter);
        //根据数据集大小，判断无数据提示语是否显示
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        listView.setXListViewListener(new DemandRefreshListener(this));
        listView.setOnItemClickListener(new DemandFragmentItemClickListener(this));
    }

    /**
     * Rewinds the cursor and empties the list in place; nothing is fetched or redrawn here.
     */
    public void reset() {
        lastTime = "0";
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 获取需求列表
     */
    public void requestData() {
        // Each call makes a new client and listener; the field keeps only the latest.
        request = new WorkRequestClient(new DemandResponseListener(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", BusinessApplication.getInstance().getUserInfo()
                .getMid());
        Logger.debug("Order_DiDiOrderDemandChild_Fragment", "page:" + OrderDemandPagerFragment.currentPage);
        // Only null falls back to the pager's current page; an empty string is sent as is.
        if (status == null)
            params.put("status", "" + OrderDemandPagerFragment.currentPage);
        else
            params.put("status", status);
        // "0" after a refresh or reset, otherwise the updatetime of the last entry parsed.
        params.put("lasttime", lastTime);
        Logger.debug("Order_DiDiOrderDemandChild_Fragment", "params:" + params);
        request.getDemandListAgain(params, false);
    }

    /**
     * 处理返回的需求列表
     */
    void handleResponse(ResponseListener.Response receiveInfo) {
        // Codes other than OK and FAILED skip parsing. runOnUiThread runs a task at once on the UI
        // thread or posts it in order from elsewhere, so parsing finishes before the refresh task
        // redraws.
        switch (receiveInfo.getCode()) {
            case OK:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            new ParseDemandsTask(this, receiveInfo));
                }
                break;
            case FAILED:
                Logger.debug("Order_DiDiOrderDemandChild_Fragment", "FAILED：" + receiveInfo.getInfo());
                break;
        }
        // 刷新列表并结束加载状态
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RefreshDemandsTask(this));
        } else {
            // With no activity neither task runs, so loading stays true and later refresh and
            // load-more gestures send nothing.
            Logger.debug("Order_DiDiOrderDemandChild_Fragment", "getActivity()=null");
        }

    }
}
