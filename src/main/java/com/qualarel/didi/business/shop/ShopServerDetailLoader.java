/*
 * Fills the service-item detail screen from one parsed JSON item, writing straight into the fields
 * and views of ShopServerItemDetailActivity. It first builds picList and one TopCropImageView per
 * picture path, and starts an asynchronous load for each through ShopServerImageCallback, which
 * puts the views into picViews. It then sets the text fields, the certification icons and the
 * visibility of the coupon, comment and payment sections. It fills the first comment and finally
 * notifies pagerAdapter so the pager picks up the new pages.
 */
package com.qualarel.didi.business.shop;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.TopCropImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ShopServerDetailLoader implements Runnable {
    final ShopServerItemDetailActivity activity;

    private final SafeJsonReader dataHelper;

    ShopServerDetailLoader(ShopServerItemDetailActivity activity, SafeJsonReader dataHelper) {
        this.activity = activity;
        this.dataHelper = dataHelper;
    }

    @Override
    public void run() {
        // Each path in "ad_img" becomes one pager page and lights one dot indicator.
        JSONArray picArray = dataHelper.getJsonArray("ad_img");
        try {
            activity.backLayout.setBackgroundColor(activity.getResources().getColor(R.color.clean));
            activity.itemDetailLayout.setVisibility(View.VISIBLE);
            // A new list is made on every run, so a second run does not append to old paths;
            // ShopServerPicClickListener later hands this same list to the full-screen viewer.
            activity.picList = new ArrayList<>();
            for (int i = 0; i < picArray.length(); i++) {
                String avatarPath = picArray.getString(i);
                activity.picList.add(avatarPath);

                TopCropImageView view = new TopCropImageView(activity, activity.screenWidth, activity.detailHeight);
                // With no imageLoader or a null path, no load starts, so no view is added to
                // picViews for that slot, but its dot is still shown.
                if (null != activity.imageLoader && avatarPath != null && view != null) {
                    // The index i travels with the callback so that onComplete can store the view
                    // back at slot i of picViews.
                    activity.imageLoader.displayWithListener(avatarPath, view, new ShopServerImageCallback(this, view, i));
                }
                // dotViews must hold at least as many entries as there are pictures; get(i) past
                // its end throws IndexOutOfBoundsException, which the JSONException catch does not
                // handle.
                activity.dotIndicators.add(activity.dotViews.get(i));
                activity.dotViews.get(i).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug("ShopServerDetailActivity", "picListPath:" + activity.picList.size());

        // Only the exact string "0" hides the coupon image; any other value, or none, leaves it as
        // the layout set it.
        if ("0".equals(dataHelper.getString("isRedto"))) {
            activity.couponImage.setVisibility(View.GONE);
        }
        activity.typeText.setText(dataHelper.getString("name"));
        activity.salePriceText.setText("￥" + dataHelper.getString("sell_price"));
        activity.priceText.setText("￥" + dataHelper.getString("original_price"));
        activity.descText.setText(dataHelper.getString("details"));
        activity.nameText.setText(" " + dataHelper.getString("businessname") + " ");

        // For auth "2" the shop icon goes left of the name and the certification badge right;
        // setBounds is needed first because setCompoundDrawables draws nothing for drawables
        // without bounds.
        if ("2".equals(dataHelper.getString("auth"))) {
            Drawable drawableLeft = activity.getResources().getDrawable(R.drawable.attestationed);
            Drawable drawableright = activity.getResources().getDrawable(R.drawable.shop_ico);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            drawableright.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight());
            activity.nameText.setCompoundDrawables(drawableright, null, drawableLeft, null);
        }
        activity.goodRateText.setText(activity.getResources().getString(R.string.shop_main_detail_pinfen) + dataHelper.getString("favorable"));
        activity.addressText.setText(activity.getResources().getString(R.string.shop_carobject_detail_dizhi) + dataHelper.getString("address"));
        activity.salesNumText.setText(String.format(activity.getResources().getString(R.string.shop_serveritem_detail_slase_num),
            dataHelper.getString("sale")));
        activity.commentCountText.setText(dataHelper.getString("count_comment") + activity.getResources()
            .getString(R.string.shop_server_detail_pj));

        // The comment sections are only ever shown here, never hidden, so a count of "0" keeps
        // whatever visibility the layout gives them.
        if (!"0".equals(dataHelper.getString("count_comment"))) {
            activity.commentContainer.setVisibility(View.VISIBLE);
            activity.commentTotalLayout.setVisibility(View.VISIBLE);
            activity.commentLayout.setVisibility(View.VISIBLE);
            activity.detailView.setVisibility(View.VISIBLE);
        }

        if ("0".equals(dataHelper.getString("support_pay"))) {
            activity.payLayout.setVisibility(View.GONE);
        }
        // The raw "support_pay" value is kept on the activity even when it hid the pay layout
        // above.
        activity.detailText = dataHelper.getString("support_pay");
        JSONArray comment = dataHelper.getJsonArray("comment");
        try {
            // Only the first comment is shown; an empty "comment" array makes getJSONObject(0)
            // throw, which is caught, leaving every comment view unchanged.
            SafeJsonReader commentHelper = new SafeJsonReader(comment.getJSONObject(0));

            // A status of "1" adds the shop's reply block, headed by the shop name from
            // userSession formatted into a string resource.
            if ("1".equals(commentHelper.getString("status"))) {
                activity.replyLayout.setVisibility(View.VISIBLE);
                activity.replyShopNameText.setText(String.format(activity.getResources()
                        .getString(R.string.shop_main_mydistribution_detail_toast6),
                    activity.userSession.getShopName()));
                activity.replyTimeText.setText(commentHelper.getString("feed_time"));
                activity.replyContentText.setText(commentHelper.getString("feedback"));
            }
            activity.commentTimeText.setText(commentHelper.getString("comment_time"));
            activity.commentContentText.setText(commentHelper.getString("contents"));
            activity.imageLoader.display(commentHelper.getString("photo"), activity.commentAvatar);
            activity.commentNameText.setText(commentHelper.getString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
