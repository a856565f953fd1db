/*
 * Turns one page of order JSON into OrderDidiIntentBean objects and appends them to the fragment's
 * orderList. It then decides whether the list view offers pull-to-load-more. Each element's fields
 * are copied through SafeJsonReader, a non-empty voice value is cached, and the last element's did
 * is stored as lastId. A page of exactly 10 orders enables loading more; any other size disables
 * it.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.util.VoiceFileCache;

import org.json.JSONArray;
import org.json.JSONException;

class OrderListParseTask implements Runnable {
    final OrderListFragment owner;
    private final JSONArray orders;


    OrderListParseTask(OrderListFragment owner, JSONArray orders) {
        this.owner = owner;
        this.orders = orders;
    }

    @Override
    public void run() {
        // Beans are added in JSON array order, after whatever orderList already holds.
        for (int i = 0; i < orders.length(); i++) {
            OrderDidiIntentBean bean = new OrderDidiIntentBean();
            SafeJsonReader jo = null;

            try {
                jo = new SafeJsonReader(orders.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Every bean gets the fragment's memberId rather than a value from the JSON.
            bean.setMemberId(owner.memberId);
            bean.setDriverName(jo.getString("did"));
            // The voice key goes into orderStatus and its file is cached when the key is
            // non-empty, matching what OrderInfoReceiver does for a single order.
            bean.setOrderStatus(jo.getString("voice"));
            if(!(jo.getString("voice")==null) && !(jo.getString("voice").equals(""))){
                VoiceFileCache.cacheVoice(owner.getActivity(),jo.getString("voice"));
            }
            bean.setOrderNumber(jo.getString("ordernumber"));
            // The source value picks one of three fixed labels for the service code: "3" and "1"
            // each have their own, and any other value gets the third.
            if ("3".equals(jo.getString("source"))) {
                bean.setServiceCode("微信下单");
            } else if (jo.getString("source").equals("1")) {
                bean.setServiceCode("群发下单");
            } else {
                bean.setServiceCode("单独下单");
            }
            // orderTime holds the orderid value, which OrderWaitDoneClickListener later sends to
            // queryOrder.
            bean.setOrderTime(jo.getString("orderid"));
            // status must parse as an integer; otherwise Integer.valueOf throws
            // NumberFormatException, which nothing in this method catches.
            bean.setStatus(Integer.valueOf(jo.getString("status")));
            bean.setReleaseTime(jo.getString("releasetime"));
            bean.setServiceInfo(jo.getString("remark"));
            bean.setPayText(jo.getString("content"));
            bean.setServiceType(jo.getString("distance"));
            bean.setServiceName(jo.getString("servicename"));
            bean.setUserId(jo.getString("userid"));
            bean.setIcon(jo.getString("icon"));
            bean.setPayer(jo.getString("ranking"));
            bean.setServiceArea(jo.getString("sid"));
            bean.setServiceDuration(jo.getString("mobile"));
            bean.setNickname(jo.getString("nickname"));
            bean.setPayTime(jo.getString("isweixin"));
            bean.setCheckEndTime(jo.getString("commentid"));
            owner.orderList.add(bean);
            // Only the final element sets lastId. For example, with 10 orders the did at index 9
            // becomes lastId, and an empty array leaves lastId unchanged.
            if (i == orders.length() - 1) {
                owner.lastId = bean.getDriverName();
            }

        }


        // A page size of exactly 10 turns pull-to-load on; a page of 7, or of 0, turns it off.
        if (orders.length() == 10) {
            owner.listView.setPullLoadEnable(true);
        } else {
            owner.listView.setPullLoadEnable(false);
        }
    }
}
