package com.qualarel.didi.business.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;
import com.qualarel.didi.business.work.BusinessActivity;
import com.qualarel.didi.business.work.BusinessShakeOrderActivity;
import com.qualarel.didi.business.work.WorkRequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单列表
 */
public class OrderListFragment extends Fragment implements MsgCenterManager.MsgListener {
	/**
	 * Static, so every instance shares one count, and the latest OK response from any list
	 * overwrites it.
	 */
	public static int invalidNumber;
	/**
	 * 失效订单数量监听器
	 */
	public interface OrderCountListener {
		void onCountChanged(String invalidSum);
	}

	OrderDidiAdapter adapter;
	List orderList;
	String memberId;
	String lastId = "0";
	boolean loading = false;
	OrderDidiIntentBean currentBean;
	FragmentActivity activity;
	Handler handler;
	private WorkRequestClient orderRequest;
	int type;
	private OrderCountListener countListener;
	/**
	 * 下拉刷新列表
	 */
	XListView listView;
	/**
	 * 摇单回调
	 */
	private BusinessShakeOrderActivity.ShakeCallback shakeCallback;
	private ImageView backgroundImage;
	private LinearLayout emptyLayout;
	/**
	 * 第一次请求数据的标志
	 */
	private boolean firstLoad = true;

	/**
	 * 聊天消息监听器
	 */
	DemandManager.DemandListener chatListener = new ChatEventListener(this);

	/**
	 * Leaves type 0 and no count listener, so this instance never reports a count.
	 */
	public OrderListFragment() {
		super();
	}

	/**
	 * type 6 selects the invalid-order list. It changes the request type, which chat events are
	 * handled, and when the invalid count is reported.
	 */
	public OrderListFragment(OrderCountListener countListener, int type) {
		super();
		this.countListener = countListener;
		this.type = type;
	}

