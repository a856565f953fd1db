/*
 * Fills the ShopServerDetailActivity views from one detail JSON object. It sets the header fields,
 * the rating and address labels, and the latest comment with an optional merchant reply. It also
 * sets the online-pay row and the validity date, and appends image-and-caption pairs built from
 * the "content" array. Every view it touches is a field of the activity, and it calls
 * activity.appConfig.display to load images.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;
import org.json.JSONException;

class DetailInfoRenderTask implements Runnable {

	final ShopServerDetailActivity activity;
	private final SafeJsonReader item;

	DetailInfoRenderTask(ShopServerDetailActivity activity, SafeJsonReader item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		// The ad_img value is appended to a fixed media base URL before the photo is loaded.
		activity.appConfig.display("http://src.shop-service.example/media"
				+ item.getString("ad_img"), activity.photoView);
		activity.typeView.setText(item.getString("name"));
		activity.salePriceView.setText(item.getString("sell_price"));
		activity.priceView.setText(item.getString("original_price"));
		activity.descView.setText(item.getString("details"));
		activity.nameView.setText(item.getString("businessname"));
		activity.ratingView.setText(activity.getResources().getString(
				R.string.shop_main_detail_pinfen)
				+ item.getString("favorable"));

		activity.addressView.setText(activity.getResources().getString(
				R.string.shop_carobject_detail_dizhi)
				+ item.getString("address"));
		activity.commentCountView.setText(String.format(activity.getResources()
				.getString(
						R.string.shop_main_mydistribution_detail_toast4), item
				.getString("count_comment")));

		// 是否展开评论
		if (!"0".equals(item.getString("count_comment"))) {
			// Any count_comment other than the exact string "0" makes the comment block visible;
			// for "0" its visibility is left as it was.
			activity.commentLayout.setVisibility(View.VISIBLE);
		}
		// 是否展示商家回复
		if ("1".equals(item.getString("status"))) {
			// The reply row is shown only when status is exactly "1", and the shop name in it
			// comes from activity.shopInfo rather than from this reply.
			activity.commentItemLayout.setVisibility(View.VISIBLE);
			activity.shopNameView.setText(String.format(activity
					.getResources().getString(
							R.string.shop_main_mydistribution_detail_toast6),
					activity.shopInfo.getName()));
			activity.replyTimeView.setText(item.getString("feed_time"));
			activity.replyContentView.setText(item.getString("feedback"));
		}
		activity.timeView.setText(item.getString("comment_time"));
		activity.contentView.setText(item.getString("contents"));// 评论内容
		// The commenter photo URL is used as given, with no media prefix, unlike ad_img and the
		// content images.
		activity.appConfig.display(item.getString("photo"), activity.commentHeadView);
		activity.commentNameView.setText(item.getString("nickname"));
		// 是否展示在线支付
		if ("0".equals(item.getString("support_pay"))) {
			// Only "0" hides the pay row with GONE; any other value shows it.
			activity.payLayout.setVisibility(View.GONE);
		} else {
			activity.payLayout.setVisibility(View.VISIBLE);
		}
		activity.offTimeView.setText(String.format(activity.getResources()
				.getString(R.string.shop_main_comboaddimage_detail_time), item
				.getString("valid_date")));
		JSONArray content = item.getJsonArray("content");
		// Each content entry appends an ImageView and then a TextView to contentLayout, so n
		// entries add 2n children; earlier children are not removed first.
		for (int i = 0; i < content.length(); i++) {
			try {
				// This local item shadows the field of the same name only inside the loop body.
				SafeJsonReader item = new SafeJsonReader(content.getJSONObject(i));
				ImageView iv = new ImageView(activity.getApplicationContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins and padding here are raw pixel values, not dp.
				params.setMargins(5, 0, 5, 5);
				iv.setLayoutParams(params);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// A placeholder drawable is set before display is asked to load the real image.
				iv.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.no_pic_loading_android));
				activity.appConfig.display("http://src.shop-service.example/media"
						+ item.getString("img"), iv);
				TextView tv = new TextView(activity
						.getApplicationContext());
				tv.setPadding(5, 5, 5, 5);
				tv.setText(item.getString("text"));
				activity.contentLayout.addView(iv);
				activity.contentLayout.addView(tv);
			} catch (JSONException e) {
				// A malformed entry is logged and skipped; the entries after it still render.
				e.printStackTrace();
			}
		}
	}
}
