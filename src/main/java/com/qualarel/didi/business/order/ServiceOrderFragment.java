/*
 * Shows a paged list of service orders with pull-to-refresh, load-more, a loading overlay and a
 * reconnect screen. requestData sends mid, a type, the last_id cursor and a page number.
 * handleResponse queues a parse, loading or error task according to the result code, then
 * RefreshServiceOrdersTask, whose refreshAdapter redraws, stops the pull indicators and clears
 * loading. loading guards against overlapping requests; firstLoad and reconnecting decide when the
 * overlay appears. Every new adapter needs its callback through bindAdapterCallback, and
 * prependOrder, removeOrder and reset edit the list in place.
 */
package com.qualarel.didi.business.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.MusicLoading;
import com.qualarel.didi.business.view.XListView;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceOrderFragment extends Fragment {
    XListView listView;
    ServiceOrderAdapter adapter = null;
    /**
     * Null until the first onCreateView; the edit methods do nothing while it is null.
     */
    ArrayList items;
    boolean loading = false;
    /**
     * Container for the loading and reconnect views; touches that reach it are consumed by
     * ServiceOrderTouchListener.
     */
    RelativeLayout root;
    private LinearLayout emptyLayout;
    LinearLayout loadingLayout;
    LinearLayout reconnectLayout;
    MusicLoading loadingView;
    private WorkRequestClient request;
    private int counter = 0;
    /**
     * Sent as last_id; reset and onRefresh put it back to "0".
     */
    public String lastId = "0";
    /**
     * Sent as page; starts at 1, onLoadMore raises it and onRefresh sets it back to 1.
     */
    int currentPage = 1;
    int itemCount = 0;

    /**
     * When null or empty, requestData derives the type from OrderServiceOrderFragment.currentPage.
     */
    String status;

    /**
     * True until the first requestData has raised the loading overlay.
     */
    private boolean firstLoad = true;
    /**
     * Set by a DISCONNECT response; while true, bindViews restores the reconnect screen and
     * requestData shows the loading overlay again.
     */
    boolean reconnecting = false;
    private Handler handler = new Handler();

    /**
     * Android re-creates the fragment through this constructor, so status is then null and the
     * type comes from the current tab.
     */
    public ServiceOrderFragment() {
    }

    public ServiceOrderFragment(String status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_serviceorder_child_fg,
                null);
        bindViews(view);
        setupList();
        setupListeners();
        Logger.debug("Order_DiDiServiceOrder_Child_fragment",
                "创建fragment" + loading);
        return view;
    }

    private void bindViews(View view) {
        listView = (XListView) view.findViewById(R.id.xlv_serviceOrderList);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_order_list_bg);
        root = (RelativeLayout) view.findViewById(R.id.rl_main);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        reconnectLayout = (LinearLayout) view.findViewById(R.id.ml_reconnect);
        loadingView = (MusicLoading) view.findViewById(R.id.ml_update_loading);

        // A view re-created after a disconnect comes back on the reconnect screen, with the
        // loading animation stopped.
        if (reconnecting) {
            root.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            reconnectLayout.setVisibility(View.VISIBLE);
            loadingView.stopLoading();
        }

    }

    /**
     * Called through RefreshServiceOrdersTask after every response, including disconnects and
     * errors. Clearing loading here lets the next gesture start a request; items must be non-null.
     */
    final void refreshAdapter() {
        // refresh modifications
        if (adapter != null) {
            Logger.debug("Order_DiDiServiceOrder_Child_fragment", "updateAdapter is run");
            adapter.notifyDataSetChanged();
        }

        // show nodata text
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        loading = false;
    }

    /**
     * Removes every entry with bean's order id, then puts bean at the top; remove(i--) re-checks
     * the slot the removal shifted into, so [A, B, A] with a new A' becomes [A', B]. The empty
     * hint keeps its state until the next refreshAdapter.
     */
    public void prependOrder(OrderServiceOrderBean bean) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (bean.getOrderId().equals(
                        ((OrderServiceOrderBean) items.get(i)).getOrderId())) {
                    items.remove(i--);
                }
            }
            items.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same duplicate-aware removal without re-adding; the empty hint keeps its state until the
     * next refreshAdapter.
     */
    public void removeOrder(OrderServiceOrderBean bean) {
        if (items != null) {
            Logger.debug("Order_DiDiServiceOrder_Child_fragment", "服务订单 删除");
            for (int i = 0; i < items.size(); i++) {
                if (bean.getOrderId().equals(
                        ((OrderServiceOrderBean) items.get(i)).getOrderId())) {
                    items.remove(i--);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rewinds last_id and empties the list in place with a redraw; currentPage keeps its value and
     * nothing is fetched.
     */
    public void reset() {
        lastId = "0";
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }


    private void setupList() {
        listView.setPullLoadEnable(false);
        if (items == null) {
            items = new ArrayList();
            // The adapter also receives listView, and its callback is bound right after creation.
            adapter = new ServiceOrderAdapter(this.getActivity(), items, listView);
            adapter.notifyDataSetChanged();
            bindAdapterCallback();
            if (!loading) {
                loading = true;
                requestData();
            }
        }
        // Re-attaches the kept adapter when the view is re-created.
        listView.setAdapter(adapter);
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    private void setupListeners() {
        listView.setXListViewListener(new ServiceOrderRefreshListener(this));
        listView.setOnItemClickListener(new ServiceOrderItemClickListener(this));
        // Touches reaching root are consumed there.
        root.setOnTouchListener(new ServiceOrderTouchListener(this));

        // Tapping the reconnect screen calls Order.exchangeController.initialize().
        reconnectLayout.setOnClickListener(new ServiceOrderReconnectListener(this));
    }

    /**
     * Needed after every new ServiceOrderAdapter; setupList and
     * ServiceOrderRefreshListener.onRefresh both call it.
     */
    final void bindAdapterCallback() {
        adapter.setListener(new ServiceOrderCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 请求订单列表信息
     */
    public void requestData() {
        Logger.debug("Order_DiDiServiceOrder_Child_fragment", "请求网络数据");
        // Any exception while switching the overlay is ignored, and the request is still sent.
        try {
            // The overlay shows on the first request and on every request while reconnecting;
            // clearing firstLoad keeps later requests from raising it.
            if (firstLoad || reconnecting) {
                root.setVisibility(View.VISIBLE);
                loadingLayout
                        .setVisibility(View.VISIBLE);
                reconnectLayout
                        .setVisibility(View.GONE);
                loadingView
                        .startLoading();
                firstLoad = false;
            }
        } catch (Exception e) {

        }

        request = new WorkRequestClient(new DiDiServiceOrderChildReceiver(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", BusinessApplication.getInstance().getUserInfo()
                .getMid());
        // Unlike the demand list, an empty status also falls back to the current tab.
        if (status == null || "".equals(status)) {
            params.put("type", typeForTab(OrderServiceOrderFragment.currentPage));
        } else {

            params.put("type", status);
        }
        params.put("last_id", lastId);
        params.put("page", "" + currentPage);
        Logger.debug("Order_DiDiServiceOrder_Child_fragment", "params=" + params);
        System.out.println("-----------日志标记捕捉params=" + params);
        System.out.println("------------currPage="
                + OrderServiceOrderFragment.currentPage);
        request.setActivity(getActivity());
        request.getOrderList(params, false);

    }

    /**
     * Maps tabs 0, 1, 2 and 3 to types "0", "2", "4" and "5"; any other tab gives null, which is
     * still put into the params.
     */
    private String typeForTab(int currentPage) {
        String type = null;
        switch (currentPage) {
            case 0:
                type = "0";
                break;
            case 1:
                type = "2";
                break;
            case 2:
                type = "4";
                break;
            case 3:
                type = "5";
                break;
        }
        return type;
    }

    /**
     * 处理 请求网络数据 返回
     */
    void handleResponse(ResponseListener.Response receiveInfo) {
        // OK queues the list parse task, DISCONNECT sets reconnecting and then queues the loading
        // screen task, and any other code queues the error task. runOnUiThread keeps the order, so
        // RefreshServiceOrdersTask runs after the chosen task.
        switch (receiveInfo.getCode()) {
            case OK:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            new ServiceOrderListParseTask(this, receiveInfo));
                }
                break;
            case DISCONNECT:
                Logger.debug("Order_DiDiServiceOrder_Child_fragment", "断网重连");
                reconnecting = true;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            new OrderListShowLoadingTask(this));
                }
                break;
            default:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(
                            new OrderListErrorTask(this, receiveInfo));
                }
                break;
        }
        System.out.println("-----------日志标记捕捉数据请求getActivity()="
                + getActivity());
        // With no activity no task runs and loading stays true, so later gestures send no request.
        if (getActivity() != null) {
            getActivity().runOnUiThread(
                    new RefreshServiceOrdersTask(this));
        }
    }
}
