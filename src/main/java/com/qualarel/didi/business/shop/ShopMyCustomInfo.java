/*
 * An activity showing one customer's details and their order list. initViews binds the views, and
 * it must run before initData because initData reads infoLayout and listView. initData hides
 * infoLayout, reads the customer id from the "uid" intent extra and sets up an empty order list
 * with its adapter. It then calls loadOrders, which sends a getCustomerDetail request whose result
 * goes to ShopMyCustomInfoRequestCallback. The adapter reads straight from the shared orders
 * field, so whatever fills that list decides which rows appear. Pull-to-refresh is handled by
 * ShopMyCustomInfoPullListener, and the contact view's click goes to
 * ShopMyCustomInfoShareListener.
 */
package com.qualarel.didi.business.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户详情 用visibility gone
 */
public class ShopMyCustomInfo extends BaseActivity {

	/**
	 * Set up in initData with pull-to-refresh on and pull-to-load-more off, so the list only ever
	 * reloads from the top.
	 */
	XListView listView;
	ShopMyCustomInfo.OrderAdapter adapter;
	/**
	 * Set to true at the start of every loadOrders call; no line in this class sets it back to
	 * false.
	 */
	boolean loading;
	/**
	 * Untyped list that must hold only OrderItem objects, because getView casts each element to
	 * OrderItem.
	 */
	List orders;

	private TextView contactView;
	ImageView logoView;
	TextView nameView, didiView, moneyView, numView;

	MerchantRequest request;
	String userId;

	/**
	 * Sent unchanged as the second argument of every getCustomerDetail call; it starts as "0" and
	 * no line in this class changes it.
	 */
	String filter = "0";

	String photo, nickname;

	/**
	 * Hidden with GONE in initData, so it takes up no space while the detail request is still
	 * loading.
	 */
	LinearLayout infoLayout; // 隐藏布局

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_my_custom_info);
		TitleBarUtil.buildTitle(this,
				getResources().getString(R.string.shop_my_custom_info_str),
				new ShopMyCustomInfoBackListener(this));

		listView = (XListView) findViewById(R.id.shop_my_costom_info_list);
		contactView = (TextView) findViewById(R.id.shop_my_custom_info_contect);
		logoView = (ImageView) findViewById(R.id.shop_my_custom_info_logo);
		nameView = (TextView) findViewById(R.id.shop_my_custom_info_name);
		didiView = (TextView) findViewById(R.id.shop_my_custom_info_didi);
		moneyView = (TextView) findViewById(R.id.shop_my_custom_info_money);
		numView = (TextView) findViewById(R.id.shop_my_custom_info_num);
		infoLayout = (LinearLayout) findViewById(R.id.my_custom_info_ll);
	}

	@Override
	public void initData() {
		infoLayout.setVisibility(View.GONE);

		// 获取上个界面传入的数据
		userId = getIntent().getStringExtra("uid");

		// Must exist before the adapter is attached, since getCount calls orders.size() and would
		// throw if the list were null.
		orders = new ArrayList();

		adapter = new ShopMyCustomInfo.OrderAdapter();
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		// The my_custom_bar view is passed to loadOrders, which hands it to both the callback and
		// the request.
		loadOrders(findViewById(R.id.my_custom_bar));
	}

	@Override
	public void initListeners() {
		contactView.setOnClickListener(new ShopMyCustomInfoShareListener(this));
		listView.setXListViewListener(new ShopMyCustomInfoPullListener(this));
	}

	/**
	 * Each call builds a new MerchantRequest and overwrites the request field, so only the latest
	 * request object is kept.
	 */
	void loadOrders(View view) {
		loading = true;
		request = new MerchantRequest(new ShopMyCustomInfoRequestCallback(this,
				view));
		request.setActivity(ShopMyCustomInfo.this);
		request.getCustomerDetail(userId, filter, view);
	}

	@Override
	protected void onDestroy() {
		// Releases the logo image before super.onDestroy, while the view is still reachable.
		releaseImage(logoView);
		super.onDestroy();
	}

	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply list positions, so they change whenever the list is reordered or
			// changed.
			return position;
		}

		/**
		 * 订单列表
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			ShopMyCustomInfo.OrderItem item = (ShopMyCustomInfo.OrderItem) orders
					.get(position);
			// Recycles rows: a new row is inflated and its four text views are cached in a
			// ViewHolder tag only when convertView is null, and reused rows get their holder back
			// from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent means layout_* attributes on the item layout's root
				// are not applied by this call.
				convertView = LayoutInflater.from(ShopMyCustomInfo.this)
						.inflate(R.layout.shop_my_custom_info_list_item, null);
				holder.orderIdView = (TextView) convertView
						.findViewById(R.id.shop_my_custom_info_order_id);
				holder.orderTimeView = (TextView) convertView
						.findViewById(R.id.shop_my_custom_info_order_time);
				holder.orderNameView = (TextView) convertView
						.findViewById(R.id.shop_my_custom_info_order_name);
				holder.orderMoneyView = (TextView) convertView
						.findViewById(R.id.shop_my_custom_info_order_money);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// All four fields are set on every call, so a recycled row never keeps text from the
			// order it showed before.
			holder.orderIdView.setText(item.getOrderId());
			holder.orderTimeView.setText(item.getOrderTime());
			holder.orderNameView.setText(item.getOrderName());
			holder.orderMoneyView.setText(item.getOrderMoney());

			return convertView;
		}
	}

	class ViewHolder {
		TextView orderIdView;
		TextView orderTimeView;
		TextView orderNameView;
		TextView orderMoneyView;

	}

	/**
	 * One order row: getView shows four string fields, and id is only set, never read, in this
	 * class.
	 */
	class OrderItem {
		String id;
		String orderId;
		String orderTime;
		String orderName;
		String orderMoney;

		public void setId(String id) {
			this.id = id;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

		public String getOrderName() {
			return orderName;
		}

		public void setOrderName(String orderName) {
			this.orderName = orderName;
		}

		public String getOrderMoney() {
			return orderMoney;
		}

		public void setOrderMoney(String orderMoney) {
			this.orderMoney = orderMoney;
		}

	}
}
