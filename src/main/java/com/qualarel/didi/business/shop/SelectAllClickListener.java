/*
 * Toggles buxianFlag in the car-object type picker. Moving it from "1" to "2" shows the selected
 * icon, marks every brand and every model entry "1", and clears brandIds, cachedList, modelIds and
 * returnIds. Moving it back only grays the icon. The list is redrawn in both cases.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;

class SelectAllClickListener implements View.OnClickListener {
    final ShopCarObjectSelectType selectType;

    SelectAllClickListener(ShopCarObjectSelectType type) {
        this.selectType = type;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(this.selectType.buxianFlag)) {
            // "No restriction" selected: uncheck every brand and model and forget the selection
            this.selectType.buxianFlag = "2";
            this.selectType.buxianCheck.setImageResource(R.drawable.sel_ico_carobject);
            for (int i = 0; i < ShopCarObjectSelectType.brandList.size(); i++) {
                ShopCarObjectSelectType.brandList.get(i).put("ischeck", "1");
                // modelGroups is indexed by brand position, so it needs at least as many groups as
                // brandList has brands.
                for (int j = 0; j < this.selectType.modelGroups.get(i).size(); j++) {
                    this.selectType.modelGroups.get(i).get(j).put("ischeck", "1");
                }
            }
            // Emptying these collections means no earlier brand or model choice survives alongside
            // buxianFlag.
            this.selectType.brandIds.clear();
            this.selectType.cachedList.clear();
            this.selectType.modelIds.clear();
            this.selectType.returnIds.clear();
        } else {
            // Turning buxianFlag off changes no brand or model state, so choices cleared earlier
            // stay cleared.
            this.selectType.buxianFlag = "1";
            this.selectType.buxianCheck.setImageResource(R.drawable.sel_ico_gray_carobject);
        }
        this.selectType.adapter.notifyDataSetChanged();
    }
}
