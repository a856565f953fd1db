/*
 * Click listener for the price tab. It selects tab 2, closes both other popups and flips between
 * descending and ascending settlementprice order. The icon changes with each flip, and then the
 * goods reload.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

import com.qualarel.didi.business.R;

class PriceSortClickListener implements View.OnClickListener {

    final GoodsCenter center;

    PriceSortClickListener(GoodsCenter center) {
        this.center = center;
    }

    public void onClick(View view) {
        this.center.goodsRequest.hideDialog();
        this.center.firstLoad = true;
        // Clearing this static flag and setting loading before reloadGoods happens on every click,
        // in either direction.
        SortPopupWindow.sortSelected = false;
        this.center.loading = true;

        // 设置当前选中的Tab
        this.center.setTabSelected(2);

        // 隐藏另两个窗口
        this.center.dismissSortPopup();
        this.center.dismissModelPopup();

        // 更换背景图和排序方式
        if (this.center.defaultOrder) {
            this.center.defaultOrder = false;
            this.center.saleIcon.setBackgroundResource(R.drawable.paixu_ico3);
            // Changing orderField and sortDirection before the reload also makes GoodsListCallback
            // ignore replies to earlier requests, because it compares these fields with the values
            // it captured.
            this.center.orderField = "settlementprice";
            this.center.sortDirection = "DESC";
            this.center.reloadGoods();
        } else {
            this.center.defaultOrder = true;
            this.center.saleIcon.setBackgroundResource(R.drawable.paixu_ico2);
            this.center.orderField = "settlementprice";
            this.center.sortDirection = "ASC";
            this.center.reloadGoods();
        }
    }
}
