/*
 * Applies one customer-list response on the UI thread. On OK with status 1, it shows the customer
 * frame, records count (also shown as the client number) and total_page, and clears customList
 * when page is 1. It then appends one CustomBean per entry in "lists" and enables load-more unless
 * page equals total_page. RECONNECT releases the request and reloads, and other codes leave the
 * data alone. The finally block stops refresh and load-more and updates the empty view in every
 * case. Unless a reload was issued, it also clears loading and steps back a page that did not
 * load.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopMyCustomResultRunnable implements Runnable {
    final ShopMyCustomRequestCallback owner;
    private final Response result;
    private final View anchorView;

    ShopMyCustomResultRunnable(ShopMyCustomRequestCallback owner, Response result,
            View anchorView) {
        super();
        this.owner = owner;
        this.result = result;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        // reissued means loadCustomers has started a new request, so loading must stay set for it;
        // loaded becomes true only after a page has been fully applied.
        boolean reissued = false;
        boolean loaded = false;
        try {
            SafeJsonReader data = new SafeJsonReader(new JSONObject(result.getData()));
            data.getString("info");
            int status = data.getInt("status");
            switch (result.getCode()) {
            case OK:
                /* 数据加载成功 */
                if (status == 1) {
                    owner.owner.customFrame.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = data.getJsonObject("data");
                    SafeJsonReader jsonObj = new SafeJsonReader(jsonObject);
                    JSONArray order_list = jsonObj.getJsonArray("lists");

                    // Integer.valueOf throws NumberFormatException for a non-numeric count or
                    // total_page. The general catch absorbs it, loaded stays false, and a page
                    // above 1 is stepped back.
                    owner.owner.pageCount = Integer.valueOf(jsonObj.getString("count"));
                    owner.owner.clientNumText.setText(String
                            .valueOf(owner.owner.pageCount));
                    // 总页数
                    owner.owner.pageSize = Integer.valueOf(jsonObj.getString("total_page"));
                    // 加载到第一页时清空列表
                    if (owner.owner.page == 1) {
                        owner.owner.customList.clear();
                    }

                    for (int i = 0; i < order_list.length(); i++) {
                        SafeJsonReader orderObj = new SafeJsonReader(
                                order_list.getJSONObject(i));

                        ShopMyCustom.CustomBean customBean = owner.owner.new CustomBean();
                        customBean.setCustomId(orderObj.getString("id"));
                        customBean.setLogoUrl(orderObj.getString("photo"));
                        customBean.setMoney(orderObj.getString("order_total"));
                        customBean.setOrderCount(orderObj.getString("total"));
                        customBean.setName(orderObj.getString("nickname"));
                        customBean.setContactNumber(orderObj.getString("verify_time"));
                        owner.owner.customList.add(customBean);
                    }

                    owner.owner.adapter.notifyDataSetChanged();

                    // For example, with total_page 3, pages 1 and 2 keep load-more on and page 3
                    // turns it off.
                    if (owner.owner.pageSize == owner.owner.page) {
                        owner.owner.listView.setPullLoadEnable(false);
                    } else {
                        owner.owner.listView.setPullLoadEnable(true);
                    }
                    loaded = true;
                } else {
                    // A status other than 1 turns load-more off and leaves loaded false, so the
                    // finally block steps a page above 1 back.
                    owner.owner.listView.setPullLoadEnable(false);
                }
                break;
            case RECONNECT:
                owner.owner.customRequest.release();
                owner.owner.loadCustomers(anchorView);
                reissued = true;
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!reissued) {
                owner.owner.loading = false;
                // A page that did not load is asked for again by the next load-more.
                if (!loaded && owner.owner.page > 1) {
                    owner.owner.page--;
                }
            }
            // Unlike loading, these run even after a reissue.
            owner.owner.listView.stopRefresh();
            owner.owner.listView.stopLoadMore();
            owner.owner.updateEmptyView();
        }
    }
}
