/*
 * Shows the details of one voucher, with its id taken from the Intent extra "id": amounts,
 * remarks, validity, the supported projects and the customers who received it. initData registers
 * with MsgCenterManager, binds two adapters to projectList and receiptorList, and starts
 * RedPacketApi.loadRedPacketDetail through bindVoucherInfo, whose VoucherLoadListener receives the
 * detail. onMsgEvent hands each message-center event to VoucherMsgHandler on the UI thread, and
 * onDestroy removes the listener added in initData. The title bar's right button is given
 * VoucherInfoDeleteClickListener, and loadVoucherInfo sends MerchantRequest.deleteRedpacket for
 * the same voucherId.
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
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.shop.MerchantRequest;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级红包详情
 */
@SuppressWarnings("unchecked")
public class SendVoucherInfo extends BaseActivity implements MsgCenterManager.MsgListener {
	TextView totalView, pastTotalAmountView, remarksView, portionView,
			receivedPortionView, validityView;
	private ListViewForScrollView supportListView, manListView;
	// 支持项目、领取人列表适配器
	ProjectAdapter projectAdapter;
	/**
	 * projectAdapter, over projectList, drives supportListView. receiptorAdapter, over receiptorList,
	 * drives manListView.
	 */
	ReceiptorAdapter receiptorAdapter;
	List projectList, receiptorList;
	/**
	 * Both start as View.VISIBLE in initData.
	 */
	int supportLayoutVisibility, manLayoutVisibility;
	/**
	 * voucherId comes from the Intent extra "id" and is used for both the detail request and the
	 * delete request.
	 */
	String voucherId, sourceId;
	private AsyncImageLoader imageLoader;
	LinearLayout projectLayoutPlaceholder;
	/**
	 * Replaced by a new request object on each bindVoucherInfo call.
	 */
	RedPacketApi dataLoader;
	LinearLayout supportLayout, manLayout;
	private RelativeLayout supportLayoutRow, manLayoutRow;
	ImageView statusIcon, fromImage, timeoutImage, downArrowImage,
			downPicImage;

	/**
	 * 初始化界面
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.send_voucher_info);
		TitleBarUtil.buildTitle(
				this, 
				getResources().getString(R.string.promote_voucher_info_title),
				new BackClickListener(this),
				R.drawable.selector_send_voucher_info_del, 
				new VoucherInfoDeleteClickListener(this));
		statusIcon = (ImageView) findViewById(3);
		supportLayout = (LinearLayout) findViewById(R.id.red_packets_support_linearlayout);
		manLayout = (LinearLayout) findViewById(R.id.red_packets_man_linearlayout);
		supportLayoutRow = (RelativeLayout) findViewById(R.id.red_packets_support_rl);
		manLayoutRow = (RelativeLayout) findViewById(R.id.red_packets_man_rl);
		supportListView = (ListViewForScrollView) findViewById(R.id.red_packets_support_listview);
		manListView = (ListViewForScrollView) findViewById(R.id.red_packets_man_listview);
		downArrowImage = (ImageView) findViewById(R.id.red_packets_down_im);
		downPicImage = (ImageView) findViewById(R.id.red_packets_down_pic);
		timeoutImage = (ImageView) findViewById(R.id.send_voucher_info_timeout_img);
		fromImage = (ImageView) findViewById(R.id.send_voucher_info_from);
		pastTotalAmountView = (TextView) findViewById(R.id.send_red_packets_past_total_amount_mon);
		totalView = (TextView) findViewById(R.id.send_voucher_info_total);
		remarksView = (TextView) findViewById(R.id.send_voucher_remarks);
		portionView = (TextView) findViewById(R.id.send_red_packets_past_info_portion);
		receivedPortionView = (TextView) findViewById(R.id.send_red_packets_past_info_received_portion);
		validityView = (TextView) findViewById(R.id.send_red_packets_past_info_validity);
		projectLayoutPlaceholder = (LinearLayout) findViewById(R.id.voucher_info_ll);
		imageLoader = AsyncImageLoader.getInstance();
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// This registration is paired with removeListener in onDestroy, so the manager stops
		// calling this activity once it is gone.
		MsgCenterManager.getInstance().addListener(this);
		// The project placeholder and the status icon start hidden.
		projectLayoutPlaceholder.setVisibility(View.GONE);
		supportLayoutVisibility = View.VISIBLE;
		manLayoutVisibility = View.VISIBLE;
		statusIcon.setVisibility(View.GONE);
		voucherId = getIntent().getStringExtra("id");
		projectList = new ArrayList<VoucherItem>();
		projectAdapter = new ProjectAdapter();
		// The support-project list is filled from projectList.
		supportListView.setAdapter(projectAdapter);
		// Both lists sit in a scrolling page and are made unfocusable so that neither list takes
		// focus from the surrounding screen.
		supportListView.setFocusable(false);
		receiptorList = new ArrayList<Receiptor>();
		receiptorAdapter = new ReceiptorAdapter();
		manListView.setAdapter(receiptorAdapter);
		manListView.setFocusable(false);
		// The view with id voucher_info_bar is handed to both the request and its listener as the
		// loading indicator.
		bindVoucherInfo(findViewById(R.id.voucher_info_bar));
	}

	/**
	 * 绑定监听器
	 */
	@Override
	public void initListeners() {
		supportLayoutRow.setOnClickListener(new ExpandTopClickListener(this));
		manLayoutRow.setOnClickListener(new ExpandBottomClickListener(this));
		supportListView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MsgCenterManager.getInstance().removeListener(this);
	}

