/*
 * Base tab-host screen whose subclasses supply the tab count, tags, indicator styling and content
 * intents; onCreate builds one tab per index from them. It registers with the message center and
 * the demand manager in onCreate and unregisters both in onDestroy. Received system messages of
 * certain types raise a stored count under the key "100", and the third tab's badge view is shown
 * or hidden from the database row for that key. onCreate also shows a confirm dialog about GPS
 * when the GPS provider is off.
 */
package com.qualarel.didi.business.tabhome;

import android.app.TabActivity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.DialogFactory;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.common.db.InsertOperationFactory;
import com.qualarel.didi.business.common.db.QueryAction;
import com.qualarel.didi.business.common.db.QueryOperationFactory;
import com.qualarel.didi.business.common.db.WriteAction;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.order.OrderNewsNumBean;
import com.qualarel.didi.business.work.OrderNewsNumHelper;

import java.util.ArrayList;

public abstract class TabHostActivity extends TabActivity implements MsgCenterManager.MsgListener{
	public TabHost tabHost;
	private ArrayList tabTextViews;
	private LayoutInflater inflater;
	private boolean tabInitialized = true;
	private TabWidget tabWidget;
	/**
	 * Static, so every instance shares it; onDestroy resets it to "work" and onMsgEvent reads it.
	 */
	public static String currentTab = "work";
	private TabEventDispatcher dispatcher;
	TabHomeState tabHostState;
	/**
	 * Static and replaced by each onCreate, so messages from onMsgEvent go to the handler of the
	 * most recently created activity.
	 */
	private static Handler messageHandler;

