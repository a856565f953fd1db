/*
 * Fills the service order list rows: each row shows the buyer, the order status, the first goods
 * entry, any voucher deduction and the total. It also wires per-row buttons to click listeners
 * that hold that row's bean. Rows are recycled through a ViewHolder, so every bind resets button
 * visibility in bindOrderStatus before showing the ones the status allows.
 */
package com.qualarel.didi.business.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.RoundImageView;
import com.qualarel.didi.business.view.XListView;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;

/**
 * Adapter for service orders. Each item is cast to OrderServiceOrderBean, and its goods list must hold
 * at least one entry because getView reads index 0.
 */
public class ServiceOrderAdapter extends BaseAdapter {
	/**
	 * Created from the constructor's context and used only to inflate new rows in getView.
	 */
	private LayoutInflater inflater;
	/**
	 * Raw list whose entries getView casts to OrderServiceOrderBean; any other type there throws
	 * ClassCastException.
	 */
	private ArrayList items;
	/**
	 * Client field reachable from this package, for example by the row listeners that receive this
	 * adapter.
	 */
	WorkRequestClient netRequest;
	/**
	 * Kept package-visible so the row click listeners built with this adapter can reach a Context.
	 */
	Context context;
	private XListView listView;
	private OrderBaseView.Listener listener;
	/**
	 * Loads avatar and goods images into the row views asynchronously.
	 */
	private AsyncImageLoader imageLoader;

