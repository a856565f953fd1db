/*
 * Handles a click in the third-level grid, recording the chosen item's id, name and index on the
 * activity. It locates the item with the first- and second-level indices captured when the grid
 * was filled.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

class ShopServiceComboThirdClickListener implements AdapterView.OnItemClickListener {
        final ShopServiceComboSecondClickListener parent;

        private final int firstPosition;
        private final int secondPosition;

        ShopServiceComboThirdClickListener(ShopServiceComboSecondClickListener parent, int first, int second) {
            this.parent = parent;
            this.firstPosition = first;
            this.secondPosition = second;
        }

        /**
         * The parameter parent shadows the field, so the listener chain is reached through
         * this.parent.
         */
        @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
                view.setSelected(true);
                // The activity is reached through the second-level listener and then its
                // first-level listener, whose field holds it.
                this.parent.parent.activity.thirdCarTypeId = this.parent.parent.activity.thirdLevelLists.get(firstPosition)
                    .get(secondPosition).get(position).getId();
              this.parent.parent.activity.thirdCarType = this.parent.parent.activity.thirdLevelLists.get(firstPosition)
                        .get(secondPosition).get(position).getName();
              this.parent.parent.activity.thirdCarTypeIndex = position;
            }
    }
