/*
 * Shows a pull-to-refresh list of customers for choosing voucher recipients, each row with name,
 * accumulated amount and count, avatar and a selection mark. loadClients builds a RedPacketApi
 * customer request whose callback also receives the search key. initData starts the first refresh
 * with an empty keyword and then calls updateEmptyView, which at that moment still sees an empty
 * list. Row taps go to ChooseItemClickListener with the item and its position, and the title bar's
 * right button goes to SelectAllClickListener.
 */
package com.qualarel.didi.business.promote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendVoucherChooseClient extends BaseActivity {

	private LinearLayout emptyLayout;
	LinearLayout clientLayout;

	private AsyncImageLoader imageLoader;
	// 客户列表
	XListView clientList;
	int clientCount;
	ClientAdapter clientAdapter;
	/**
	 * The ClientItem rows shown by ClientAdapter.
	 */
	List clients;
	Map clientsByKey;
	TextView submitText;
	boolean autoLoad = true;
	boolean loadingFlag = false;

	private View topBarLayout;

	/**
	 * Search key used for the first load; it starts empty.
	 */
	String keyword = "";
	String searchKeyword;
	String verifyTime;

	// 空view图示
	ImageView emptyIcon;

	boolean pendingFlag = false;

	private boolean firstLoad = true;

	/**
	 * Holds the most recent request. Each loadClients call replaces it.
	 */
	RedPacketApi clientLoader;

	@Override
	public void initViews() {
		setContentView(R.layout.send_voucher_choose_client_list);

		TitleBarUtil.buildTitle(SendVoucherChooseClient.this, getResources()
				.getString(R.string.choose_client_title),
				new ChooseClientFinishListener(this),
				R.drawable.selector_bt_send_red_packets_support_project_universal,
				new SelectAllClickListener(this));

		topBarLayout = findViewById(R.id.topBarLayout);
		clientLayout = (LinearLayout) findViewById(R.id.choose_client_ll);
		submitText = (TextView) findViewById(R.id.send_red_packets_choose_client_submit);
		emptyIcon = (ImageView) findViewById(R.id.shop_manager_empty_icon);

		clientList = (XListView) findViewById(R.id.choose_client_list);
		emptyLayout = (LinearLayout) findViewById(R.id.shop_my_custom_list_bg);

		clientList.setPullRefreshEnable(true);
		clientList.setPullLoadEnable(true);
		clientList.setVerticalScrollBarEnabled(false);

		imageLoader = AsyncImageLoader.getInstance();
	}

	@Override
	public void initData() {
		clients = new ArrayList();
		clientsByKey = new HashMap();
		clientAdapter = new ClientAdapter();
		clientList.setAdapter(clientAdapter);
		// Hidden at start, before any data has been loaded.
		clientLayout.setVisibility(View.GONE);

		loadClients(keyword, true);

		updateEmptyView();
	}

	@Override
	public void initListeners() {
		submitText.setOnClickListener(new ConfirmClientClickListener(this));
		clientList.setXListViewListener(new ClientListRefreshListener(this));
	}

	public void updateEmptyView() {
		int len = clients.size();
		// An empty list shows the empty layout and hides its icon; a non-empty list does the
		// reverse.
		if (len == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyIcon.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			emptyIcon.setVisibility(View.VISIBLE);
		}
	}

	class ClientAdapter extends BaseAdapter {
		final SendVoucherChooseClient chooseClient = SendVoucherChooseClient.this;

		@Override
		public int getCount() {
			return clients.size();
		}

		@Override
		public Object getItem(int position) {
			return clients.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ClientViewHolder holder;
			ClientItem item = (ClientItem) clients.get(position);
			// 初始化
			if (convertView == null) {
				holder = new ClientViewHolder();
				convertView = LayoutInflater.from(
						SendVoucherChooseClient.this).inflate(
						R.layout.send_voucher_choose_client_list_item, null);

				holder.itemLayout = (RelativeLayout) convertView
						.findViewById(R.id.send_red_packets_choose_client_item_rl);

				holder.selectIcon = (ImageView) convertView
						.findViewById(R.id.choose_client_item_select);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.choose_client_user_name);
				holder.moneyText = (TextView) convertView
						.findViewById(R.id.choose_client_accumulation_mon_num);
				holder.countText = (TextView) convertView
						.findViewById(R.id.choose_client_accumulation_num_tv);
				holder.avatar = (CircleImageView) convertView
						.findViewById(R.id.send_red_packets_choose_client_item_pic);
				convertView.setTag(holder);
			} else {
				holder = (ClientViewHolder) convertView.getTag();
			}

			holder.nameText.setText(item.getName());
			holder.moneyText.setText(item.getAccumulatedMoney());
			holder.countText.setText(item.getAccumulatedCount());
			// The default head is set first, so a recycled row does not keep the previous
			// customer's avatar while the new one loads.
			holder.avatar.setImageResource(R.drawable.user_head);

			CircleImageView logo = holder.avatar;
			// Loads the avatar URL asynchronously into this row's image view. AvatarImageCallback
			// is given the adapter and that same view.
			imageLoader.displayWithListener(
					((ClientItem) clients.get(position)).getAvatarUrl(),
					holder.avatar,
					new AvatarImageCallback(
							this, logo));


			
			// The selection mark is set from the item's flag on every bind, because a recycled row
			// keeps whatever state it showed last.
			if (item.isSelected()) {
				holder.selectIcon.setSelected(true);
			} else {
				holder.selectIcon.setSelected(false);
			}
			
			// A new listener is made on each bind, so it always refers to the item and position
			// this row now shows.
			holder.itemLayout.setOnClickListener(new ChooseItemClickListener(this, item, position));

			return convertView;
		}
	}

	/**
	 * 顾客数据
	 * 
	 */
	class ClientItem {
		
		String userId;
		/**
		 * 顾客头像
		 */
		String avatarUrl;

		/**
		 * 累计金额
		 */
		String accumulatedMoney;
		/**
		 * 累计笔数
		 */
		String accumulatedCount;
		/**
		 * 顾客昵称
		 */
		String name;
		/**
		 * 顾客备注
		 */
		String remark;
		
		/**
		 * Read on each bind to set the row's selection mark.
		 */
		boolean selected;

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public String getAccumulatedMoney() {
			return accumulatedMoney;
		}

		public void setAccumulatedMoney(String accumulatedMoney) {
			this.accumulatedMoney = accumulatedMoney;
		}

		public String getAccumulatedCount() {
			return accumulatedCount;
		}

		public void setAccumulatedCount(String accumulatedCount) {
			this.accumulatedCount = accumulatedCount;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	class ClientViewHolder {
		RelativeLayout itemLayout;
		ImageView selectIcon;
		TextView nameText;
		TextView moneyText;
		TextView countText;
		CircleImageView avatar;
	}
	
	/**
	 * 拉取顾客列表
	 * 
	 */
	void loadClients(String key, boolean isRefresh) {
		// A new RedPacketApi is made per call, and the key goes to both the callback and the
		// request.
		clientLoader = new RedPacketApi(
				new ChooseClientCallback(this, key));

		clientLoader.setActivity(this);
		// A refresh passes topBarLayout to the request; a load-more passes null instead.
		if (isRefresh) {
			clientLoader.loadCustomerList(key, topBarLayout);
		} else {
			clientLoader.loadCustomerList(key, null);
		}
	}
}
