/*
 * Activity where the user picks a promotion type: one option opens red packet sending, the other
 * runs an authorisation check first. The title bar gets a back listener and a record button. The
 * activity registers with the MsgCenterManager singleton in initData and unregisters in onDestroy,
 * and each message event is handed to a runnable on the UI thread. A popup with two voucher
 * options is built on demand, checkAuth starts a RedPacketApi request, and showNoVoucherDialog
 * shows a two-button RemindDialog.
 */
package com.qualarel.didi.business.promote;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.view.RemindDialog;

/**
 * <p>Title:PromoteChooseType</p>
 * <p>Description:	[选择推广类型]</p>
 */
public class PromoteChooseType extends BaseActivity implements MsgCenterManager.MsgListener{
	
	/**
	 * Package-private, like handler and popupWindow, so classes in this package that receive the
	 * activity can reach them.
	 */
	LinearLayout chooseTypeLayout;
	private ImageView recordDot;

	
	private LinearLayout surroundingLayout;
	private LinearLayout clientLayout;
	
	/**
	 * Built when the activity is constructed, before initViews has created any view.
	 */
	Handler handler = new PromoteChooseHandler(this);
	
	PopupWindow popupWindow;
	private LinearLayout surroundingDialogLayout;
	private LinearLayout clientDialogLayout;

	@Override
	public void initViews() {
		setContentView(R.layout.promote_choose_type);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.promote_type_title), new ChooseTypeBackClickListener(this), R.drawable.selector_promote_choose_type_record, new RecordClickListener(this));
		
		surroundingLayout = (LinearLayout) findViewById(R.id.red_packets_surrounding_ll);
		clientLayout = (LinearLayout) findViewById(R.id.red_packets_client_ll);
		chooseTypeLayout = (LinearLayout) findViewById(R.id.promote_choose_type_ll);
		recordDot = (ImageView) findViewById(R.id.send_red_packets_choose_type_red_dot);
	}

	@Override
	public void initData() {
		MsgCenterManager.getInstance().addListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initListeners() {
		surroundingLayout.setOnClickListener(new SendRedPacketClickListener(this));
		clientLayout.setOnClickListener(new AuthCheckClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addListener in initData, so the manager stops delivering events once the
		// activity is gone.
		MsgCenterManager.getInstance().removeListener(this);
	}
	
	/**
	 * The first call inflates the popup, dims the window to half opacity and wires both voucher
	 * options. popupWindow is not cleared here, so every later call takes the dismiss branch.
	 */
	public void showPopup () {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			View inflate = View.inflate(this, R.layout.dialog_promote_choose_type, null);
			popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			// 设置触摸外面时消失 
			popupWindow.setOutsideTouchable(true);
			// 设置PopupWindow可获得焦点 
			popupWindow.setFocusable(true);
			setWindowAlpha(0.5f);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.promote_pop_bg));
			popupWindow.setAnimationStyle(R.style.share_animation);
			
			surroundingDialogLayout = (LinearLayout) inflate.findViewById(R.id.dialog_promote_surrounding_ll);
			clientDialogLayout = (LinearLayout) inflate.findViewById(R.id.dialog_promote_client_ll);
			surroundingDialogLayout.setOnClickListener(new SendVoucherClickListener(this));
			clientDialogLayout.setOnClickListener(new SendVoucherChooseClientClickListener(this));
			
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
	}
	
	/**
	 * Rewrites the window's layout params; alpha runs from 0, fully transparent, to 1, fully
	 * opaque.
	 */
	void setWindowAlpha (float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Each call builds a new RedPacketApi with this activity and a StatusListener and starts a
	 * GET; the outcome comes back through the listener, not a return value.
	 */
	final void checkAuth () {
		RedPacketApi api = new RedPacketApi(new StatusListener(this));
		api.setActivity(this);
		api.startGet();
	}
	
	/**
	 * Title and button labels come from string resources; clicks are handled by
	 * ServiceDialogListener.
	 */
	public void showNoVoucherDialog () {
		RemindDialog d = new RemindDialog(this, getResources().getString(R.string.shop_main_auth_no_voucher_title), getResources().getString(R.string.send_red_packets_cancel), getResources().getString(R.string.send_red_packets_confim), new ServiceDialogListener(this));
		d.show();
	}

	@Override
	public void onMsgEvent(Msg msg, MsgEvent eventType) {
		// runOnUiThread runs the runnable at once when already on the main thread and posts it
		// otherwise, so view work in it stays on the main thread.
		runOnUiThread(new MsgReceiveRunnable(this, eventType, msg));
	}

}