	/**
	 * A null data argument becomes a new empty list. Otherwise the caller's list is kept as is,
	 * not copied, so later changes to it show after the adapter is notified.
	 */
	public ServiceOrderAdapter(Context context, ArrayList data, XListView mserviceOrderlistView) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.listView = mserviceOrderlistView;
		if (data == null) {
			items = new ArrayList();
		} else {
			items = data;
		}
		imageLoader = AsyncImageLoader.getInstance();
	}

	public void setListener(OrderBaseView.Listener listener){
		this.listener=listener;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is inflated and its child views looked up only when the list offers no recycled
		// view; the holder is stored as the tag for later binds.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_serviceorderlist_item, null);
			viewHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.civ_usericon);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_username);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_order_status);
			viewHolder.goodsImage = (RoundImageView) convertView.findViewById(R.id.civ_goods_img);
			viewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
			viewHolder.realPrice = (TextView) convertView.findViewById(R.id.tv_goods_real_price);
			viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
			viewHolder.mtAmountText = (TextView) convertView.findViewById(R.id.tv_mtamount);
			viewHolder.realAmountText = (TextView) convertView.findViewById(R.id.tv_real_amount);
			viewHolder.connectButton = (Button) convertView.findViewById(R.id.bt_conne_ta);
			viewHolder.confirmRefundButton = (Button) convertView.findViewById(R.id.bt_confirm_refund);
			viewHolder.deleteOrderButton = (Button) convertView.findViewById(R.id.bt_del_order);
			viewHolder.verifyConsumeButton = (Button) convertView.findViewById(R.id.bt_verify_consume);
			viewHolder.rejectButton = (Button) convertView.findViewById(R.id.bt_reject);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows reuse the holder from the tag, so every field set below must be set on
			// every bind or it keeps the earlier row's value.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 订单的基本信息
		final OrderServiceOrderBean orderBean = (OrderServiceOrderBean) items.get(position);
		// 用户头像
		if (orderBean.getUserPhoto() == null || orderBean.getUserPhoto().equals("")) {
			// A missing or empty photo shows the bundled 64x64 avatar; any other value is handed
			// to the image loader.
			viewHolder.avatarImage.setImageResource(R.drawable.user_head_64x64);
		} else {
			imageLoader.display(orderBean.getUserPhoto(), viewHolder.avatarImage);
		}
		// 用户昵称
		viewHolder.userName.setText(orderBean.getUserNickname());
		// 订单的状态
		bindOrderStatus(viewHolder, orderBean);
		/**
		 * 商品的详细信息
		 */
		final OrderGoodsInfoBean goodsBean = (OrderGoodsInfoBean) orderBean.getGoods().get(0);
		// 商品图片
		if (goodsBean == null || goodsBean.getGoodsImg() == null || goodsBean.getGoodsImg().equals("")) {
			// Falls back to the default 128x128 image when the first goods entry or its image path
			// is missing or empty.
			viewHolder.goodsImage.setImageResource(R.drawable.default_img_128x128);
		} else {
			imageLoader.display(goodsBean.getGoodsImg(), viewHolder.goodsImage);
		}
		// 商品名称
		viewHolder.goodsName.setText(goodsBean.getName() + "");
		// 商品金额
		viewHolder.realPrice.setText("￥" + goodsBean.getGoodsPrice());
		// 商品的数量
		viewHolder.goodsNum.setText("x" + goodsBean.getGoodsNums());
		//	代金券信息
		if (orderBean.getRedMoney() != null && !orderBean.getRedMoney().equals("")) {
			// red_money is parsed as a double only to decide visibility, and the text shows the
			// original string. For example, "5.00" gives 5.0, so the line reads 代金券已抵扣5.00元, while
			// "0" or "-1" hides it. A non-numeric string makes Double.valueOf throw
			// NumberFormatException.
			double mtAmount = Double.valueOf(orderBean.getRedMoney()).doubleValue();
			if (mtAmount <= 0) {
				viewHolder.mtAmountText.setVisibility(View.GONE);
			} else {
				viewHolder.mtAmountText.setVisibility(View.VISIBLE);
				viewHolder.mtAmountText.setText("代金券已抵扣" + orderBean.getRedMoney() + "元");
				// 0xff666666 is an ARGB value: fully opaque medium grey.
				viewHolder.mtAmountText.setTextColor(0xff666666);
			}
		} else {
			viewHolder.mtAmountText.setVisibility(View.GONE);
		}
		// 订单总价
		viewHolder.realAmountText.setText("总价 ￥" + orderBean.getOrderTotal());
		// New listeners are made on every bind because a recycled button would otherwise act on
		// the bean of the row it last showed.
		viewHolder.verifyConsumeButton.setOnClickListener(new OrderScanClickListener(this, orderBean));
		viewHolder.deleteOrderButton.setOnClickListener(new OrderDeleteClickListener(this, orderBean));
		viewHolder.confirmRefundButton.setOnClickListener(new RefundClickListener(this, orderBean));
		viewHolder.connectButton.setOnClickListener(new ServiceOrderChatClickListener(this, orderBean));
		// Unlike the other buttons, this listener gets no order bean, only the adapter.
		viewHolder.rejectButton.setOnClickListener(new RetortClickListener(this));
		return convertView;
	}

	/**
	 * Maps the order_status code to a label and a single action button: "1", "3", "4", "6" and "8"
	 * show the contact button, "2" shows verify, and "5" and "7" show delete. For example, status
	 * "2" with goods_type "3" shows 已兑换 and the verify button.
	 */
	private void bindOrderStatus(ViewHolder viewHolder, OrderServiceOrderBean orderBean) {
		String status = orderBean.getOrderStatus();
		// Every button is hidden first because rows are recycled; otherwise a button shown for an
		// earlier order would stay visible.
		hideActionButtons(viewHolder);
		// 1 待付款 2 已付款 3 待评价 4 已完成 5 已关闭 6 退款中 7 退款成功 8 驳回退款
		if (status.equals("1")) {
			viewHolder.statusText.setText("待付款");
			viewHolder.connectButton.setVisibility(View.VISIBLE);
		} else if (status.equals("2")) {
			// The label for status "2" depends on goods_type: "2" reads as paid and "3" as
			// redeemed, and other goods types set no label here.
			if (orderBean.getGoodsType().equals("2")) {
				viewHolder.statusText.setText("已付款");
			}
			if (orderBean.getGoodsType().equals("3")) {
				viewHolder.statusText.setText("已兑换");
			}
			viewHolder.verifyConsumeButton.setVisibility(View.VISIBLE);
		} else if (status.equals("3")) {
			viewHolder.statusText.setText("待买家评价");
			viewHolder.connectButton.setVisibility(View.VISIBLE);
		} else if (status.equals("4")) {
			viewHolder.statusText.setText("已完成");
			viewHolder.connectButton.setVisibility(View.VISIBLE);
		} else if (status.equals("5")) {
			viewHolder.statusText.setText("已关闭");
			viewHolder.deleteOrderButton.setVisibility(View.VISIBLE);
		} else if (status.equals("6")) {
			viewHolder.statusText.setText("退款中");
			viewHolder.connectButton.setVisibility(View.VISIBLE);
		} else if (status.equals("7")) {
			viewHolder.statusText.setText("退款成功");
			viewHolder.deleteOrderButton.setVisibility(View.VISIBLE);
		} else if (status.equals("8")) {
			viewHolder.statusText.setText("驳回退款");
			viewHolder.connectButton.setVisibility(View.VISIBLE);
		}
	}

	private void hideActionButtons(ViewHolder viewHolder) {
		// bindOrderStatus never makes the refund or reject buttons visible, so in this adapter
		// they stay hidden for every status.
		viewHolder.confirmRefundButton.setVisibility(View.GONE);
		viewHolder.connectButton.setVisibility(View.GONE);
		viewHolder.deleteOrderButton.setVisibility(View.GONE);
		viewHolder.verifyConsumeButton.setVisibility(View.GONE);
		viewHolder.rejectButton.setVisibility(View.GONE);
	}

	/**
	 * Caches a row's child views in the row's tag so findViewById runs once per inflated row, not
	 * on every bind.
	 */
	class ViewHolder {
		// 商品的图片
		RoundImageView goodsImage;
		// 订单状态
		TextView statusText;
		// 用户昵称
		TextView userName;
		// 用户头像
		CircleImageView avatarImage;
		// 商品名称
		TextView goodsName;
		// 商品金额
		TextView realPrice;
		// 商品数量
		TextView goodsNum;
		// 代金券抵扣的金额
		TextView mtAmountText;
		// 订单总价
		TextView realAmountText;
		// 联系TA
		Button connectButton;
		// 确认退款按钮
		Button confirmRefundButton;
		// 删除订单
		Button deleteOrderButton;
		// 验证消费(bt_verify_consume)
		Button verifyConsumeButton;
		// 去驳回(bt_reject)
		Button rejectButton;
	}

}