	/**
	 * 删除数据
	 */
	protected void loadVoucherInfo() {
		// Despite the load name, this sends a delete request for voucherId, and InfoCallback
		// handles the outcome.
		MerchantRequest dataLoader = new MerchantRequest(new InfoCallback(this));
		dataLoader.setActivity(this);
		dataLoader.deleteRedpacket(voucherId);
	}

	/**
	 * 绑定超级红包信息
	 * 
	 * @param loadingBar
	 *            加载进度视图
	 */
	void bindVoucherInfo(View loadingBar) {
		dataLoader = new RedPacketApi(new VoucherLoadListener(this, loadingBar));
		dataLoader.setActivity(this);
		dataLoader.loadRedPacketDetail(voucherId, loadingBar);
	}

	/**
	 * 消息中心主线程回调接口
	 */
	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		// Views may only be touched on the UI thread; runOnUiThread runs the handler at once if
		// already there and otherwise queues it.
		runOnUiThread(new VoucherMsgHandler(this, event, msg));
	}

	/**
	 * 超级红包详情列表项目适配器
	 * 
	 */
	class ProjectAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return projectList.size();
		}

		@Override
		public Object getItem(int position) {
			return projectList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused; only the project
			// name is filled in.
			View view;
			final VoucherItem item = (VoucherItem) projectList.get(position);
			ProjectViewHolder viewHolder = new ProjectViewHolder();
			view = LayoutInflater.from(SendVoucherInfo.this).inflate(
					R.layout.send_voucher_support_project_price, null);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.send_red_packets_support_project_item_type);
			viewHolder.checkView = (ImageView) view
					.findViewById(R.id.send_red_packets_support_project_item_select);
			view.setTag(viewHolder); // 绑定ViewHolder对象
			viewHolder.nameView.setText(item.getName());
			return view;
		}
	}

	class ProjectViewHolder {
		TextView nameView;
		ImageView checkView;
	}

	/**
	 * 超级红包领取人列表适配器
	 * 
	 */
	class ReceiptorAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return receiptorList.size();
		}

		@Override
		public Object getItem(int position) {
			return receiptorList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated fresh for each position, and the price is formatted into the same
			// price string resource the send screen uses.
			View view;
			final Receiptor item = (Receiptor) receiptorList.get(position);
			ReceiptorViewHolder viewHolder = new ReceiptorViewHolder();
			view = LayoutInflater.from(SendVoucherInfo.this).inflate(
					R.layout.send_voucher_info_receiptor, null);
			viewHolder.avatarView = (CircleImageView) view
					.findViewById(R.id.send_red_packets_support_project_item_pic);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.send_red_packets_support_project_item_type);
			viewHolder.checkView = (ImageView) view
					.findViewById(R.id.send_red_packets_support_project_item_select);
			viewHolder.receivedView = (TextView) view
					.findViewById(R.id.send_red_packets_past_info_received);
			viewHolder.priceView = (TextView) view
					.findViewById(R.id.send_voucher_past_info_receiptor_price);
			view.setTag(viewHolder); // 绑定ViewHolder对象
			viewHolder.nameView.setText(item.getName());
			viewHolder.priceView.setText(String.format(getResources()
					.getString(
							R.string.send_voucher_support_project_item_price),
					item.getPrice()));
			// 未领取
			if (item.getStatus().equals("1")) {
				viewHolder.checkView.setVisibility(View.GONE);
				viewHolder.receivedView.setVisibility(View.GONE);
			}
			// 已领取
			if (item.getStatus().equals("2")) {
				viewHolder.checkView.setVisibility(View.VISIBLE);
				viewHolder.receivedView.setVisibility(View.VISIBLE);
			}
			if (item.getStatus().equals("3")) {
				viewHolder.checkView.setVisibility(View.VISIBLE);
				viewHolder.receivedView.setVisibility(View.VISIBLE);
			}
			// 显示头像
			viewHolder.avatarView.setImageResource(R.drawable.promote_head_ico);
			imageLoader.displayWithListener(
					((Receiptor) receiptorList.get(position)).getAvatarUrl(),
					viewHolder.avatarView, new NoOpImageCallback(this));
			return view;
		}
	}

	class ReceiptorViewHolder {
		CircleImageView avatarView;
		TextView nameView;
		ImageView checkView;
		TextView receivedView;
		TextView priceView;
	}

	/**
	 * Holds one receiver row as strings: name, status code ("1", "2" or "3" in ReceiptorAdapter),
	 * price and avatar address.
	 */
	class Receiptor {
		// 头像地址
		String name, status, price, avatarUrl;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
