/*
 * Turns one order-list response into OrderServiceOrderBean items on the fragment. It hides the
 * root, loading and reconnect layouts, parses data.list into beans with their goods, and appends
 * them to fragment.items. It then updates the total page count from data.page and enables
 * pull-to-load only while pages remain.
 */
package com.qualarel.didi.business.order;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class ServiceOrderListParseTask implements Runnable {
    final ServiceOrderFragment fragment;
    private final ResponseListener.Response receiveInfo;

    ServiceOrderListParseTask(ServiceOrderFragment serviceOrderFragment, ResponseListener.Response receiveInfo) {
        fragment=serviceOrderFragment;
        this.receiveInfo=receiveInfo;
    }

    public void run() {
        // Cleared first, before any view or JSON work, so it ends up false even when parsing fails
        // below.
        fragment.reconnecting = false;
        OrderServiceOrderBean bean;
        // View updates sit in their own try with an empty catch, so any exception there never
        // stops the parsing below.
        try {
            fragment.root.setVisibility(View.GONE);
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.reconnectLayout.setVisibility(View.GONE);
            fragment.loadingView.stopLoading();
        } catch (Exception e1) {
        }
        try {
            // The body must be a JSON object with a data object holding list and page.
            JSONObject json = new JSONObject(receiveInfo.getData());
            SafeJsonReader jObject = new SafeJsonReader(json);
            Logger.debug("Order_DiDiServiceOrder_Child_fragment", "服务订单列表"+receiveInfo.getData());
            SafeJsonReader dataJson = new SafeJsonReader(jObject.getJsonObject("data"));
            JSONArray orderList = dataJson.getJsonArray("list");
            // Beans are appended, not swapped in, so page 2 adds to page 1. A refresh that should
            // start empty needs items cleared before this task runs.
            for (int i = 0; i < orderList.length(); i++) {
                bean=new OrderServiceOrderBean();
                JSONObject data = orderList.getJSONObject(i);
                SafeJsonReader dataJsonReader = new SafeJsonReader(data);
                bean.setUserId(dataJsonReader.getString("user_id"));
                bean.setUserNickname(dataJsonReader.getString("nickname"));
                bean.setUserPhoto(dataJsonReader.getString("photo"));
                bean.setUserMobile(dataJsonReader.getString("mobile"));
                bean.setOrderId(dataJsonReader.getString("order_id"));
                bean.setOrderCode(dataJsonReader.getString("order_code"));
                bean.setGoodsType(dataJsonReader.getString("goods_type"));
                bean.setNum(dataJsonReader.getString("num"));
                bean.setCreateTime(dataJsonReader.getString("create_time"));
                bean.setPayStatus(dataJsonReader.getString("pay_status"));
                bean.setCommentStatus(dataJsonReader.getString("comment_status"));
                bean.setVerifyStatus(dataJsonReader.getString("verify_status"));
                bean.setMtamount(dataJsonReader.getString("mtamount"));
                bean.setPayableAmount(dataJsonReader.getString("payable_amount"));
                bean.setRealAmount(dataJsonReader.getString("real_amount"));
                bean.setOrderStatus(dataJsonReader.getString("order_status"));
                bean.setOrderAmount(dataJsonReader.getString("order_amount"));
                bean.setOrderTotal(dataJsonReader.getString("order_total"));
                bean.setWallet(dataJsonReader.getString("wallet"));
                bean.setRecharge(dataJsonReader.getString("recharge"));
                bean.setOrderType(dataJsonReader.getString("order_type"));
                bean.setRedMoney(dataJsonReader.getString("red_money"));
                ArrayList<OrderGoodsInfoBean> goodsInfoBeans = new ArrayList<>();

                // Each order's goods come from its own order_list array. An empty array gives the
                // bean an empty list.
                JSONArray orderGoods = dataJsonReader.getJsonArray("order_list");
                for (int j = 0; j < orderGoods.length(); j++) {
                    JSONObject goods = orderGoods.getJSONObject(j);
                    SafeJsonReader goodsReader = new SafeJsonReader(goods);
                    OrderGoodsInfoBean orderGoodsInfoBean = new OrderGoodsInfoBean();
                    orderGoodsInfoBean.setGoodsId(goodsReader.getString("goods_id"));
                    orderGoodsInfoBean.setName(goodsReader.getString("name"));
                    orderGoodsInfoBean.setGoodsNums(goodsReader.getString("goods_nums"));
                    orderGoodsInfoBean.setGoodsImg(goodsReader.getString("img"));
                    orderGoodsInfoBean.setGoodsPrice(goodsReader.getString("goods_price"));
                    orderGoodsInfoBean.setOriginalPrice(goodsReader.getString("original_price"));
                    orderGoodsInfoBean.setCommentStatus(goodsReader.getString("comment_status"));
                    goodsInfoBeans.add(orderGoodsInfoBean);

                }
                bean.setGoods(goodsInfoBeans);
                // The bean is added only after its goods loop finishes. A JSON error inside one
                // order therefore drops that order, keeps the earlier ones, and skips the page
                // update.
                fragment.items.add(bean);
            }
            // A page value of "5" sets itemCount to 5. A null or empty value keeps the previous
            // count.
            if (dataJson.getString("page") != null && !"".equals(dataJson.getString("page"))) {            //更新总页
                fragment.itemCount = Integer.valueOf(dataJson.getString("page"));

            }
            // itemCount serves as the total page count here. With currentPage 3 and itemCount 5,
            // pull-to-load stays on; at 5 of 5 it turns off.
            if (fragment.currentPage >= fragment.itemCount) {
                fragment.listView.setPullLoadEnable(false);
            } else {
                fragment.listView.setPullLoadEnable(true);
            }
        } catch (JSONException e) {
            // An unparsable body prints a stack trace and skips both the page-count and pull-load
            // updates.
            e.printStackTrace();
        }
    }
}
