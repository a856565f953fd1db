/*
 * Applies the filter popup: clicking search closes the popup and reloads the goods list in the
 * GoodsCenter context, first setting its filter flag to whether any of the model, category or
 * brand labels holds text.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 搜索 */
class SearchButtonListener implements View.OnClickListener {
    final FilterPopupWindow owner;
    SearchButtonListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The order differs between branches: with a filter the flag is set before
        // dismissModelPopup, without one after it; reloadGoods runs last in both.
        if ((owner.selectorModel != null && owner.selectorModel.getText() != null && !"".equals(owner.selectorModel.getText()))
                || (owner.selectorCategory != null && owner.selectorCategory.getText() != null && !"".equals(owner.selectorCategory.getText()))
                || (owner.selectorBrandlist != null && owner.selectorBrandlist.getText() != null
                        && !"".equals(owner.selectorBrandlist.getText()))) {
            ((GoodsCenter) owner.context).setFilterSelected(true);
            ((GoodsCenter) owner.context).dismissModelPopup();
            ((GoodsCenter) owner.context).reloadGoods();
        } else {
            ((GoodsCenter) owner.context).dismissModelPopup();
            ((GoodsCenter) owner.context).setFilterSelected(false);
            ((GoodsCenter) owner.context).reloadGoods();
        }

    }
}
