/*
 * Handles a click in the second-level grid. The first-level index is fixed when the listener is
 * made, and the clicked position is the second-level index. It records the chosen id, name and
 * index, then either shows the matching third-level items in a new TypeThreeAdapter with a
 * listener bound to both indices, or hides the third grid when there are none.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.AdapterView;

class ShopServiceComboSecondClickListener implements AdapterView.OnItemClickListener {
        final ShopServiceComboFirstClickListener parent;

        /**
         * This is the first-level category index; inside onItemClick the parameter position
         * shadows it, so the field must be read as this.position.
         */
        private final int position;

        ShopServiceComboSecondClickListener(ShopServiceComboFirstClickListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override public void onItemClick(AdapterView<?> adapterView, View view,
                int position, long id) {
                view.setSelected(true);
                // Example: category 2, item 1 reads secondLevelLists.get(2).get(1).
                parent.activity.secondCarTypeId = parent.activity.secondLevelLists.get(this.position).get(position).getId();
               parent.activity.secondCarType = parent.activity.secondLevelLists.get(this.position).get(position).getName();
                parent.activity.secondCarTypeIndex = position;
                // thirdLevelLists.get(first) holds one list per second-level item, possibly empty,
                // so the same two indices pick that item's third-level entries.
                if (parent.activity.thirdLevelLists.get(this.position).get(position).size() > 0) {
                    parent.activity.serverAdapter = new TypeThreeAdapter(
                    parent.activity.getApplicationContext(),
                    parent.activity.thirdLevelLists.get(this.position).get(position));
                    parent.activity.serverAdapter.notifyDataSetChanged();
                    parent.activity.serverGrid.setAdapter(parent.activity.serverAdapter);
                    parent.activity.serverItemLayout.setVisibility(View.VISIBLE);
                    parent.activity.serverGrid
                        .setOnItemClickListener(new ShopServiceComboThirdClickListener(this, this.position, position));
                } else {
                    parent.activity.serverItemLayout.setVisibility(View.GONE);
                }
            }
        }
