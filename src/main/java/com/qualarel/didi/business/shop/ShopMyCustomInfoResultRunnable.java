/*
 * Applies one customer-detail response on the UI thread. On OK with status 1, it shows the info
 * block, fills the header views from the data object and appends one OrderItem per entry in
 * "lists". filter then records the last order's id, and only a filter of "0", set on refresh,
 * clears the orders first. Any other status, FAILED and TIMEOUT show the server's info text as a
 * failure notice, and RECONNECT releases the request and reloads. The finally block clears loading
 * and stops the list's refresh and load-more states unless a reload was started.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopMyCustomInfoResultRunnable implements Runnable {
    final ShopMyCustomInfoRequestCallback owner;
    private final Response result;
    private final View anchorView;

    ShopMyCustomInfoResultRunnable(ShopMyCustomInfoRequestCallback owner, Response result,
            View anchorView) {
        super();
        this.owner = owner;
        this.result = result;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        // Set only on RECONNECT, after loadOrders has begun a new request; the finally block then
        // leaves loading and the pull states for that request's result to settle.
        boolean retrying = false;
        try {
            SafeJsonReader data = new SafeJsonReader(new JSONObject(result.getData()));
            // info and status are read before the code is checked, so FAILED and TIMEOUT also need
            // a JSON body. A body that does not parse skips the switch, and only the finally block
            // runs.
            String info = data.getString("info");
            int status = data.getInt("status");
            switch (result.getCode()) {
            case OK:
                /* 数据加载成功 */
                if (status == 1) {
                    owner.owner.infoLayout.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = data.getJsonObject("data");
                    SafeJsonReader jsonObj = new SafeJsonReader(jsonObject);
                    JSONArray order_list = jsonObj.getJsonArray("lists");

                    owner.owner.photo = jsonObj.getString("photo");
                    owner.owner.nickname = jsonObj.getString("nickname");

                    AsyncImageLoader.getInstance().display(owner.owner.photo,
                            owner.owner.logoView);
                    owner.owner.nameView.setText(owner.owner.nickname);
                    owner.owner.didiView.setText(jsonObj.getString("id"));
                    owner.owner.moneyView.setText(jsonObj.getString("order_total"));
                    owner.owner.numView.setText(jsonObj.getString("total"));

                    // 加载到第一页时清空列表
                    if (owner.owner.filter.equals("0")) {
                        owner.owner.orders.clear();
                    }

                    for (int i = 0; i < order_list.length(); i++) {
                        SafeJsonReader orderObj = new SafeJsonReader(
                                order_list.getJSONObject(i));

                        ShopMyCustomInfo.OrderItem order = owner.owner.new OrderItem();
                        order.setId(orderObj.getString("id"));
                        order.setOrderId(orderObj.getString("order_no"));
                        order.setOrderTime(orderObj.getString("create_time"));
                        order.setOrderMoney(orderObj.getString("order_total"));
                        order.setOrderName(orderObj.getString("name"));
                        owner.owner.orders.add(order);

                        // Only the last order's id is kept. An empty "lists" leaves filter
                        // unchanged, so a "0" filter stays "0" and the next load clears the list
                        // again.
                        if (i == order_list.length() - 1) {
                            owner.owner.filter = orderObj.getString("id");
                        }

                    }

                    owner.owner.adapter.notifyDataSetChanged();

                    // A full page is taken as exactly 10 orders. For example, 10 returned enables
                    // load-more, while 7 returned disables it.
                    if (order_list.length() == 10) {
                        owner.owner.listView.setPullLoadEnable(true);
                    } else {
                        owner.owner.listView.setPullLoadEnable(false);
                    }

                    // Checked after the page-size test so it wins. When total, compared as a
                    // string, equals the number of orders held, load-more is turned off even after
                    // a full page, e.g. total "20" with 20 orders after two pages of 10.
                    if (jsonObj.getString("total").equals(String.valueOf(owner.owner.orders.size()))) {
                        owner.owner.listView.setPullLoadEnable(false);
                    }
                } else {
                    owner.owner.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                }
                break;
            case FAILED:
                owner.owner.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                break;
            case TIMEOUT:
                owner.owner.showNotice(info, LoadingToast.LoadState.LOAD_FAILURE);
                break;
            // The reload reuses the same anchor view; loading is not cleared here, because
            // retrying keeps the finally block from touching it.
            case RECONNECT:
                owner.owner.request.release();
                retrying = true;
                owner.owner.loadOrders(anchorView);
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs unless a retry is pending, so a later pull can start a new request.
            if (!retrying) {
                owner.owner.loading = false;
                owner.owner.listView.stopRefresh();
                owner.owner.listView.stopLoadMore();
            }
        }
    }
}
