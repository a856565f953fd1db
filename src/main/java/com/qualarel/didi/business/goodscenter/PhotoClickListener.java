/*
 * Opens the picture viewer at the tapped banner position. It hands over the detail screen's
 * picture list and a fixed source tag, uses request code 101 and plays a zoom transition.
 */
package com.qualarel.didi.business.goodscenter;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.shop.ShopServerItemDetailPic;

class PhotoClickListener implements View.OnClickListener {

    private final int position;
    final GoodsDetails.BannerPagerAdapter gallery;

    PhotoClickListener(GoodsDetails.BannerPagerAdapter bannerPagerAdapter, int position) {
        this.gallery = bannerPagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(gallery.details, ShopServerItemDetailPic.class);
        intent.putExtra("picPosition", position);
        intent.putExtra("picfrom", "ShopServerDetailActivity");
        intent.putStringArrayListExtra("picList", gallery.details.tempList);
        gallery.details.startActivityForResult(intent, 101);
        // Applies to the launch just made because it is called right after startActivityForResult.
        gallery.details.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
