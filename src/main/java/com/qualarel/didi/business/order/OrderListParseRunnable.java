/*
 * Runs on the UI thread to turn one page of JSON rows into OrderDidiIntentBean objects appended to
 * the fragment's list, then ends the load. The last row's order_id becomes the next cursor, and an
 * empty array adds nothing and leaves the cursor as it was.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

class OrderListParseRunnable implements Runnable {
    final ExchangeOrderListFragment fragment;
    private final JSONArray array;

    OrderListParseRunnable(ExchangeOrderListFragment fragment, JSONArray array) {
        this.fragment = fragment;
        this.array = array;
    }

    @Override
    public void run() {
        for (int i = 0; i < array.length(); i++) {
            OrderDidiIntentBean bean = new OrderDidiIntentBean();

            SafeJsonReader obj = null;
            try {
                obj = new SafeJsonReader(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bean.setMemberId(fragment.memberId);
            // order_id is kept in the driver-name field, which is what becomes the cursor below.
            bean.setDriverName(obj.getString("order_id"));
            bean.setServiceName(obj.getString("service_name"));

            bean.setImageUrl(obj.getString("img"));

            bean.setServiceInfo(obj.getString("name"));


            // The three scores go through parseScore, so an empty value becomes 0 and a string
            // like "4.5" becomes 4.5f.
            bean.setPrice(fragment.parseScore(obj.getString("chengxin_point")));
            bean.setDiscount(fragment.parseScore(obj.getString("service_point")));
            bean.setTotalPrice(fragment.parseScore(obj.getString("taidu_point")));

            bean.setPayText(obj.getString("contents"));
            bean.setOrderNo(obj.getString("order_no"));
            bean.setBuyTime(obj.getString("mtamount"));
            bean.setCheckNum(obj.getString("verify_number"));

            // The reply text is stored as the contact phone, and the adapter checks it for
            // emptiness to choose between a reply button and the shown reply.
            bean.setContactPhone(obj.getString("feedback"));

            // The status is parsed to an int and selects the adapter's status branch, for example
            // 2 or 3.
            bean.setStatus(Integer.valueOf(obj.getString("status")));
            // comment_id is stored as check-end-time, which the reply button sends to OrderApi.
            bean.setCheckEndTime(obj.getString("comment_id"));


            fragment.orderList.add(bean);

            // For example, if a page ends with order_id "57", the next load sends lastid "57".
            if (i == array.length() - 1) {
                fragment.lastOrderId = bean.getDriverName();
            }
        }
        // A full page of 10 rows may have more after it, so load-more turns on; a page of 7 rows
        // turns it off.
        if (array.length() == 10) {
            fragment.listView.setPullLoadEnable(true);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        // finishLoad comes last so the adapter is told once, after all rows are in the list.
        fragment.finishLoad();
    }
}
