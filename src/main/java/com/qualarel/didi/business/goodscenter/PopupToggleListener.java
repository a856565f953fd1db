/*
 * Click listener for the sort tab. It hides the loading dialog, marks the next load as a first
 * load, selects tab 1 and closes the model popup. It then shows or dismisses filterPopup and
 * sortPopup together. Only sortPopup's showing state decides which, and both drop 5 pixels below
 * anchorView.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class PopupToggleListener implements View.OnClickListener {

    final GoodsCenter center;

    PopupToggleListener(GoodsCenter center) {
        this.center = center;
    }

    public void onClick(View view) {
        this.center.firstLoad = true;
        this.center.goodsRequest.hideDialog();
        // 设置当前选中的Tab
        this.center.setTabSelected(1);

        // 隐藏筛选窗口
        this.center.dismissModelPopup();

        // 如果当前窗口不在显示范围，则显示在锚点下方
        if ((this.center.sortPopup != null) && (!this.center.sortPopup.isShowing())) {
            // filterPopup is shown before sortPopup, so the sort popup is added second.
            this.center.filterPopup.showAsDropDown(this.center.anchorView, 0, 5);
            this.center.sortPopup.showAsDropDown(this.center.anchorView, 0, 5);
        } else {
            this.center.filterPopup.dismiss();
            this.center.sortPopup.dismiss();
        }
    }
}
