/*
 * Fills the car-object detail screen of ShopCarObjectDetailActivity from one parsed detail
 * response, writing straight into the activity's views and lists. It sets the header texts and
 * images, shows the comment counts and the shop reply block when status is "1", toggles the pay
 * and view-all areas, and appends an image-and-text pair to contentLayout for each entry in
 * "content". The brand and model ids it puts in imageList and tagList are what
 * CarListClickListener later passes on. It changes views, so it is run on the UI thread, and each
 * run appends to the lists and layout without clearing them.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

class BindDetailRunnable implements Runnable {
    final ShopCarObjectDetailActivity outer;
    private final SafeJsonReader json;
    BindDetailRunnable(ShopCarObjectDetailActivity shopCarObjectDetailActivity, SafeJsonReader json) {
        super();
        this.outer = shopCarObjectDetailActivity;
        this.json = json;
    }

    @Override
    public void run() {
        int i = 0;
	 // The ad_img value is a path appended to a fixed image base, and dataManager loads the result
	 // into photoImage.
	 outer.dataManager.display("http://images.example/media" + json.getString("ad_img"), outer.photoImage);
        outer.overlayTv.setText(json.getString("name"));
        outer.salePriceTv.setText(json.getString("sell_price"));
        outer.priceTv.setText(json.getString("original_price"));
        outer.descTv.setText(json.getString("details"));
        outer.nameTv.setText(json.getString("businessname"));

	    outer.goodRateTv.setText(outer.getResources().getString(R.string.shop_main_detail_pinfen) + json.getString("favorable"));
        outer.addressTv.setText(outer.getResources().getString(R.string.shop_carobject_detail_dizhi) + json.getString("address"));
        // The same count_comment value fills two labels through two different format strings, each
        // taking one argument.
        outer.evaluationNumTv.setText(String.format(outer.getResources().getString(R.string.shop_main_mydistribution_detail_toast4), new Object[] {
            json.getString("count_comment")
        }));
        outer.evaluationCountTv.setText(String.format(outer.getResources().getString(R.string.shop_main_mydistribution_detail_toast5), new Object[] {
            json.getString("count_comment")
        }));
        // Any count other than the exact string "0" shows the view-all row; this method only ever
        // makes it visible, so the zero case keeps the layout's own visibility.
        if (!"0".equals(json.getString("count_comment"))) {
		 outer.viewAllLayout.setVisibility(View.VISIBLE);
        }
       // Only status "1" reveals the reply block; the shop name in it comes from outer.userInfo,
       // not from the response.
       if ("1".equals(json.getString("status"))) {
	   	outer.evaluationListLayout.setVisibility(View.VISIBLE);
             outer.shopNameTv.setText(String.format(outer.getResources().getString(R.string.shop_main_mydistribution_detail_toast6), new Object[] {
                outer.userInfo.getShopName()
           	 }));
             outer.replyTimeTv.setText(json.getString("feed_time"));
            outer.replyContentTv.setText(json.getString("feedback"));
	}
        outer.timeTv.setText(json.getString("comment_time"));
        outer.contentTv.setText(json.getString("contents"));
        outer.dataManager.display(json.getString("photo"), outer.evaluatorHead);
        outer.evaluatorNameTv.setText(json.getString("nickname"));
        // A support_pay of "0" hides the pay area; any other value, including an empty one, shows
        // it.
        if ("0".equals(json.getString("support_pay"))) {
            outer.supportPayLayout.setVisibility(View.GONE);
        } else {
            outer.supportPayLayout.setVisibility(View.VISIBLE);
        }
        // A model id of "0" or empty means no car models, so a fixed label is shown and imageList
        // and tagList are left untouched.
        if ("0".equals(json.getString("modelid")) || "".equals(json.getString("modelid")) || json.getString("modelid") == null) {
            outer.carModelTv.setText(outer.getResources().getString(R.string.shop_main_mydistribution_detail_toast7));
        } else {
            outer.carModelTv.setText(String.format(outer.getResources().getString(R.string.shop_main_mydistribution_detail_toast8), new Object[] { json.getString("model")}));
            // brandid and modelid are comma-separated; for example "3,7" adds "3" and then "7".
            // Brands go to imageList and models to tagList.
            String as[] = json.getString("brandid").split(",");
            for (int j = 0; j < as.length; j++) {
                outer.imageList.add(as[j]);
            }
            String modelIds[] = json.getString("modelid").split(",");
            for (int j = 0; j < modelIds.length; j++) {
                outer.tagList.add(modelIds[j]);
            }
        }
	JSONArray contentArray = json.getJsonArray("content");
        // A bad entry only logs its JSONException and is skipped, so later entries are still
        // added.
        for (; i < contentArray.length(); i++)
            try {
                SafeJsonReader jsonObject = new SafeJsonReader(contentArray.getJSONObject(i));
                ImageView imageView = new ImageView(outer.getApplicationContext());
                // The margins and padding are raw pixels.
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 5);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                // The placeholder drawable shows until dataManager finishes loading the entry's
                // image.
                imageView.setImageDrawable(outer.getResources().getDrawable(R.drawable.no_pic_loading_android));
                outer.dataManager.display("http://images.example/media" + jsonObject.getString("img"), imageView);
                TextView textView = new TextView(outer.getApplicationContext());
                textView.setPadding(5, 5, 5, 5);
                textView.setText(jsonObject.getString("text"));
                // Each entry adds its image and then its text, so contentLayout ends up holding
                // alternating image and text views.
                outer.contentLayout.addView(imageView);
                outer.contentLayout.addView(textView);
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }
}
