/*
 * Fills the goods details screen from a successful detail response, and runs on the UI thread
 * through runOnUiThread. It parses the response's "data" object into a GoodsDetailBean and stores
 * it in GoodsDetails.loader. It then builds the tag views, banner image views and pager dots, and
 * fills the price, sales, car model, description, web page and first comment. Last it styles the
 * proxy button from is_agent and agent_status. It writes GoodsDetails fields that other classes
 * read later: tempList drives AutoScrollTask's wrap-around, and ImageLoadCallback gets this binder
 * to reach the activity.
 */
package com.qualarel.didi.business.goodscenter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.TopCropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsDetailsBinder implements Runnable {
    private final SafeJsonReader response;
    final GoodsDetailsLoadCallback owner;
    /**
     * Wraps the same "data" object that run reads from response for parsing; here it only supplies
     * ad_img.
     */
    private final SafeJsonReader data;

    GoodsDetailsBinder(GoodsDetailsLoadCallback owner, SafeJsonReader jsonReader, SafeJsonReader data) {
        this.owner = owner;
        this.response = jsonReader;
        this.data = data;
    }

    @Override
    public void run() {
        owner.details.proxyButton.setVisibility(View.VISIBLE);
        owner.details.scrollContainer.setVisibility(View.VISIBLE);
        owner.details.titleLayout.setBackgroundColor(owner.details.getResources().getColor(R.color.clean));
        JSONObject object = response.getJsonObject("data");
        // parse returns null on failure, so every later loader call needs a well-formed response.
        owner.details.loader = GoodsDetailBean.parse(object);
        owner.details.goodsNameText.setText(owner.details.loader.getGoodsName());
            /*设置标签*/
        owner.details.bookmarkButtonLayout.removeAllViews();
        // Tag views are rebuilt from scratch on each run. Only the two literal tag texts below
        // produce a view; any other tag is skipped.
        if (owner.details.loader.getTags().size() > 0) {

            for (int k = 0; k < owner.details.loader.getTags().size(); k++) {
                TextView tvTag = new TextView(owner.details);
                tvTag.setText((CharSequence) owner.details.loader.getTags().get(k));
                tvTag.setTextSize(10.0f);
                // When both tags appear, the later one in the list decides bookmarkParent: this
                // one hides it and the other shows it. For example, [this, other] leaves it
                // visible.
                if ("适用所有车型".equals(owner.details.loader.getTags().get(k))) {
                    tvTag.setTextColor(owner.details.getResources().getColor(R.color.assist_blue));
                    tvTag.setBackgroundResource(R.drawable.shape_goodscenter_tag);
                    owner.details.bookmarkParent.setVisibility(View.GONE);
                    //设置LinearLayout.LayoutParams类的父布局为LinearLayout
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    tagParams.setMargins(0, 0, 8, 0);
                    owner.details.bookmarkButtonLayout.addView(tvTag, tagParams);
                } else if ("专车专用".equals(owner.details.loader.getTags().get(k))) {
                    tvTag.setTextColor(owner.details.getResources().getColor(R.color.yellows));
                    tvTag.setBackgroundResource(R.drawable.shape_goodsdetail_tag);
                    owner.details.bookmarkParent.setVisibility(View.VISIBLE);

                    //设置LinearLayout.LayoutParams类的父布局为LinearLayout
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    tagParams.setMargins(0, 0, 8, 0);

                    owner.details.bookmarkButtonLayout.addView(tvTag, tagParams);
                }
            }
        }

        JSONArray jsonArray = data.getJsonArray("ad_img");
        // ad_img holds the banner URLs. An empty array or a null first entry adds one placeholder
        // view with the default drawable to imageViews.
        if (jsonArray.isNull(0)) {
            // Banner height is five sixths of the screen width; for example, a width of 1080 gives
            // 900.0.
            TopCropImageView imageView = new TopCropImageView(owner.details, owner.details.screenWidth, (owner.details.screenWidth * 5.0) / 6.0);
            imageView.setImageResource(R.drawable.daili_detail);
            Logger.debug("GoodsDetails", "nodata");
            owner.details.imageViews.add(imageView);
        }
        // A JSONException stops the loop at the failing entry. Banners, URLs and dots already
        // added stay, and the rest of the screen is still filled.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                String bannerImgUrl = jsonArray.getString(i);
                // tempList is appended to, not cleared here. AutoScrollTask wraps its page index
                // at tempList's size, so each URL added here is one scroll step.
                owner.details.tempList.add(bannerImgUrl);
                TopCropImageView imageView = new TopCropImageView(owner.details, owner.details.screenWidth, (owner.details.screenWidth * 5.0) / 6.0);
                //将图片赋值给图片控件
                if (owner.details.imageLoader != null && bannerImgUrl != null && imageView != null) {
                    // The view enters imageViews only when loading starts, in
                    // ImageLoadCallback.onStart. Nothing is added when imageLoader or the URL is
                    // null.
                    owner.details.imageLoader.displayWithListener(bannerImgUrl, imageView, new ImageLoadCallback(this, imageView, i));
                }
                // Shows one pre-built dot per banner, so dotList must hold at least as many dots
                // as ad_img has entries.
                owner.details.dotViews.add((View) owner.details.dotList.get(i));
                ((View) owner.details.dotList.get(i)).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        owner.details.imageAdapter.notifyDataSetChanged();
        Logger.debug("GoodsDetails", "picListPath:" + owner.details.tempList.size());
        owner.details.settlePriceText.setText("￥"+owner.details.loader.getSettlementPrice() );
        owner.details.salesText.setText(String.format(owner.details.getString(R.string.shop_mydistribution_item_slase_num), owner.details.salesNumber));
        //适用车型
        owner.details.carTypeText.setText("适用车型:" + owner.details.loader.getCarModel());
        //商品描述
        owner.details.descText.setText(owner.details.loader.getDescription());
        owner.details.webView.loadUrl(owner.details.loader.getDetails());
        // isAgent and agentStatus feed the AgentAuthClickListener check on later taps.
        owner.details.isAgent = owner.details.loader.getIsAgent();
        owner.details.agentStatus = owner.details.loader.getAgentStatus();

        // count_comment becomes the review count; a null or non-numeric value leaves 0, which
        // hides the discussion block. For example, "3" shows 3 followed by the
        // shop_server_detail_pj text, plus the first comment.
        int count = 0;
        try {
            count = Integer.parseInt(owner.details.loader.getCountComment());
        } catch (Exception e) {
            //not crash
        }

        owner.details.discussCountText.setText(count + owner.details.getString(R.string.shop_server_detail_pj));
        if (count > 0) {
            owner.details.discussParent.setVisibility(View.VISIBLE);
            owner.details.expandDiscussionLayout.setVisibility(View.VISIBLE);
            Log.d("GoodsDetails", "contentholdercontent" + GoodsDetailBean.comments.toString());
            // Only the first comment is shown, read from the static GoodsDetailBean.comments that
            // parse just refilled. This needs a count_comment above 0 to come with at least one
            // entry in the "comment" array.
            owner.details.imageLoader.display(((ContentBean) GoodsDetailBean.comments.get(0)).getPhoto(), owner.details.askImage);
            owner.details.askNameText.setText(((ContentBean) GoodsDetailBean.comments.get(0)).getNickname());
            owner.details.askTimeText.setText(((ContentBean) GoodsDetailBean.comments.get(0)).getCommentName());
            owner.details.askContentText.setText(((ContentBean) GoodsDetailBean.comments.get(0)).getContents());
            // Status "1" fills the shop name and reply fields and sets answerParent to VISIBLE.
            if (((ContentBean) GoodsDetailBean.comments.get(0)).getStatus().equals("1")) {
                owner.details.answerParent.setVisibility(View.VISIBLE);
                owner.details.shopNameText.setText(owner.details.loader.getSupplierName());
                owner.details.answerContentText.setText(((ContentBean) GoodsDetailBean.comments.get(0)).getFeedback());
                owner.details.answerTimeText.setText(((ContentBean) GoodsDetailBean.comments.get(0)).getFeedTime());
            }
        } else {
            owner.details.discussParent.setVisibility(View.GONE);
        }
            /*设置代理按钮是否可以点击*/
        if (owner.details.isAgent.equals("1")) {
            // isAgent "1" gets the applied background and the already-agent text.
            owner.details.proxyButton.setBackgroundResource(R.drawable.selector_goodsdetailalreadyapplytogood);
            owner.details.proxyButton.setText(R.string.goodscenter_arealy_agent);
            owner.details.proxyButton.setTextColor(Color.WHITE);
            owner.details.proxyButton.setEnabled(true);
        } else {
            // When isAgent is not "1", agent_status "0" shows the applying text on the applied
            // background; any other value shows the add-proxy text on the apply background. The
            // button is enabled in all three states, so whether a tap does anything is decided by
            // the click handler, not by the enabled state.
            if (owner.details.loader.getAgentStatus().equals("0")) {
                owner.details.proxyButton.setBackgroundResource(R.drawable.selector_goodsdetailalreadyapplytogood);
                owner.details.proxyButton.setText(R.string.goodsdetailapplying);
                owner.details.proxyButton.setTextColor(Color.WHITE);
                owner.details.proxyButton.setEnabled(true);
            } else {
                owner.details.proxyButton.setBackgroundResource(R.drawable.selector_goodsdetailapplytogoods);
                owner.details.proxyButton.setText(owner.details.getString(R.string.goodsagentaddproxy));
                owner.details.proxyButton.setTextColor(Color.WHITE);
                owner.details.proxyButton.setEnabled(true);
            }
        }
    }
}
