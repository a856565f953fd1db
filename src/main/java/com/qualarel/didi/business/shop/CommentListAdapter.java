/*
 * Shows one ShopItemCommentBean per list row: the commenter's avatar, name, time and text, plus
 * the shop's reply block when a reply exists. Rows are recycled through a ViewHolder kept in the
 * view's tag, so any visibility one item changes is still in place when the row is reused for
 * another. The type string given at construction decides whether each row also shows which
 * business the comment is from.
 */
package com.qualarel.didi.business.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.CircleImageView;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	Context context;
	private List items;
	private AsyncImageLoader imageLoader;
	/**
	 * Only the value "1" has an effect: it shows the business-name label on each row.
	 */
	private String type;

	public CommentListAdapter(Context context, List items, String type) {
		super();
		this.context = context;
		this.items = items;
		imageLoader = AsyncImageLoader.getInstance();
		this.type = type;
		// This calls items.size(), so a null list fails here at construction.
		Logger.debug("ItemCommentFragmentAdapter", "beans:"
				+ items.size());
	}

	/**
	 * The count is read from the list on every call, so rows added to the list appear after
	 * notifyDataSetChanged.
	 */
	public int getCount() {
		return items.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; its holder then caches the
		// child lookups so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_shop_serveritem_pj, null);
			holder = new ViewHolder();
			holder.headImage = (CircleImageView) convertView
					.findViewById(R.id.shop_server_item_pj_headiv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj_nametv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj__timetv);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj_contenttv);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.shop_server_item_pj_ll);
			holder.shopNameView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj_shopnametv);
			holder.replyTimeView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj_reply_timetv);
			holder.replyContentView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj_reply_contenttv);
			holder.businessNameView = (TextView) convertView
					.findViewById(R.id.shop_server_item_pj_businessname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar is loaded by the shared AsyncImageLoader; items are cast to
		// ShopItemCommentBean, so any other element type throws ClassCastException.
		imageLoader.display(
				((ShopItemCommentBean) items.get(position)).getHeadImage(),holder.headImage);
		holder.nameView.setText(((ShopItemCommentBean) items.get(position))
				.getName());
		holder.timeView.setText(((ShopItemCommentBean) items.get(position))
				.getTime());
		holder.contentView.setText(((ShopItemCommentBean) items.get(position))
				.getContent());
		// The label shows the business name after a fixed prefix; this branch only ever makes it
		// visible and never hides it.
		if ("1".equals(type)) {
			holder.businessNameView
					.setText("来自"
							+ ((ShopItemCommentBean) items.get(position))
									.getBusinessName());
			holder.businessNameView.setVisibility(View.VISIBLE);
		}
		// A null or empty reply hides the whole reply area; otherwise the shop line is the
		// business name followed by a fixed reply suffix.
		if (((ShopItemCommentBean) items.get(position)).getReplyContent() == null
				|| "".equals(((ShopItemCommentBean) items.get(position))
						.getReplyContent())) {
			holder.container.setVisibility(View.GONE);
		} else {
			// a recycled row may have had its reply area hidden
			holder.container.setVisibility(View.VISIBLE);
			holder.shopNameView
					.setText((new StringBuilder())
							.append(((ShopItemCommentBean) items.get(position))
									.getBusinessName()).append("回复:")
							.toString());
			holder.replyTimeView
					.setText(((ShopItemCommentBean) items.get(position))
							.getReplyTime());
			holder.replyContentView
					.setText(((ShopItemCommentBean) items.get(position))
							.getReplyContent());
		}
		return convertView;
	}

	/**
	 * Holds one row's child views so they are looked up once per inflated view.
	 */
	class ViewHolder {
		CircleImageView headImage;
		TextView nameView;
		TextView timeView;
		TextView contentView;
		LinearLayout container;
		TextView shopNameView;
		TextView replyTimeView;
		TextView replyContentView;
		TextView businessNameView;
	}
}
