/*
 * Toggles the selection of one brand row in the car-object type picker when it is clicked, and
 * keeps the brand's models and the picker's shared selection collections in step. Unselecting
 * marks the brand and its models "1" and removes the brand's entries from modelIds, brandIds,
 * checkedGroups, cachedList and returnIds. Selecting marks them "2", turns buxianFlag off if it is
 * on, and records the brand. Either branch then checks whether every model is unselected, and the
 * picker's adapter is told to redraw.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.util.Iterator;

class BrandCheckClickListener implements View.OnClickListener {
    /**
     * The adapter's brand and model lists are read through this field, and its selectType gives
     * access to the picker's shared collections.
     */
    final ShopCarObjectSelectType.BrandAdapter adapter;
    /**
     * Index of the clicked brand, used both in the brand lists and as the key into the per-brand
     * model lists.
     */
    private final int position;

    BrandCheckClickListener(ShopCarObjectSelectType.BrandAdapter brandAdapter, int i) {
        this.adapter = brandAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Only "2" counts as selected, so "1" or any other value takes the select branch. Each
        // brand map must hold an "ischeck" entry, because toString is called on it.
        if ("2".equals(this.adapter.brands.get(this.position).get("ischeck").toString())) {
            // Brand was selected: unselect it with all of its models
            ShopCarObjectSelectType.brandList.get(this.position).put("ischeck", "1");
            for (int i = 0; i < this.adapter.models.get(this.position).size(); i++) {
                this.adapter.models.get(this.position).get(i).put("ischeck", "1");
            }
            // Each model of this brand is compared with each stored id, so every matching id is
            // removed from modelIds, duplicates included.
            for (int i = 0; i < this.adapter.models.get(this.position).size(); i++) {
                Iterator<String> modelIterator = this.adapter.selectType.modelIds.iterator();
                while (modelIterator.hasNext()) {
                    String modelid = modelIterator.next();
                    if (this.adapter.models.get(this.position).get(i).get("modelid").toString().equals(modelid)) {
                        modelIterator.remove();
                    }
                }
            }
            Iterator<String> brandIdIterator = this.adapter.selectType.brandIds.iterator();
            while (brandIdIterator.hasNext()) {
                String brandid = brandIdIterator.next();
                if (this.adapter.brands.get(this.position).get("brandid").toString().equals(brandid)) {
                    brandIdIterator.remove();
                }
            }
            // Positions are compared by intValue, so every stored Integer equal to this position
            // is dropped.
            Iterator<Integer> positionIterator = this.adapter.selectType.checkedGroups.iterator();
            while (positionIterator.hasNext()) {
                Integer num = positionIterator.next();
                if (this.position == num.intValue()) {
                    positionIterator.remove();
                }
            }
            // Brand names are removed by exact string match against this brand's "brandname".
            Iterator<String> brandNameIterator = this.adapter.selectType.cachedList.iterator();
            while (brandNameIterator.hasNext()) {
                String brandname = brandNameIterator.next();
                if (this.adapter.brands.get(this.position).get("brandname").toString().equals(brandname)) {
                    brandNameIterator.remove();
                }
            }
            // The brand id is taken out of returnIds here, and the check after the branch may try
            // to remove it again.
            Iterator<String> returnIdIterator = this.adapter.selectType.returnIds.iterator();
            while (returnIdIterator.hasNext()) {
                String returnId = returnIdIterator.next();
                if (this.adapter.brands.get(this.position).get("brandid").toString().equals(returnId)) {
                    returnIdIterator.remove();
                }
            }
        } else {
            ShopCarObjectSelectType.brandList.get(this.position).put("ischeck", "2");
            // Selecting a brand switches buxianFlag from "2" to "1" and grays its icon, so the two
            // choices are never both shown as selected.
            if ("2".equals(this.adapter.selectType.buxianFlag)) {
                this.adapter.selectType.buxianFlag = "1";
                this.adapter.selectType.buxianCheck.setImageResource(R.drawable.sel_ico_gray_carobject);
            }
            // brandIds, checkedGroups and cachedList are appended without a duplicate check,
            // unlike returnIds below.
            this.adapter.selectType.brandIds.add(ShopCarObjectSelectType.brandList.get(this.position).get("brandid").toString());
            this.adapter.selectType.checkedGroups.add(Integer.valueOf(this.position));
            this.adapter.selectType.cachedList.add(ShopCarObjectSelectType.brandList.get(this.position).get("brandname").toString());
            for (int i = 0; i < this.adapter.selectType.modelGroups.get(this.position).size(); i++) {
                this.adapter.selectType.modelGroups.get(this.position).get(i).put("ischeck", "2");
            }
            // An empty list takes the first branch. Otherwise the id is added only when it is
            // absent, so selecting the same brand again leaves one entry.
            if (this.adapter.selectType.returnIds == null || this.adapter.selectType.returnIds.size() <= 0) {
                this.adapter.selectType.returnIds.add(this.adapter.brands.get(this.position).get("brandid").toString());
            } else if (!this.adapter.selectType.returnIds.contains(this.adapter.brands.get(this.position).get("brandid").toString())) {
                this.adapter.selectType.returnIds.add(this.adapter.brands.get(this.position).get("brandid").toString());
            }
        }
        // Counts this brand's models whose "ischeck" equals "1". A brand with no models gives 0 ==
        // 0, so its id is removed from returnIds even right after it is selected.
        int count = 0;
        for (int i = 0; i < this.adapter.models.get(this.position).size(); i++) {
            if ("1".equals(this.adapter.models.get(this.position).get(i).get("ischeck"))) {
                count++;
            }
        }
        // No model of this brand is selected any more, so drop the brand from the result ids
        if (count == this.adapter.models.get(this.position).size()) {
            Iterator<String> returnIdIterator = this.adapter.selectType.returnIds.iterator();
            while (returnIdIterator.hasNext()) {
                String returnId = returnIdIterator.next();
                if (this.adapter.brands.get(this.position).get("brandid").toString().equals(returnId)) {
                    Logger.debug("ShopCarObjectSelectType", "<<<<<<>>");
                    returnIdIterator.remove();
                }
            }
        }
        Logger.debug("ShopCarObjectSelectType", "seclListedReturnId><????:" + this.adapter.selectType.returnIds.size());
        // Redraws the picker's list so that the row icons follow the new "ischeck" values.
        this.adapter.selectType.adapter.notifyDataSetChanged();
    }
}
