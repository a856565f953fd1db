/*
 * Click handler for one option in the customer sort popup. It stores its index as the owner's
 * sortOption, then resets every option's text colour and hides every marker image. Only the chosen
 * option's pair is then coloured and shown, after which it re-sorts with applySort and dismisses
 * the popup. textViews must be at least as long as imageViews, and index must fall inside both
 * arrays.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShopMyCustomFilterClickListener implements View.OnClickListener {
    final ShopMyCustom owner;
    private final int index;
    private final ImageView[] imageViews;
    private final TextView[] textViews;

    ShopMyCustomFilterClickListener(ShopMyCustom owner, int index, ImageView[] imageViews,
            TextView[] textViews) {
        super();
        this.owner = owner;
        this.index = index;
        this.imageViews = imageViews;
        this.textViews = textViews;
    }

    @Override
    public void onClick(View v) {
        owner.sortOption = index;
        for (int j = 0; j < imageViews.length; j++) {
            textViews[j].setTextColor(0xFF666666);
            imageViews[j].setVisibility(View.GONE);
        }
        textViews[owner.sortOption].setTextColor(0xFF4A96FD);
        imageViews[owner.sortOption].setVisibility(View.VISIBLE);
        owner.applySort();
        owner.sortPopup.dismiss();
    }
}
