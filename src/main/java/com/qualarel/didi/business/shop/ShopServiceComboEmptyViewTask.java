/*
 * Runs after every type-list response and sets the hint views. When types were loaded it shows the
 * up button and the hint. When none were loaded it shows the server's info text, saved as
 * pageTitle, in the hint instead.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopServiceComboEmptyViewTask implements Runnable {
    final ShopServiceComboTypeCallback owner;

    ShopServiceComboEmptyViewTask(ShopServiceComboTypeCallback owner) {
            this.owner = owner;
        }

        @Override public void run() {
            if (owner.activity.typeItems.size() > 0) {
                owner.activity.upButton.setVisibility(View.VISIBLE);
                owner.activity.hintText.setVisibility(View.VISIBLE);
            } else if (owner.activity.typeItems.size() == 0 && !"".equals(owner.activity.pageTitle)
                    && owner.activity.pageTitle != null) {
                owner.activity.hintText.setVisibility(View.VISIBLE);
                owner.activity.hintText.setText(owner.activity.pageTitle);
            }
        }
    }
