/*
 * Resets every filter in the popup: the three selector labels are blanked, both tag clouds lose
 * their highlight and are redrawn, and the GoodsCenter context gets empty type, brand and model
 * ids with its filter flag turned off.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

/** 清空 */
class ClearFiltersListener implements View.OnClickListener {
    final FilterPopupWindow owner;
    ClearFiltersListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.selectorModel != null)
            owner.selectorModel.setText("");
        if (owner.selectorCategory != null)
            owner.selectorCategory.setText("");
        if (owner.selectorBrandlist != null)
            owner.selectorBrandlist.setText("");
        // Resetting both the view's position and the owner's index keeps them in step, so the next
        // tag tap counts as a new selection; drawTags then repaints with no highlight.
        if (owner.categoryTag != null) {
            owner.categoryTag.setSelectedPosition(-1);
            owner.selectedCategoryIndex = -1;
            owner.categoryTag.drawTags();
        }
        if (owner.brandlistTag != null) {
            owner.brandlistTag.setSelectedPosition(-1);
            owner.selectedBrandIndex = -1;
            owner.brandlistTag.drawTags();
        }
        ((GoodsCenter) owner.context).setTypeId("");
        ((GoodsCenter) owner.context).setBrandId("");
        ((GoodsCenter) owner.context).setModelId("");
        ((GoodsCenter) owner.context).setFilterSelected(false);
    }
}
