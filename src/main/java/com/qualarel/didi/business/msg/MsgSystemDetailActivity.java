/*
 * Shows the messages of one type, chosen by the "type" intent extra, and opens the screen that
 * matches a message's system type. initViews reads the type and sets the title. initData loads the
 * list from MsgCenterManager and binds it to MsgDetailAdapter. onResume calls clearMsgByType for
 * that type each time the screen comes back. While the activity lives it listens for new messages,
 * and matching ones are handed to RefreshRunnable on the UI thread. Rows get their title from
 * getTitleForType, and openTarget maps a system type to the screen to open.
 */
package com.qualarel.didi.business.msg;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.me.PersonMyChange;
import com.qualarel.didi.business.me.PersonMyDK;
import com.qualarel.didi.business.me.PersonMyMt;
import com.qualarel.didi.business.me.PersonalMyRank;
import com.qualarel.didi.business.me.PersonalSettingAbout;
import com.qualarel.didi.business.notice.BaseNoticeDialog;
import com.qualarel.didi.business.notice.DefaultDialogFactory;
import com.qualarel.didi.business.order.Order_ServiceOrderInfo;
import com.qualarel.didi.business.promote.CashRedInfo;
import com.qualarel.didi.business.promote.SendVoucherInfo;
import com.qualarel.didi.business.shop.ShopAccoutActivity;
import com.qualarel.didi.business.shop.ShopMadianActivity;
import com.qualarel.didi.business.shop.ShopMainServiceItemActivity;
import com.qualarel.didi.business.shop.ShopServerDetailActivity;
import com.qualarel.didi.business.shop.ShopServerItemDetailActivity;
import com.qualarel.didi.business.shop.ShopServiceComboUpAddActivity;

import java.util.List;

@SuppressWarnings("rawtypes")
public class MsgSystemDetailActivity extends BaseActivity implements MsgListener{

	private ListView listView;
	MsgDetailAdapter adapter;
	int msgType;
	List msgList;
	private boolean loaded = true;
	private String title;


	@Override
	public void initViews() {
		setContentView(R.layout.msg_checksystem_msg);
		// Without a "type" extra msgType is -1, which matches no case below, so title stays null.
		msgType = getIntent().getIntExtra("type", -1);
		switch (msgType) {
		case Msg.SYSTEM_MSG:
			title = "系统消息";
			break;
		case Msg.ME_WALLET:
			title = "钱包助手";
			break;
		case Msg.ME_ORDER_MSG:
			title = "订单助手";
			break;
		case Msg.ME_SHOP:
			title = "商户助手";
			break;
		default:
			break;
		}
		// title is also concatenated into the clear-all prompt of showDeleteDialog, where a null
		// title would appear as the text null.
		TitleBarUtil.buildTitle(this,title,new DetailBackListener(this));
		listView = (ListView)findViewById(R.id.lvSystemMessageDetail);
	}
	@Override
	public void initData() {
		// The adapter keeps this same list reference, so entries that RefreshRunnable adds show up
		// after its refresh.
		msgList = MsgCenterManager.getInstance().getSystemMsgs(msgType);
		AppLog.info("wu", "mMsgSystemBeans.size()=" + msgList.size());
		adapter = new MsgDetailAdapter(this,msgList);
		listView.setAdapter(adapter);
		
	}
	
	@Override
	public void initListeners() {
		// Registered here and removed in onDestroy.
		MsgCenterManager.getInstance().addListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		long start = System.currentTimeMillis();
		// clearMsgByType is called again for this type on every resume, including returns from a
		// screen opened by openTarget; the measured time is only logged.
		MsgCenterManager.getInstance().clearMsgByType(msgType);
		long end = System.currentTimeMillis();
		AppLog.info("wu", "time = "+(end-start));
	}

