/*
 * Fills the edit form of ShopCarObjectUpAddActivity from the item data fetched by
 * EditInfoCallback, running on the UI thread. It copies the name, prices and details into the edit
 * boxes and stores the photo, status and payment fields. It collects the brand and model ids into
 * returnIds and modelIds and writes the selected-type summary. It then shows the photo and finally
 * hands the "content" array to parseImageJson.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

class EditInfoUpdateTask implements Runnable {
    final EditInfoCallback owner;
    private final SafeJsonReader data;

    EditInfoUpdateTask(EditInfoCallback editInfoCallback, SafeJsonReader json) {
        this.owner = editInfoCallback;
        this.data = json;
    }

    @Override
    public void run() {
        this.owner.activity.titleNameEdit.setText(this.data.getString("name"));
        this.owner.activity.priceEdit.setText(this.data.getString("original_price"));
        this.owner.activity.slashPriceEdit.setText(this.data.getString("sell_price"));
        this.owner.activity.descriptionEdit.setText(this.data.getString("details"));
        this.owner.activity.photoPath = this.data.getString("ad_img");
        this.owner.activity.state = this.data.getString("status");
        this.owner.activity.supportPay = this.data.getString("support_pay");
        this.owner.activity.photoPath = this.data.getString("ad_img");
        // Brand ids arrive comma-separated, so "3,7" adds "3" and "7". They are appended to
        // whatever returnIds already holds.
        String[] brandids = this.data.getString("brandid").split(",");
        for (int i = 0; i < brandids.length; i++) {
            this.owner.activity.returnIds.add(brandids[i]);
        }
        // A missing, empty or "0" modelid shows the unrestricted text and clears the brand ids
        // that were just added.
        if (this.data.getString("modelid") == null || "".equals(this.data.getString("modelid")) || "0".equals(this.data.getString("modelid"))) {
            this.owner.activity.selectedTypeView.setText(this.owner.activity.getResources().getString(R.string.shop_carobject_buxianchexing));
            this.owner.activity.returnIds.clear();
        } else {
            String[] modelids = this.data.getString("modelid").split(",");
            for (int i = 0; i < modelids.length; i++) {
                this.owner.activity.modelIds.add(modelids[i]);
            }
            // The summary is the prefix, then the number of returnIds, then the suffix. For
            // example, brandid "3,7" shows 2 even when more model ids were added.
            this.owner.activity.selectedTypeView.setText(this.owner.activity.getResources().getString(R.string.shop_carobject_upcarobject_xuanze) + this.owner.activity.returnIds.size() + this.owner.activity.getResources().getString(R.string.shop_carobject_upcarobject_chexing));
        }
        // A support_pay of "0" checks locationCheckBox; any other value leaves the box as it was.
        if ("0".equals(this.owner.activity.supportPay)) {
            this.owner.activity.locationCheckBox.setChecked(true);
        }
        Logger.debug("ShopCarObjectUpAddActivity", "phoPath:" + this.owner.activity.photoPath);
        // Keep only the path relative to the image host
        String imageHost = "http://img.shop.example/media1";
        String path = this.owner.activity.photoPath;
        // When the path does not start with the host prefix, it is stored unchanged. For example,
        // host + "/a.jpg" is stored as "/a.jpg".
        this.owner.activity.adImagePath = path.startsWith(imageHost) ? path.substring(imageHost.length()) : path;
        // The full photoPath, not the shortened adImagePath, is given to the image loader.
        this.owner.activity.imageLoader.display(this.owner.activity.photoPath, this.owner.activity.photoView);
        // The photo is shown and the placeholder tip hidden.
        this.owner.activity.photoView.setVisibility(View.VISIBLE);
        this.owner.activity.mainPhotoTip.setVisibility(View.GONE);
        // The "content" array goes to the activity's parseImageJson last, after every field above
        // is set.
        this.owner.activity.parseImageJson(this.data.getJsonArray("content"));
    }
}
