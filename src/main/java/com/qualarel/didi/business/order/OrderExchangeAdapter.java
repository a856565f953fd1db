/*
 * Turns OrderDidiIntentBean rows into exchange order cards and reuses recycled rows through a
 * ViewHolder kept in each view's tag. On every bind the optional sections are hidden first, and
 * then the row's status decides what appears: status 2 shows only a tag, and status 3 shows the
 * comment plus either a reply button or the existing reply. Any other status gets a fallback tag.
 * Bean fields are read under the names the parse runnable stored them in, so the three rating bars
 * read price, discount and total price.
 */
package com.qualarel.didi.business.order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qualarel.didi.business.R;

import java.util.List;

public class OrderExchangeAdapter extends ArrayAdapter {

	/**
	 * The same list the fragment appends to, so new rows appear once notifyDataSetChanged runs.
	 */
	private List items;
	private int itemLayoutId;
	/**
	 * Used to inflate rows and handed to orderApi when a reply button is clicked.
	 */
	Context context;
	private com.qualarel.didi.business.cache.AsyncImageLoader imageLoader;

    /**
     * One OrderManager per adapter; a refresh builds a new adapter and with it a new instance.
     */
    OrderApi orderApi = new OrderManager();

    public OrderExchangeAdapter(Context context, int itemLayoutId, List items) {
		super(context, itemLayoutId, items);
		this.context = context;
		this.itemLayoutId = itemLayoutId;
		this.items = items;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		OrderDidiIntentBean bean = (OrderDidiIntentBean) getItem(position);
		// A row is inflated and its views are looked up only when no recycled view is offered.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_didi_exchange_item, null);
			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_type);
			viewHolder.numText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_num);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_time);
			viewHolder.iconImage = (ImageView) convertView
					.findViewById(R.id.iv_order_exchange_icon);
			viewHolder.serviceNameText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_service_name);
			viewHolder.serviceInfoText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_service_information);
			viewHolder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_getmoneynum);
			viewHolder.commentText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_comment);
			viewHolder.honestyRating = (RatingBar) convertView
					.findViewById(R.id.rb_exchange_particulars_honesty_rating);
			viewHolder.qualityRating = (RatingBar) convertView
					.findViewById(R.id.rb_exchange_particulars_quality_rating);
			viewHolder.attitudeRating = (RatingBar) convertView
					.findViewById(R.id.rb_exchange_particulars_attitude_rating);
			viewHolder.myReplyText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_myreply);

			viewHolder.checkNumText = (TextView) convertView
					.findViewById(R.id.tv_order_exchange_checknum);
			viewHolder.btnLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_order_exchamge_btnlayout);
			viewHolder.myReplyLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_order_exchange_myreply);
			viewHolder.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_order_exchange_comment);

			viewHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_order_exchange_item);

			viewHolder.replyButton = (Button) convertView
					.findViewById(R.id.btn_order_exchange_reply);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled view may still show sections from a row with another status; resetting first
		// stops, for example, a status 2 row from showing an older row's comment.
		resetExtraViews(viewHolder);
		switch (bean.getStatus()) {
		case 2:
			viewHolder.typeText.setText("已验证");
			viewHolder.typeText.setBackgroundResource(R.drawable.tag_orange);
			break;
		case 3:
			viewHolder.commentLayout.setVisibility(View.VISIBLE);
			Log.i("lcl", "UserEvaluate=" + bean.getContactPhone() + "-----"
					+ position);
			// This field holds the server's "feedback". Empty feedback shows the reply button,
			// while text such as "thanks" is shown as the reply and the row is tagged as finished.
			if (bean.getContactPhone() == null
					|| bean.getContactPhone().equals("")) {
				viewHolder.btnLayout.setVisibility(View.VISIBLE);
				viewHolder.replyButton.setVisibility(View.VISIBLE);
				viewHolder.typeText.setText("已评价");
			} else {
				Log.i("lcl", "我的回复");
				viewHolder.myReplyLayout.setVisibility(View.VISIBLE);
				viewHolder.myReplyText.setText(bean.getContactPhone());
				viewHolder.typeText.setText("已完成");
			}
			viewHolder.typeText.setBackgroundResource(R.drawable.tag_gold);
			break;
		default:
			viewHolder.typeText.setText("状态错误，怎么可能"); // 状态错误，怎么可能
			viewHolder.typeText.setBackgroundResource(R.drawable.tag_green);
			break;
		}

		viewHolder.numText.setText(bean.getOrderNo());
		viewHolder.timeText.setText(bean.getCreateTime());
		// The image is loaded only for a non-empty URL; otherwise it is cleared so a recycled row
		// does not keep the previous row's picture.
		if (bean.getImageUrl() != null && !bean.getImageUrl().equals("")) {
			imageLoader = com.qualarel.didi.business.cache.AsyncImageLoader
					.getInstance();

			imageLoader.display(bean.getImageUrl(), viewHolder.iconImage);

		} else {
			viewHolder.iconImage.setImageDrawable(null);
		}
		viewHolder.serviceNameText.setText(bean.getServiceName());

		viewHolder.serviceInfoText.setText(bean.getServiceInfo());

		viewHolder.checkNumText.setText("验证码:" + bean.getCheckNum());
		// buyTime holds the row's "mtamount" value.
		viewHolder.moneyText.setText(bean.getBuyTime());
		viewHolder.commentText.setText(bean.getPayText());
		// Ratings come from parseScore, so an empty score shows zero stars.
		viewHolder.honestyRating.setRating(bean.getPrice());
		viewHolder.qualityRating.setRating(bean.getDiscount());
		viewHolder.attitudeRating.setRating(bean.getTotalPrice());

		// A new listener is bound on each call, so a recycled button acts on the bean now at this
		// position.
		viewHolder.replyButton
				.setOnClickListener(new ExchangeReplyClickListener(this, bean));
		return convertView;
	}

	/**
	 * Hides the reply-button bar, the reply text and the comment block, so getView only has to
	 * show what the status needs.
	 */
	private void resetExtraViews(ViewHolder viewHolder) {
		viewHolder.btnLayout.setVisibility(View.GONE);
		viewHolder.myReplyLayout.setVisibility(View.GONE);
		viewHolder.commentLayout.setVisibility(View.GONE);
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row, not on every bind.
	 */
	class ViewHolder {

		TextView typeText;
		TextView numText;
		TextView timeText;
		ImageView iconImage;
		TextView serviceNameText;
		TextView serviceInfoText;
		TextView moneyText;
		TextView commentText;
		RatingBar honestyRating;
		RatingBar qualityRating;
		RatingBar attitudeRating;
		TextView checkNumText;
		Button replyButton;
		TextView myReplyText;
		LinearLayout itemLayout;
		LinearLayout btnLayout;
		LinearLayout myReplyLayout;
		LinearLayout commentLayout;
	}
}