	@Override
	protected void onDestroy() {
		// Removing the listener before super.onDestroy keeps the manager from calling back into a
		// finished activity.
		MsgCenterManager.getInstance().removeListener(this);
		super.onDestroy();
	}
	/**
	 * clearAll only picks the prompt text. The bean and the flag are passed together to
	 * DeleteConfirmCallback, which is attached through setCancelListener, so whatever runs on the
	 * dialog's answer gets both.
	 */
	void showDeleteDialog(final MsgSystemBean bean,final boolean clearAll){
		DefaultDialogFactory factory = new DefaultDialogFactory();
		BaseNoticeDialog dialog = factory.createDialog(this);
		dialog.setTitle("提醒");
		
		if(clearAll){
			dialog.setMessage("此操作将删除"+title+"中所有消息,是否继续?");
		}else{
			dialog.setMessage("是否删除此消息?");
		}
		dialog.setCancelListener(new DeleteConfirmCallback(this, clearAll, bean));
		dialog.show();
	}
	@Override
	public void onMsgEvent(Msg newMessage, MsgEvent event) {
		AppLog.info("wu", "Detail_onMessageChanged");
		// Only received MsgSystemBean instances are handled; other message classes and other
		// events are ignored.
		if(newMessage instanceof MsgSystemBean && MsgEvent.RECEIVE_MSG == event){
			MsgSystemBean systemBean = (MsgSystemBean) newMessage;
			
			AppLog.info("wu", "systemBean.getType()="+systemBean.getType());
			AppLog.info("wu", "type="+msgType);
            if(systemBean.getType() == msgType){
            	// The list the adapter shows is changed on the UI thread, together with the redraw.
            	AppLog.info("wu", "mMsgSystemBeans.size()=" + msgList.size());
            	runOnUiThread(new RefreshRunnable(this, systemBean));
			}
            // This call sits outside the type check, so it runs for a received system bean of any
            // type, always with this screen's msgType.
            MsgCenterManager.getInstance().clearMsgByType(msgType);
		}
	}
	
	/**
	 * Maps known system type codes to fixed category titles and keeps the bean's own title for any
	 * code not listed. For example, 313 gives 奖励通知, and an unlisted code such as 500 returns
	 * getTitle unchanged. 315 and 231 both map to 提现通知.
	 */
	private String getTitleForType(MsgSystemBean systemBean){
		String title = systemBean.getTitle();
		if(systemBean.getSystemType()==212||
				systemBean.getSystemType()==213||
				systemBean.getSystemType()==221){
			title = "服务订单";
		}else if(systemBean.getSystemType()==304||
				systemBean.getSystemType()==305){
			title = "活动";
		}else if(systemBean.getSystemType()==100
				||systemBean.getSystemType()==200){
			title = "版本更新";
		}else if(systemBean.getSystemType()==400){
			title = "会员升级通知";
		}else if(systemBean.getSystemType()==401){
			title = "店铺升级通知";
		}else if(systemBean.getSystemType()==310){
			title = "邮箱绑定";
		}else if(systemBean.getSystemType()==311){
			title = "退款通知";
		}else if(systemBean.getSystemType()==312||systemBean.getSystemType()==313||systemBean.getSystemType()==318||systemBean.getSystemType()==135){
			title = "奖励通知";
		}else if(systemBean.getSystemType()==308){
			title = "充值通知";
		}else if(systemBean.getSystemType()==314){
			title = "支付通知";
		}else if(systemBean.getSystemType()==315){
			title = "提现通知";
		}else if(systemBean.getSystemType()==316||systemBean.getSystemType()==317){
			title = "兑换通知";
		}else if(systemBean.getSystemType()==230){
			title = "收款通知";
		}else if(systemBean.getSystemType()==231){
			title = "提现通知";
		}else if(systemBean.getSystemType()==219||systemBean.getSystemType()==224||systemBean.getSystemType()==225){
			title = "服务套餐";
		}else if(systemBean.getSystemType()==232||systemBean.getSystemType()==233||systemBean.getSystemType()==234){
			title = "服务项目";
		}else if(systemBean.getSystemType()==227||systemBean.getSystemType()==228){
			title = "店铺认证";
		}
		return title;
	}

	/**
	 * Holds the list reference it is given rather than a copy. It expects every element to be a
	 * MsgSystemBean, because getBean, getItemId and getView cast each entry.
	 */
	public class MsgDetailAdapter extends BaseAdapter{
		final MsgSystemDetailActivity activity = MsgSystemDetailActivity.this;
		private Context context;
		private List beans;
		
