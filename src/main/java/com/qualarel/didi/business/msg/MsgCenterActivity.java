/*
 * Message center screen that loads the current user's conversation rows from ChatMsgDao into a
 * SlideListView. The list is reloaded on resume, on MsgCenterManager events and on XMPP receipts,
 * with the last two posted to the UI thread. A title bar button toggles an edit mode with
 * select-all and delete. Banners show when the list is empty or the network is down, and the
 * network banner follows a connectivity broadcast receiver. onDestroy undoes the listener and
 * receiver registrations made in initData and initListeners, which is why both must have run
 * first, since unregistering a receiver that was never registered throws.
 */
package com.qualarel.didi.business.msg;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.SlideItemView;
import com.qualarel.didi.business.view.SlideListView;
import com.mellalix.xmpp.core.handler.MessageManagerHandler;
import com.mellalix.xmpp.core.handler.XmppMessageReceiptListener;

import java.util.List;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity implements
		MsgCenterManager.MsgListener, SlideItemView.ItemSlideListener, XmppMessageReceiptListener {
	MsgCenterAdapter adapter;
	/**
	 * Raw list from the DAO, replaced on every onResume and pushed into the adapter through
	 * replaceMessages.
	 */
	List msgList;
	SlideListView listView;
	ChatMsgDao msgDao = new ChatMsgDao();
	String userId;
	private LinearLayout emptyLayout; // 空消息提示

	private LinearLayout noNetLayout; // 没有网络提示layout
	protected CheckBox selectAllBox; // 多选框
	protected TextView deleteButton; // 删除按钮
	protected TextView selectAllText; // 全选文本
	private RelativeLayout bottomBar; // 底部编辑栏
	private ImageView editButton;
	private BroadcastReceiver networkChangeListener = new ConnectivityReceiver(this);
	/**
	 * Only one row may be open at a time; this holds it so a newly slid row can close it.
	 */
	private SlideItemView openedItem;//当前打开的item
	public boolean autoRefresh = true;

	@Override
	public void initViews() {
		this.setContentView(R.layout.msg_center);
		listView = (SlideListView) findViewById(R.id.lvMessageCenter);
		deleteButton = (TextView) findViewById(R.id.tvMCDelete);
		selectAllBox = (CheckBox) findViewById(R.id.cbMCAllSelect);
		bottomBar = (RelativeLayout) findViewById(R.id.llMCBottom);
		emptyLayout = (LinearLayout) findViewById(R.id.llNoMsg);
		noNetLayout = (LinearLayout) this
				.findViewById(R.id.ll_msg_center_nonet); // 暂无网络层
		selectAllText = (TextView) this
				.findViewById(R.id.tv_msgcenter_allselect);
		// initTitleBar also sets editButton, which updateEditButton and toggleEditMode use.
		this.initTitleBar();

	}

	@Override
	public void initData() {
		// Read once here and reused by every reload in onResume.
		userId = BusinessApplication.getInstance().getUserInfo().getBid();
		msgList = msgDao.getMsgCenterList(userId);
		adapter = new MsgCenterAdapter(this, listView, msgList);
		listView.setAdapter(adapter);

		updateEmptyView();
		updateNoNetView();
		// 监听网络变化
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Unregistered in onDestroy.
		registerReceiver(networkChangeListener, filter);
	}


	@Override
	public void initListeners() {
		// Each registration here is removed in onDestroy.
		MsgCenterManager.getInstance().addListener(this);
		MessageManagerHandler.getInstance(this).addOnMessageReceiptListener(this);
		listView.setItemSlideListener(new MsgCenterItemClickListener(this));
		/**
		 * 全选
		 */
		selectAllBox
				.setOnCheckedChangeListener(new SelectAllCheckListener(this));
		selectAllText.setOnClickListener(new ToggleSelectAllClickListener(this));
		/**
		 * 删除选中
		 */
		deleteButton.setOnClickListener(new DeleteSelectedClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so rows changed while the screen was hidden appear. The edit
		// button is then shown only if rows exist.
		msgList = msgDao.getMsgCenterList(userId);
		adapter.replaceMessages(msgList);
		adapter.notifyDataSetChanged();
		updateEmptyView();
		updateEditButton();
	}
	
	@Override
	public void onBackPressed() {
		// A visible bottom bar means edit mode is on, so back leaves edit mode instead of closing
		// the screen.
		if (bottomBar.getVisibility() == View.VISIBLE) {
			toggleEditMode();
			adapter.notifyDataSetChanged();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MsgCenterManager.getInstance().removeListener(this);
		MessageManagerHandler.getInstance(this).removeOnMessageReceiptListener(this);
		this.unregisterReceiver(networkChangeListener);
	}

	protected void updateEditButton() {
		// With zero rows the edit button is hidden and disabled, so it cannot be tapped on an
		// empty list.
		if (msgList.size() <= 0) {
			editButton.setVisibility(View.GONE);
			editButton.setEnabled(false);
		} else {
			editButton.setVisibility(View.VISIBLE);
			editButton.setEnabled(true);
		}
	}

	/**
	 * 更新空消息提示
	 */
	final void updateEmptyView() {
		if (msgList.size() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.home_news), null,
				R.drawable.selector_bt_edit, new CancelSelectClickListener(this));
		// 标题栏右侧按钮
		editButton = (ImageView) findViewById(3);
	}

	/**
	 * 切换编辑模式
	 */
	final void toggleEditMode() {
		// Each switch also clears the selection, so entering or leaving edit mode starts with
		// nothing selected and the label reads 删除(0).
		adapter.setEditMode(!adapter.isEditMode());
		adapter.setSelectedCount(0);
		deleteButton.setText("删除(0)");
		adapter.resetSelection();

		if (adapter.isEditMode()) {
			editButton.setImageResource(R.drawable.selector_bt_cancel);
		} else {
			editButton.setImageResource(R.drawable.selector_bt_edit);
		}
		if (adapter.isEditMode()) {
			listView.setAllowSlide(false);
		} else {
			listView.setAllowSlide(true);
		}
		bottomBar.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		Logger.info("dev", "--onMessageChanged--");
		// runOnUiThread moves the reload onto the UI thread, whichever thread delivers the event.
		runOnUiThread(new LoadMsgListRunnable(this));
	}

	@Override
	public void onItemSlide(View view, int position) {
		// 当前页面仅允许一个item展开，如果当前已有项展开，则先收起
		if(openedItem != null && openedItem != view) {
			openedItem.shrink();
		}
		
		if(position == 2) {// 打开
			openedItem = (SlideItemView)view;
		}
		// 更新listview中已展开的item位置
		listView.setOpenedPosition(position);
	}

	final void updateNoNetView() {
		if (BusinessApplication.getInstance()
				.isNetworkAvailable()) {
			noNetLayout.setVisibility(View.GONE);
		} else {
			noNetLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onreceiptReceived(String uuid) {
		// Receipts use RefreshMsgListRunnable, while manager events use LoadMsgListRunnable.
		runOnUiThread(new RefreshMsgListRunnable(this));
	}
}
