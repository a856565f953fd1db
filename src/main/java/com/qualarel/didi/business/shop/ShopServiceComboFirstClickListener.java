/*
 * Handles a click on a first-level category: it records the category's text, id and index on the
 * activity. If that category has second-level entries, it puts them in a new TypeSecondAdapter,
 * shows the second grid and hides the third. It also attaches a second-level listener bound to
 * this category's position, and otherwise hides the second grid.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

class ShopServiceComboFirstClickListener implements AdapterView.OnItemClickListener {
    final ShopServiceComboAddActivity activity;

    ShopServiceComboFirstClickListener(ShopServiceComboAddActivity activity) {
        this.activity = activity;
    }
    @Override public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
            view.setSelected(true);
            activity.carType = activity.typeItems.get(position).getText();
            activity.carTypeId = activity.typeItems.get(position).getId();
            activity.carTypeIndex = position;
            // secondLevelLists is indexed in step with typeItems, one list per category, as
            // ShopServiceComboTypeLoader builds them.
            if (activity.secondLevelLists.get(position).size() > 0) {
                activity.itemAdapter = new TypeSecondAdapter(activity.getApplicationContext(),
                    activity.secondLevelLists.get(position));
                activity.itemAdapter.notifyDataSetChanged();
                activity.itemLayout.setVisibility(View.VISIBLE);
                // The third-level grid is hidden because any earlier second-level choice belonged
                // to the category clicked before.
                activity.serverItemLayout.setVisibility(View.GONE);
                activity.itemGrid.setAdapter(activity.itemAdapter);
                // A fresh listener per click captures this category's index, so later second-level
                // clicks read the right sublist.
                activity.itemGrid.setOnItemClickListener(new ShopServiceComboSecondClickListener(this, position));
            } else {
                activity.itemLayout.setVisibility(View.GONE);
            }
        }
    }
