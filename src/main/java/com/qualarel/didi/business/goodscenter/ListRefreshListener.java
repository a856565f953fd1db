/*
 * Listens to XListView gestures and drives paging through the center's shared fields page,
 * goodsData, goodsAdapter and loading. The loading flag guards both paths so only one request is
 * started at a time. Each request reuses the center's current filters and sort.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class ListRefreshListener implements XListView.XListViewListener {

    final GoodsCenter center;

    ListRefreshListener(GoodsCenter center) {
        this.center = center;
    }

    //下拉刷新 从第一条开始重新加载
    public void onRefresh() {
        // Both gestures clear firstLoad, unlike the tab clicks, which set it.
        this.center.firstLoad = false;
        Logger.debug(this.center.logTag, "onRefresh is run");
        this.center.page = 1;//数据重新加载会从第一页开始
        this.center.goodsData = new ArrayList();//数据源置空
        // The list is emptied and a new adapter set even when a load is already running; in that
        // case no new request is sent.
        this.center.goodsAdapter = this.center.new GoodsAdapter(this.center, this.center.goodsData);//重新创建适配器
        this.center.goodsList.setAdapter(this.center.goodsAdapter);//加上适配器
        //没有正在加载时才重新请求数据
        if (!this.center.loading) {
            Logger.debug(this.center.logTag, "onRefresh getData");
            this.center.loading = true;
            this.center.loadGoods(this.center.typeId, this.center.modelId, this.center.brandId,
                    this.center.orderField, this.center.sortDirection, this.center.page);
        }
    }

    //上拉加载更多
    public void onLoadMore() {
        Logger.debug(this.center.logTag, "onLoadMore is run");
        this.center.firstLoad = false;
        // page is bumped only when no load is running, so repeated pulls during a load cannot skip
        // a page. For example, page 2 becomes 3 on the next accepted pull.
        if (!this.center.loading) {
            this.center.loading = true;
            this.center.page = (1 + this.center.page);
            this.center.loadGoods(this.center.typeId, this.center.modelId, this.center.brandId,
                    this.center.orderField, this.center.sortDirection, this.center.page);
        }
    }
}