		@Override
		public Object getItem(int position) {
			return getBean(position);
		}
		
		public MsgDetailAdapter(Context context,List beans){
			this.context = context;
			this.beans = beans;
		}
		
		@Override
		public int getCount() {
			
			// A null list shows as empty instead of failing.
			return beans != null?beans.size():0;
		}
		public MsgSystemBean getBean(int position) {
			return (MsgSystemBean) beans.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The bean's database id serves as the row id.
			return ((MsgSystemBean)beans.get(position)).getDb_id();
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row view is inflated only when none is recycled, and its child views are cached in
			// a ViewHolder tag so reused rows skip the findViewById lookups.
			if(convertView == null){
				holder = new ViewHolder();
				convertView =LayoutInflater.from(context).inflate(R.layout.msg_checksystem_msg_lv_item, null);
				holder.timeView = (TextView)convertView.findViewById(R.id.tv_systemmsg_detail_time);
				holder.titleView = (TextView)convertView.findViewById(R.id.tv_systemmsg_detail_title);
				holder.contentView = (TextView)convertView.findViewById(R.id.tv_systemmsg_detail_content);
				holder.lookView = (RelativeLayout)convertView.findViewById(R.id.rl_systemmsg_detail_look);
				holder.bodyView = (RelativeLayout)convertView.findViewById(R.id.tl_msg_detail_body);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			final MsgSystemBean systemBean = (MsgSystemBean) beans.get(position);
			holder.timeView.setText(systemBean.getMsgtime());
			String title = getTitleForType(systemBean);
			holder.titleView.setText(title);
			holder.contentView.setText(systemBean.getContent());
			// Every code in this list has either an empty case or no case in openTarget, so the
			// view-more area is hidden for messages that would open nothing; codes outside the
			// list show it.
			if(systemBean.getSystemType()==310||
					systemBean.getSystemType()==311||
					systemBean.getSystemType()==314||
					systemBean.getSystemType()==240||
					systemBean.getSystemType()==227||
					systemBean.getSystemType()==229||
					systemBean.getSystemType()==235||
					systemBean.getSystemType()==236||
					systemBean.getSystemType()==241||
					systemBean.getSystemType()==243||
					systemBean.getSystemType()==244||
					systemBean.getSystemType()==245||
					systemBean.getSystemType()==246){
				holder.lookView.setVisibility(View.GONE);
			}else{
				holder.lookView.setVisibility(View.VISIBLE);
			}
			// The listeners are created on each bind, so a recycled row always acts on the bean
			// now at this position.
			holder.bodyView.setOnClickListener(new DetailItemClickListener(this,systemBean));
			holder.bodyView.setOnLongClickListener(new DetailItemLongClickListener(this,systemBean));
			return convertView;
		}

		/**
		 * Swaps in a new list and redraws; after this the adapter no longer shares msgList with
		 * the activity.
		 */
		public void setBeans(List beans){
			this.beans=beans;
			notifyDataSetChanged();
		}
		private class ViewHolder{
			TextView timeView;
			TextView titleView;
			TextView contentView;
			RelativeLayout lookView;
			RelativeLayout bodyView;
		}
	}
	
