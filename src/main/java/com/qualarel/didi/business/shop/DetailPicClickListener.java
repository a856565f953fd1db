/*
 * Opens ShopServerItemDetailPic at position 0 over the activity's photoList, which
 * DetailFillRunnable fills with the ad image URL, and plays a zoom transition.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;

class DetailPicClickListener implements View.OnClickListener {
    final ShopMyDistributionDetailActivity activity;

    DetailPicClickListener(ShopMyDistributionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ShopServerItemDetailPic.class);
        intent.putExtra("picPosition", 0);
        intent.putStringArrayListExtra("picList", this.activity.photoList);
        this.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity for the zoom animations to apply to
        // this launch.
        this.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
