/*
 * Opens the full-screen picture viewer when a page of the detail pager is clicked. It passes the
 * clicked position, a tag naming the source screen and the activity's picList, then plays a
 * zoom-in transition.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;

class ShopServerPicClickListener implements View.OnClickListener {
        final ShopServerItemDetailActivity.DetailPagerAdapter adapter;

        private final int position;

        ShopServerPicClickListener(ShopServerItemDetailActivity.DetailPagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.activity, ShopServerItemDetailPic.class);
            intent.putExtra("picPosition", position);
            intent.putExtra("picfrom", "ShopServerDetailActivity");
            intent.putStringArrayListExtra("picList", adapter.activity.picList);
            // Request code 101 lets the detail activity recognise this viewer's result in
            // onActivityResult.
            adapter.activity.startActivityForResult(intent, 101);
            adapter.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }
