/*
 * Click listener for the filter tab. It hides the loading dialog, marks the next load as a first
 * load and closes the sort popup. It then toggles the model popup, dropping it 5 pixels below
 * anchorView or dismissing it.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class FilterPopupClickListener implements View.OnClickListener {

    final GoodsCenter center;

    FilterPopupClickListener(GoodsCenter center) {
        this.center = center;
    }

    public void onClick(View view) {
        this.center.goodsRequest.hideDialog();
        this.center.firstLoad = true;
        this.center.dismissSortPopup();
        // 如果当前窗口不在显示范围，则显示在锚点下方
        if ((this.center.modelPopup != null) && (!this.center.modelPopup.isShowing())) {
            this.center.modelPopup.showAsDropDown(this.center.anchorView, 0, 5);
        } else {
            this.center.modelPopup.dismiss();
        }
    }
}
