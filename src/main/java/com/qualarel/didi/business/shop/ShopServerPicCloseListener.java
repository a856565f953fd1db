/*
 * Closes the full-screen picture viewer on click and plays its zoom animation;
 * overridePendingTransition is called right after finish so that it applies to this close.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;

class ShopServerPicCloseListener implements View.OnClickListener {
        final ShopServerItemDetailPic.PicPagerAdapter holder;

        ShopServerPicCloseListener(ShopServerItemDetailPic.PicPagerAdapter holder) {
            this.holder = holder;
        }

        @Override public void onClick(View v) {
            holder.pic.finish();
            holder.pic.overridePendingTransition(R.anim.zoominother, R.anim.zoominother);
        }
    }
