/*
 * Handles a tap on a category tag in the filter popup, mirroring the brand handler: a new position
 * is stored, its text shown and the category's id set as the type id on the GoodsCenter context,
 * while tapping the same position again deselects.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.debug.Logger;

/** 选择分类 */
class CategoryTagListener implements TagCloudLinkView.OnTagSelectListener {
    final FilterPopupWindow owner;
    CategoryTagListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onTagSelected(TagItem item, int pos) {
        // Comparing with the stored index makes a second tap on, say, position 3 reset the
        // selection to -1 and clear the type id.
        if (owner.selectedCategoryIndex != pos) {
            owner.selectedCategoryIndex = pos;
            owner.selectorCategory.setText(item.getText());
            Logger.debug(owner.logTag, "选择数据=" + ((Category) owner.categories.get(pos)).getTypeName());
            ((GoodsCenter) owner.context).setTypeId(((Category) owner.categories.get(pos)).getId());
            Logger.debug(owner.logTag, "选择数据id=" + ((Category) owner.categories.get(pos)).getId());
        } else {
            owner.selectedCategoryIndex = -1;
            owner.selectorCategory.setText("");
            ((GoodsCenter) owner.context).setTypeId("");
        }
    }
}
