/*
 * Runs on the thread that owns its Looper and turns list-load messages into UI state. Message 0 is
 * ignored. Message 1 parses the JSON into filterState and rebuilds the filter popup from it and
 * from the selected brand, type and model ids. It then replaces or extends goodsData depending on
 * the page, sets whether more can be loaded and refreshes the adapter.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONObject;

import com.qualarel.didi.business.debug.Logger;

class GoodsLoadHandler extends Handler {

    final GoodsCenter center;

    GoodsLoadHandler(GoodsCenter center) {
        this.center = center;
    }

    /**
     * 处理商品列表加载结果
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                break;
            case 1:
                // Nothing is applied while goodsData is null.
                if (center.goodsData != null) {

                    center.filterState = GoodsBean.parseFromJson((JSONObject) msg.obj);
                    center.modelPopup = null;
                    // Because modelPopup was just cleared, a new FilterPopupWindow is built on
                    // every successful load.
                    if (center.modelPopup == null) {
                        center.modelPopup = new FilterPopupWindow(center, center, center.filterState,
                                center.selectedBrandIds, center.selectedTypeIds, center.selectedModelIds);
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (center.page == 1)
                        center.goodsData.clear();
                    ArrayList goodses = center.filterState.getProducts();
                    center.goodsData.addAll(goodses);
                    // Exactly 10 products enables pull-to-load-more; any other count disables it.
                    // For example, a page of 7 items turns it off.
                    if (goodses != null)
                        if (goodses.size() == 10) {
                            center.goodsList.setPullLoadEnable(true);
                        } else
                            center.goodsList.setPullLoadEnable(false);
                    center.refreshAdapter();
                    Logger.debug(center.logTag, "数据已加载完");
                }

                break;
            default:
                break;
        }
    }
}
