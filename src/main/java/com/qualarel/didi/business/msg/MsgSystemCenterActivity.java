/*
 * Lists system messages and reloads the list when a new system message arrives. initData registers
 * the activity with the shared MsgCenterManager and onDestroy removes it, so the manager calls
 * onMsgEvent only while the screen exists. onMsgEvent does not touch views itself. It posts a
 * message to MsgHandler, whose handleMessage rebuilds the adapter on the thread that created the
 * handler. initListeners uses views found in initViews, so initViews must run first.
 */
package com.qualarel.didi.business.msg;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.model.BusinessInfo;

public class MsgSystemCenterActivity extends BaseActivity implements MsgListener{

	private ListView listView;
	private TextView titleView;
	protected TextView deleteView;
	protected CheckBox allSelectBox;
	RelativeLayout bottomLayout;
	SystemMsgAdapter adapter;
	private Context context;
	private MsgHandler handler;
	private ChatMsgDao model = new ChatMsgDao();
	private MsgCenterManager manager = MsgCenterManager.getInstance();
	private BusinessInfo dialog = null;
	/**
	 * Static, so the value is shared by every instance and outlives this activity.
	 */
	public static  boolean  editMode = false;
	public static boolean resumed2 = true;

	@Override
	public void initData() {
			handler = new MsgHandler();
			manager.addListener(this);
	}
	

	
	@Override
	protected void onResume() {
		resumed2 = true;
		super.onResume();
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(new ItemToggleClickListener(this));
		allSelectBox.setOnCheckedChangeListener(new CheckAllListener(this));
	}

	@Override
	public void initViews() {
		context = this; 
		setContentView(R.layout.msg_system);
		listView = (ListView)findViewById(R.id.lvMSSystems);
		titleView = (TextView)findViewById(R.id.tb_title);
		deleteView = (TextView)findViewById(R.id.tvMCDelete);
		allSelectBox = (CheckBox)findViewById(R.id.cbMCAllSelect);
		bottomLayout = (RelativeLayout)findViewById(R.id.llMCBottom);
		initTitleBar();
	}
	
	@Override
	public void onMsgEvent(final Msg message, MsgEvent event) {
		AppLog.info("wuu", "message.getType()="+message.getType());
		// The null check drops events that arrive before initData has created the handler; other
		// message types and other events are ignored.
		if(message.getType() == Msg.SYSTEM_MSG && event == MsgEvent.RECEIVE_MSG&&handler != null){
			Message msg=handler.obtainMessage();
			// arg1 0 selects the reload case in MsgHandler; any other value does nothing.
			msg.arg1=0;
			handler.sendMessage(msg);
		}
	}
	
	

	@Override
	protected void onDestroy() {
		manager.removeListener(this);
		super.onDestroy();
	}





	private void initTitleBar() {
		TitleBarUtil.buildTitle(this, "消息", new BackClickListener(this), "编辑", new EditToggleListener(this));
	}
	private class MsgHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				// A new adapter is built from a fresh query each time instead of updating the old
				// one, so the list shows exactly what getImportantSystemMsgs returns at that
				// moment.
				adapter = new SystemMsgAdapter(context, model.getImportantSystemMsgs());
				listView.setAdapter(adapter);
				break;

			default:
				break;
			}
		};
	}

}