	@Override
	public void onDestroyView() {
		// The chat and message listeners are added in every onCreateView, so they are removed here
		// to keep one registration per view.
		super.onDestroyView();
		DemandManager.getInstance().removeListener(chatListener);
		MsgCenterManager.getInstance().removeListener(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		// The invalid-order list reports its count when paused; the other lists report after each
		// refresh.
		if (countListener != null && type == 6) {
			countListener.onCountChanged(String.valueOf(invalidNumber));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 注册摇单监听器
		if (shakeCallback != null) {
			BusinessActivity.removeShakeOrderListener(shakeCallback);
		}
		shakeCallback = new ShakeOrderCallback(this);
		// Removed again in onDestroy, not in onDestroyView.
		BusinessActivity.addShakeOrderListener(shakeCallback);

		// 注册聊天监听
		DemandManager.getInstance().addListener(chatListener);

		// 注册消息监听
		MsgCenterManager.getInstance().addListener(this);

		View layout = inflater.inflate(R.layout.order_list_fragment, null);
		// listview
		listView = (XListView) layout.findViewById(R.id.xlv_order_fragment_list);
		backgroundImage = (ImageView) layout.findViewById(R.id.iv_order_list_bg);

		emptyLayout=(LinearLayout)layout.findViewById(R.id.ll_order_list_bg);

		if (type == 6) {
			// The host must be OrderDidiLoseList for type 6 and Order otherwise, or the cast
			// throws ClassCastException.
			activity = (OrderDidiLoseList) getActivity();
		} else {
			activity = (Order) getActivity();
		}
		// The list and adapter outlive the view, so a re-created view reuses the loaded data
		// without a new request.
		if (orderList == null) {
			orderList = new ArrayList();
			adapter = new OrderDidiAdapter(getActivity(), R.layout.order_didi_intent_item, orderList);
			adapter.notifyDataSetChanged();
			// loading blocks overlapping requests until refreshList clears it.
			if (!loading) {
				loading = true;
				requestOrders();
				// Only the first request passes true to getDemandList.
				firstLoad = false;
			}
		}
		//如果当前订单列表无数据,需要设定一个默认的背景图片
		if(orderList.size()==0){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.GONE);
		}
		listView.setXListViewListener(new ListViewCallback(this));
		listView.setAdapter(adapter);
		// 关闭上拉加载更多
		listView.setPullLoadEnable(false);

		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除摇单监听器
		BusinessActivity.removeShakeOrderListener(shakeCallback);
	}

	// 获取全部订单
	public void requestOrders() {
		// 获取订单列表
		orderRequest = new WorkRequestClient(new ShakeResponseCallback(this));
		// 封装请求参数
		HashMap map = new HashMap();

		memberId = BusinessApplication.getInstance().getUserInfo().getMemberId();
		Logger.error("zyx", "mid:" + memberId);
		map.put("mid", memberId);
		map.put("flag", "0");
		map.put("type", Integer.toString(type));
		// lastId starts at "0" and is reset to "0" on pull-down refresh.
		map.put("id", lastId);
		orderRequest.setActivity(getActivity());
		orderRequest.getDemandList(map, firstLoad);
	}

	void handleResponse(ResponseListener.Response response) {
		try {
			SafeJsonReader responseReader = new SafeJsonReader(new JSONObject(response.getData()));
			switch (response.getCode()) {
				case OK:
					// 解析返回数据
					SafeJsonReader dataReader = new SafeJsonReader(responseReader.getJsonObject("data"));
					invalidNumber = Integer.valueOf(dataReader.getString("invalid_number"));
					JSONArray jsonArray = dataReader.getJsonArray("data");
					// Queued on the UI thread before OrderRefreshTask, so it runs first.
					getActivity().runOnUiThread(new OrderListParseTask(this, jsonArray));
					break;
				default:
					break;
			}
			// Queued for every response code, not only OK.
			getActivity().runOnUiThread(new OrderRefreshTask(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	// 刷新订单列表
	public void refreshList() {
		// adapter stays null until onCreateView or onRefresh creates it.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		//如果当前订单列表无数据,需要设定一个默认的背景图片
		if(orderList.size()==0){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.GONE);
		}

		// 顶部刷新移除
		listView.stopRefresh();
		// 底部加载移除
		listView.stopLoadMore();
		// Clearing this lets the next pull-down or load-more send a request.
		loading = false;
		// 通知失效订单数量
		if (countListener != null && type != 6) {
			countListener.onCountChanged(String.valueOf(invalidNumber));
		}
	}

	/**
	 * Matches on getDriverName and removes every match. Each removal raises Order's unread count
	 * once and refreshes the list; Iterator.remove avoids ConcurrentModificationException during
	 * the loop.
	 */
	void removeOrder(String id) {
		if (orderList != null) {
			Iterator iterator = orderList.iterator();
			while (iterator.hasNext()) {
				String did = ((OrderDidiIntentBean) iterator.next()).getDriverName();
				if (id.equals(did)) {
					iterator.remove();
					Order.incrementUnreadCount();
					refreshList();
				}
			}
		}
	}

	void addOrder(OrderDidiIntentBean bean) {
		if (orderList != null) {
			// Index 0 puts the newest order at the top.
			orderList.add(0, bean);
			refreshList();
		}
	}

	/**
	 * 替换订单列表中已有的订单项
	 *
	 * @param did  原订单项DID
	 * @param bean 新订单项
	 */
	private void replaceOrder(String did, OrderDidiIntentBean bean) {
		// Every entry with this did is removed before the new bean goes to the top. If none
		// matched, the bean is only added.
		if (orderList != null) {
			removeOrder(did);
			addOrder(bean);
		}
	}

	// 根据订单状态更新列表
	public void updateOrderStatus(int status, String extId, OrderDidiIntentBean bean) {
		// This key comes from getDriverName, the same value removeOrder compares.
		String did = bean.getDriverName();
		OrderStatus orderStatus = OrderStatus.fromValue(status);
		switch (orderStatus) {
			case STATUS_REQUEST:
				Log.i("lcl", "updateFragment STATUS_REQUEST");
				// This decrement and the increment inside removeOrder cancel out when exactly one
				// entry matched. Example: a count of 3 drops to 2 here and returns to 3 when the
				// old entry is removed.
				Order.decrementUnreadCount();
				// For STATUS_REQUEST, extId is the order time; for STATUS_ALREADYROB and
				// STATUS_ROB it is the payer.
				bean.setOrderTime(extId);
				replaceOrder(did, bean);
				break;

			case STATUS_COMMENT:// 通知点评
				Log.i("lcl", "updateFragment STATUS_COMMENT");
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;
			case STATUS_ALREADYDONE:// 通知已点评
				Log.i("lcl", "updateFragment STATUS_ALREADYDONE");
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;
			case STATUS_REPLY:// 通知已回复
				Log.i("lcl", "updateFragment STATUS_REPLY");
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;
			case STATUS_DEALCLOSE:// 成交关闭
				Log.i("lcl", "updateFragment STATUS_DEALCLOSE");
				// Removal only, with no decrement, so the count rises by one for each removed
				// entry.
				removeOrder(did);
				break;
			case STATUS_WAITDONE:// 已转待点评
				Log.i("lcl", "updateFragment STATUS_WAITDONE");
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;
			case STATUS_READ:// 消息已读
				Log.i("lcl", "updateFragment STATUS_READ");
				// Added without removing first, so an entry with the same did can appear twice.
				addOrder(bean);
				break;

			case STATUS_ALREADYROB:// 他人已抢
				bean.setPayer(extId);
				Log.i("lcl", "updateFragment STATUS_ALREADYROB");
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;

			case STATUS_ALREADYIGNORE:// 已忽略
				Log.i("lcl", "updateFragment STATUS_ALREADYIGNORE");
				removeOrder(did);
				break;
			case STATUS_ROB:// 成功抢单
				Log.i("lcl", "updateFragment STATUS_ROB");
				bean.setPayer(extId);
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;

			case STATUS_CONFIRM: // 确认
				Log.i("lcl", "updateFragment STATUS_CONFIRM");
				Order.decrementUnreadCount();
				replaceOrder(did, bean);
				break;
			default:
				Log.i("lcl", "updateFragment default");
				Logger.debug("zyx", "状态错误");
				break;
		}
	}

	// 获取单个订单
	public void sendOrderAction(String mid, String did) {
		// Replaces orderRequest; the reply goes to OrderInfoReceiver along with this mid.
		orderRequest = new WorkRequestClient(new OrderInfoReceiver(this, mid));
		HashMap map = new HashMap();
		map.put("mid", mid);
		map.put("did", did);
		Logger.error("zyx", mid);
		Logger.error("zyx", did);
		orderRequest.getDemandListByList(map, false);
	}

	/**
	 * 消息事件响应
	 */
	@Override
	public void onMsgEvent(Msg msg, MsgEvent event) {
		// Posted for every message event, before the event and type checks.
		activity.runOnUiThread(new OrderAutoRefreshTask(this));
		Log.i("lcl", "event=" + event);
		// 收到消息事件
		if (MsgEvent.RECEIVE_MSG == event) {
			// 判断消息类型
			if (msg instanceof MsgSystemBean) {
				MsgSystemBean systemBean = (MsgSystemBean) msg;
				Log.i("lcl", "bean.getSystemType()=" + systemBean.getSystemType());
				// 系统消息类型 201：重新获取对应订单
				if (systemBean.getSystemType() == 201) {
					Logger.debug("zyxxx", "changUi");
					String did = systemBean.getExtId();
					Logger.debug("zyxxx", "bean.getContent()=" + systemBean.getContent());
					currentBean = new OrderDidiIntentBean();
					sendOrderAction(memberId, did);
					getActivity().runOnUiThread(new HandlerInstaller(this));
				}
			}
		}
	}
}