	/**
	 * Badge view on the tab at index 2; set only by initTabs, so it stays null when there are
	 * fewer than three tabs.
	 */
	TextView itiCountView = null;
	/**
	 * Built at field initialisation so the same instance that onCreate registers is the one
	 * onDestroy removes.
	 */
	DemandManager.DemandListener chatListener = new TabHostChatListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(R.style.Theme_Tabhost);
		setContentView(R.layout.tabhome_tab_host);
		// inflater and tabHost are assigned before initTabs runs, which uses both.
		inflater = getLayoutInflater();
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		MsgCenterManager.getInstance().addListener(this);
		initHook();
		initUi();
		initTabs();
		Logger.info("tab", "TabHostActivity_onCreate");
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		messageHandler = new HostHandler(this);
		DemandManager.getInstance().addListener(chatListener);
		dispatcher = TabEventDispatcher.getInstance();
		final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			
			DialogFactory.createConfirmDialog(this,"GPS未开启,将影响您接受需求,是否前往开启GPS?","取消" ,"确认", new LocationSettingsListener(this)).show();
		}
	}
	/**
	 * Empty hook for subclasses; it runs after the message-center registration and before the tabs
	 * are built.
	 */
	protected void initHook(){

	}
	@Override
	protected void onResume(){
		Logger.info("wuu", "tab_onResume");
		super.onResume();
		// Refreshes the unread count each time the screen returns to the foreground.
		updateMsgCount();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentTab="work";
		MsgCenterManager.getInstance().removeListener(this);
		DemandManager.getInstance().removeListener(chatListener);
		inflater = null;
		tabWidget = null;
		tabHost = null;
		// Detaches drawables and backgrounds from every indicator TextView before the list is
		// dropped.
		for(Object v:tabTextViews){
			((TextView)v).setCompoundDrawables(null, null, null, null);
			((TextView)v).setBackgroundResource(0);
		}
		tabTextViews.clear();
		tabTextViews = null;
		releaseUiResources();
		System.gc();
	}

	/**
	 * index counts tabs in the order initTabs added them, from 0 to getTabCount() - 1.
	 */
	protected void setCurrentTab(int index){
		tabHost.setCurrentTab(index);
	}
	private void initUi(){
	}

	/**
	 * Reads the total unread count from MsgCenterManager, parses it and logs it; no view is
	 * updated here.
	 */
	private void updateMsgCount(){
		String lastMsgCenterId = MsgCenterManager.getInstance().getTotalUnreadCount();
		// The total unread count, which the store gives as a decimal integer string for parseInt.
		int msgcount = Integer.parseInt(lastMsgCenterId);
		Logger.info("wuu","msgcount="+msgcount);
		Logger.info("wuu","msgcount>0="+(msgcount>0));

	}

	/**
	 * Package-private entry that repeats the unread-count refresh.
	 */
	void initTask(){
		updateMsgCount();
	}


	private void releaseUiResources(){
	}

	/**
	 * initTabs calls these for each index from 0 to getTabCount() - 1: initTabView styles the
	 * indicator text, getTabTag names the TabSpec and getTabContent supplies the Intent shown for
	 * that tab.
	 */
	protected abstract String getTabTag(int tabIndex);
	protected abstract void initTabView(TextView tv,int tabIndex);
	protected abstract int getTabCount();
	protected abstract Intent getTabContent(int tabIndex);

	private void initTabs() {
		int tabCount = getTabCount();
		tabTextViews = new ArrayList();
		for (int i = 0; i < tabCount; i++) {
			View tab = inflater.inflate(R.layout.tabhome_tab_item, null);
			TextView tabTv = (TextView) tab.findViewById(R.id.tab_item_tv);
			// Only index 2 carries the order badge, set from the tb_order row for this user's mid
			// and sid "100".
			if(i==2){
				String mid = BusinessApplication.getInstance().getUserInfo().getMid();
				QueryAction action=(QueryAction)new QueryOperationFactory().createAction();
				
				Logger.debug("tabhostactivity", "init notfind");
				OrderNewsNumBean newsBean=(OrderNewsNumBean)action.queryOneDeclared(OrderNewsNumBean.class,"tb_order","mid = ? AND sid=?", 
						new String[]{mid,"100"}, null);

				Logger.debug("tabhostactivity", "init findInfo");
				Logger.debug("tabhostactivity", "newsBean"+newsBean);


				// Three cases: a row with a nonzero number shows the badge; no row hides it and
				// writes a zero row so later lookups find one; a row with zero hides it.
				if(newsBean!=null&& newsBean.getNumber()!=0){
					itiCountView = (TextView)tab.findViewById(R.id.tvITICount);
					itiCountView.setVisibility(View.VISIBLE);

				} 
				else if(newsBean==null){
					itiCountView = (TextView)tab.findViewById(R.id.tvITICount);
					itiCountView.setVisibility(View.GONE);

					WriteAction writeAction=(WriteAction) new InsertOperationFactory().createAction();
					OrderNewsNumBean bean=new OrderNewsNumBean();
					bean.setMid(mid);
					bean.setSid("100");
					bean.setNumber(0);
					writeAction.replace(OrderNewsNumBean.class, bean, "tb_order");

				}else{
					itiCountView = (TextView)tab.findViewById(R.id.tvITICount);
					itiCountView.setVisibility(View.GONE);
				}
			}
			// The subclass styles the TextView after the badge has been set up.
			initTabView(tabTv,i);

			// Kept so onDestroy can clear the view's drawables.
			tabTextViews.add(tabTv);

			String tabTag = getTabTag(i);

			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTag);
			tabSpec.setIndicator(tab);

			Intent intent = getTabContent(i);
			
			tabSpec.setContent(intent);
			// Tabs are added in index order, so tab i here is index i for setCurrentTab.
			tabHost.addTab(tabSpec);

		}

	}
	@Override
	public void onMsgEvent(Msg msg, MsgEvent event) {
		// HostRunnable is posted for every event, before the type checks below.
		runOnUiThread(new HostRunnable(this));
		// Only received system messages are counted; other events stop after the post above.
		if(MsgEvent.RECEIVE_MSG==event&&msg instanceof MsgSystemBean){
			int sysType=((MsgSystemBean)msg).getSystemType();
			// For these system types, when the current tab is not "order", "100" is counted via
			// increaseNewsNum and message 1 goes to the shared handler.
			if((sysType==212||sysType==213||sysType==220||sysType==221||sysType==222||sysType==230)&&currentTab!="order"){
				OrderNewsNumHelper.increaseNewsNum("100");
				Message badgeMessage = new Message();
				badgeMessage.what = 1;
				messageHandler.sendMessage(badgeMessage);

			} 
		}

	}


}