	/**
	 * Builds one Intent and starts the screen that matches the system type, adding the extras that
	 * screen reads. Codes with an empty case or no case, such as 310, 314 or 305, start nothing.
	 */
	final void openTarget(MsgSystemBean systemBean){
		Intent intent =new Intent();
		switch (systemBean.getSystemType()) {
		case 212:
		case 239:
		case 221:
		case 213:
			//服务订单
			AppLog.debug("MsgSystemDetailActivity", "msgSystemBean.getExtId:"+systemBean.getExtId());
			// The message's extId becomes the order_id extra.
			intent.putExtra("order_id", systemBean.getExtId());
			intent.setClass(this, Order_ServiceOrderInfo.class);
			startActivity(intent);
			
			break;
		case 304:
			//跳转到web
			intent.setClass(this, DiDiWebView.class);
			intent.putExtra("title", "通知内容");
			intent.putExtra("url", systemBean.getUrl());
			intent.putExtra("titletype", "-1");
			startActivity(intent);
			
			break;
		case 200:
			//版本更新
			intent.setClass(this, PersonalSettingAbout.class);
			startActivity(intent);
			
			break;
		case 100:
			//版本更新
			intent.setClass(this, PersonalSettingAbout.class);
			startActivity(intent);
			
			break;
		case 400:
			//会员升级通知
			intent.setClass(this, PersonalMyRank.class);
			startActivity(intent);
			
			break;
		case 401:
			//店铺升级通知
			intent.setClass(this, ShopMadianActivity.class);
			startActivity(intent);
			
			break;
		case 310:
			//绑定邮箱成功
			
			break;
		case 311:
			//退款通知
			
			break;
		// Reward types open PersonMyMt, as 316 does below, while 315 and 317 go to PersonMyChange.
		case 312:case 313:case 318:case 135:
			//奖励通知
			intent.setClass(this, PersonMyMt.class);
			startActivity(intent);
			
			break;
		case 308:
			//充值通知
			intent.setClass(this, PersonMyDK.class);
			startActivity(intent);
			
			break;
		case 314:
			
			break;
		case 238:case 315:case 404: case 405:
			intent.setClass(this, PersonMyChange.class);
			startActivity(intent);
			
			break;
		case 316:
			intent.setClass(this, PersonMyMt.class);
			startActivity(intent);
			
			break;
		case 317:
			intent.setClass(this, PersonMyChange.class);
			startActivity(intent);
			
			break;
		case 230:case 231: case 242:
			intent.setClass(this, ShopAccoutActivity.class);
			startActivity(intent);
			break;
		case 219:
			//服务套餐详情
			intent.putExtra("id", systemBean.getExtId());
			intent.setClass(this, ShopServerDetailActivity.class);
			startActivity(intent);
			break;
		case 224:
			// 224 and 233 open the same screen and differ only in the service extra, 1 here and 0
			// for 233. 225 and 234 likewise differ only in servertype "1" versus "0".
			intent.putExtra("service", 1);
			intent.setClass(this, ShopMainServiceItemActivity.class);
			startActivity(intent);
			break;
		case 225:
			intent.putExtra("servertype", "1");
			intent.putExtra("id", systemBean.getExtId());
			intent.putExtra("msg", "msg");
			intent.setClass(this, ShopServiceComboUpAddActivity.class);
			startActivity(intent);
			break;
		case 232:
			AppLog.debug("MsgSystemDetailActivity", "232 is start");
			//服务项目详情
        	AppLog.debug("MsgSystemDetailActivity", "msgSystemBean.getExtId():"+systemBean.getExtId());
        	intent.putExtra("id", systemBean.getExtId());
			intent.setClass(this, ShopServerItemDetailActivity.class);
			startActivity(intent);
			break;
		case 233:
			intent.putExtra("service", 0);
			intent.setClass(this, ShopMainServiceItemActivity.class);
			startActivity(intent);
			break;
		case 234:
			intent.putExtra("servertype", "0");
			intent.putExtra("id", systemBean.getExtId());
			intent.putExtra("msg", "msg");
			intent.setClass(this, ShopServiceComboUpAddActivity.class);
			startActivity(intent);
			break;
		case 228:
			//店铺认证
			intent.putExtra("extcontent", systemBean.getExtContent());
			intent.setClass(this, CheckFailActivity.class);
			startActivity(intent);
			break;
		case 237:
			//红包促销详情
			intent.putExtra("id", systemBean.getExtId());
			AppLog.debug("MsgSystemDetailActivity", "msgSystemBean.getExtContent():"+systemBean.getExtContent());
			// Only an extContent of exactly "1" picks CashRedInfo. Any other value, including
			// null, opens SendVoucherInfo, and both get the same id extra.
			if("1".equals(systemBean.getExtContent())){//现金红包
				intent.setClass(this,CashRedInfo.class);
			}else{//积分券
				intent.setClass(this,SendVoucherInfo.class);
			}

			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
