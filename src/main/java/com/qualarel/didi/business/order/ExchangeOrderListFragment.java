/*
 * Shows a paged list of exchange orders for the current member and keeps its paging state between
 * loads. onCreateView builds the list and starts the first load; loadOrders sends the member id
 * and the lastOrderId cursor, and the reply comes back through OrderListResponseListener to
 * handleResponse. handleResponse posts an OrderListParseRunnable to the UI thread, which appends
 * rows, moves the cursor and then calls finishLoad. The isLoading flag is set before each request
 * and cleared only in finishLoad, so at most one load runs at a time.
 */
package com.qualarel.didi.business.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeOrderListFragment extends Fragment{
    /**
     * Page cursor sent as "lastid": "0" asks for the first page, and after each page the parse
     * runnable sets it to the last row's order_id.
     */
    String lastOrderId = "0";
    String memberId;
    OrderExchangeAdapter adapter;
    XListView listView;

    private ImageView emptyImage;
    private LinearLayout emptyLayout;


    /**
     * Stays null until the first onCreateView, then holds every row loaded so far; a refresh
     * replaces it with a new list.
     */
    List orderList;
    /**
     * True from the moment a request is started until finishLoad runs; refresh and load-more skip
     * the request while it is set.
     */
    boolean isLoading = false;
    /**
     * Passed to getServiceList and true only for the request started by the first onCreateView.
     */
    private boolean isFirstLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_fragment, null);
        listView = (XListView) view.findViewById(R.id.xlv_order_fragment_list);
        emptyImage = (ImageView) view.findViewById(R.id.iv_order_list_bg);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_order_list_bg);


        // The list and adapter are built once per fragment instance, so a recreated view reuses
        // the rows already loaded and starts no new request.
        if (orderList == null) {
            orderList = new ArrayList();
            adapter = new OrderExchangeAdapter(getActivity(), R.layout.order_didi_intent_item, orderList);
            adapter.notifyDataSetChanged();
            if (!isLoading) {
                isLoading = true;
                loadOrders();
                isFirstLoad = false;
            }
        }

        // Until the first page arrives the list is empty here, so the empty layout shows while
        // loading.
        if (orderList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        listView.setXListViewListener(new OrderListRefreshListener(this));

        listView.setAdapter(adapter);
        // Load-more stays off until a page of exactly 10 rows turns it on.
        listView.setPullLoadEnable(false);
        return view;
    }

    public void loadOrders() {

        // A new client is built for every load, each with its own response listener tied to this
        // fragment.
        orderRequest = new WorkRequestClient(new OrderListResponseListener(this));
        HashMap param = new HashMap();

        // Read again on each load and kept in the field, because the parse runnable copies it into
        // every bean.
        memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
        Logger.error("zyx", "mid:" + memberId);
        param.put("mid", memberId);
        param.put("lastid", lastOrderId);
        orderRequest.setActivity(getActivity());
        orderRequest.getServiceList(param, isFirstLoad);
    }

    /**
     * Only OK responses are parsed, and the rows are appended on the UI thread. Any other code
     * ends the load with no rows.
     */
    void handleResponse(ResponseListener.Response response) {
        // A fragment already detached from its activity has no list to fill. The activity is read
        // once, as the fragment may detach on the UI thread while this runs.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        try {
            SafeJsonReader object = new SafeJsonReader(new JSONObject(response.getData()));
            JSONArray array;
            switch (response.getCode()) {
                case OK:
                    // Parsing is posted to the UI thread because it changes the list, the adapter
                    // and the list view.
                    array = object.getJsonArray("data");
                    activity.runOnUiThread(new OrderListParseRunnable(this, array));
                    break;
                default:
                    // No rows: the load still ends, so later loads and refreshes can run.
                    activity.runOnUiThread(new OrderListParseRunnable(this, new JSONArray()));
                    break;
            }


        } catch (JSONException e) {
            // A body that is not valid JSON posts no runnable, so finishLoad does not run for this
            // request.
            e.printStackTrace();
        }
    }

    private WorkRequestClient orderRequest;

    /**
     * Runs on the UI thread from OrderListParseRunnable after rows have been appended; it redraws
     * the rows, toggles the empty layout, stops both the refresh and load-more indicators and then
     * clears isLoading.
     */
    public void finishLoad() {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (orderList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        isLoading = false;
    }

    // An empty score counts as zero
    float parseScore(String s) {
        // Any other text goes through Float.valueOf, so "4.5" gives 4.5f and text that is not a
        // number throws NumberFormatException.
        return "".equals(s) ? 0 : Float.valueOf(s);
    }
}
