/*
 * Handles a tap on a brand tag in the filter popup: a new tag is recorded by index, shown in the
 * brand selector text and sent as the brand id to the GoodsCenter context; tapping the selected
 * tag again clears all three.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.debug.Logger;

/** 选择品牌 */
class BrandTagListener implements TagCloudLinkView.OnTagSelectListener {
    final FilterPopupWindow owner;
    BrandTagListener(FilterPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onTagSelected(TagItem item, int pos) {
        if (owner.selectedBrandIndex != pos) {
            owner.selectedBrandIndex = pos;
            owner.selectorBrandlist.setText(item.getText());
            Logger.debug(owner.logTag, "选择数据=" + ((Brandlist) owner.brandlists.get(pos)).getBrandName());
            ((GoodsCenter) owner.context).setBrandId(((Brandlist) owner.brandlists.get(pos)).getId());
            Logger.debug(owner.logTag, "选择数据id=" + ((Brandlist) owner.brandlists.get(pos)).getBrandName());
        } else {
            // -1 marks no brand selected, the same value the clear-filters handler writes, so the
            // next tap on any tag counts as a new choice.
            owner.selectedBrandIndex = -1;
            owner.selectorBrandlist.setText("");
            ((GoodsCenter) owner.context).setBrandId("");
        }
    }
}
