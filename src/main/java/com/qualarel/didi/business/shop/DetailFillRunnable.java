/*
 * Fills the distribution detail screen from one server response, writing straight into the
 * activity's views and shared fields. It loads the ad image through appConfig with a placeholder
 * callback and fills the price, description, shop, rating, address and sales texts. It shows the
 * first comment and its reply when present, and collects brand and model ids into commentList and
 * replyList for CarFilterClickListener. It also adds to photoList for DetailPicClickListener, sets
 * rid and comboId on the activity and finally loads detail_url in the web view; because it touches
 * views it must run on the UI thread.
 */
package com.qualarel.didi.business.shop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

class DetailFillRunnable implements Runnable {
    private final SafeJsonReader response;
    final ShopMyDistributionDetailActivity activity;

    DetailFillRunnable(ShopMyDistributionDetailActivity activity, SafeJsonReader response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // Reveals the detail block and swaps the back layout's background to R.color.clean before
        // any field is read.
        this.activity.detailLayout.setVisibility(View.VISIBLE);
        this.activity.backLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.clean));
        JSONArray imageArray = this.response.getJsonArray("ad_img");
        String imageUrl = "";

        // only the first image of the list is shown
        for (int index = 0; index < imageArray.length(); ++index) {
            try {
                imageUrl = imageArray.getString(0);
            } catch (JSONException e) {
                e.printStackTrace();
                imageUrl = "";
            }
        }

        Logger.debug(ShopMyDistributionDetailActivity.TAG, imageUrl);
        // Both branches load into photoView and differ only in the URL and the callback; each
        // callback shows the daili_detail drawable on start and on failure.
        if (imageUrl.startsWith("http")) {
            this.activity.appConfig.displayWithListener(imageUrl,
                    this.activity.photoView,
                    new DetailThumbCallback(this));
        } else {
            // relative paths are served from the image host
            this.activity.appConfig.displayWithListener(new StringBuffer()
                            .append("http://cdn.example")
                            .append("/media")
                            .append(imageUrl)
                            .toString(),
                    this.activity.photoView,
                    new DetailThumbFallbackCallback(this));
        }

        // Fixes the photo area at screenWidth by imageHeight with no margins, so its size is set
        // before any bitmap arrives.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.activity.screenWidth,
                this.activity.imageHeight);
        params.setMargins(0, 0, 0, 0);
        this.activity.photoView.setLayoutParams(params);
        // The stored URL is the raw ad_img value, not the prefixed one, so the full-screen viewer
        // opened by DetailPicClickListener receives it unchanged.
        this.activity.photoList.add(imageUrl);
        // rid and the response id are kept on the activity rather than in locals, so they outlive
        // this runnable.
        this.activity.rid = this.response.getString("rid");
        this.activity.comboId = this.response.getString("id");
        this.activity.typeView.setText(this.response.getString("name"));
        Drawable authDrawable;
        Drawable shopDrawable;
        // Only an auth value of exactly "2" adds the shop icon on the left of the name and the
        // attestation badge on the right; setBounds is needed because setCompoundDrawables draws
        // nothing for drawables without bounds.
        if ("2".equals(this.response.getString("auth"))) {
            authDrawable = this.activity.getResources().getDrawable(R.drawable.attestationed);
            shopDrawable = this.activity.getResources().getDrawable(R.drawable.shop_ico);
            authDrawable.setBounds(0, 0, authDrawable.getMinimumWidth(), authDrawable.getMinimumHeight());
            shopDrawable.setBounds(0, 0, shopDrawable.getMinimumWidth(), shopDrawable.getMinimumHeight());
            this.activity.nameView.setCompoundDrawables(shopDrawable, (Drawable) null, authDrawable, (Drawable) null);
        }

        // The sell price goes through a format string resource, while the original price is shown
        // as received.
        this.activity.salePriceView.setText(String.format(this.activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast9),
                this.response.getString("sell_price")));
        this.activity.priceView.setText(this.response.getString("original_price"));
        this.activity.descView.setText(this.response.getString("details"));
        // The business name is padded with a space on each side, keeping it apart from the
        // compound drawables set above.
        this.activity.nameView.setText(" " + this.response.getString("businessname") + " ");
        "1".equals(this.response.getString("support_pay"));
        this.activity.ratingView.setText(String.format(this.activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast3),
                this.response.getString("favorable")));
        this.activity.addressView.setText(this.activity.getResources().getString(R.string.shop_carobject_detail_dizhi) + this.response.getString("address"));
        this.activity.commentCountView.setText(this.response.getString("count_comment") + this.activity.getResources().getString(R.string.shop_server_detail_pj));
        this.activity.salesNumView.setText(String.format(this.activity.getResources().getString(R.string.shop_serveritem_detail_slase_num),
                this.response.getString("sale")));
        // count_comment is compared as text: only the exact string "0" counts as no comments,
        // which shows addHeightView instead of the comment block.
        if (!"0".equals(this.response.getString("count_comment"))) {
            this.activity.toAllLayout.setVisibility(View.VISIBLE);
            this.activity.commentLayout.setVisibility(View.VISIBLE);
            this.activity.backgroundView.setVisibility(View.VISIBLE);
        } else {
            this.activity.addHeightView.setVisibility(View.VISIBLE);
        }

        JSONArray commentArray = this.response.getJsonArray("comment");

        // Only the first entry of the comment array is shown; an empty array makes
        // getJSONObject(0) throw JSONException, which is caught and leaves the comment views as
        // they were.
        try {
            SafeJsonReader comment = new SafeJsonReader(commentArray.getJSONObject(0));
            // A status of "1" hides commentItemLayout and fills the shop's reply from feed_time
            // and feedback, naming the shop from activity.shopInfo.
            if ("1".equals(comment.getString("status"))) {
                this.activity.commentItemLayout.setVisibility(View.GONE);
                this.activity.shopNameView.setText(String.format(this.activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast6),
                        this.activity.shopInfo.getShopName()));
                this.activity.replyTimeView.setText(comment.getString("feed_time"));
                this.activity.replyContentView.setText(comment.getString("feedback"));
            }

            this.activity.timeView.setText(comment.getString("comment_time"));
            this.activity.contentView.setText(comment.getString("contents"));
            this.activity.appConfig.display(comment.getString("photo"),
                    this.activity.commentHeadView);
            this.activity.commentNameView.setText(comment.getString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Brand and model ids are collected only when modelid is neither "0" nor empty; otherwise
        // carModelView shows the fallback string.
        if (!"0".equals(this.response.getString("modelid")) && !"".equals(this.response.getString("modelid"))
                && (this.response.getString("modelid") != null
                || !"".equals(this.response.getString("model").toString().trim()))) {
            this.activity.carModelView.setText(String.format(this.activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast8),
                    this.response.getString("model")));
            // brandid and modelid are comma-separated, so "12,15" adds two entries; they are
            // appended to whatever the lists already hold, so a second run adds them again.
            String[] ids = this.response.getString("brandid").split(",");

            for (int index = 0; index < ids.length; ++index) {
                this.activity.commentList.add(ids[index]);
            }

            ids = this.response.getString("modelid").split(",");

            for (int index = 0; index < ids.length; ++index) {
                this.activity.replyList.add(ids[index]);
            }
        } else {
            this.activity.carModelView.setText(this.activity.getResources().getString(R.string.shop_main_mydistribution_detail_toast7));
        }

        // The car model row is hidden only when both lists are empty; CarFilterClickListener
        // further needs both to be non-empty before it opens the list.
        if (this.activity.commentList.size() == 0 && this.activity.replyList.size() == 0) {
            this.activity.carModelLayout.setVisibility(View.GONE);
        }

        // The detail page is loaded last, from detail_url.
        this.activity.webView.loadUrl(this.response.getString("detail_url"));
    }
}
