/*
 * Shows the details of one demand, as a learning-to-drive demand when sid is "38" and as an
 * accompanied-driving demand for any other sid. initViews reads the did, sid and forchat extras,
 * sets the labels for that sid and starts loadDemand. refreshView draws whatever is held in the
 * demand field and does nothing while it is null. Both manager listeners are registered after the
 * first load starts and removed in onDestroy. A finish or cancel IQ for this demand reloads it,
 * and a system message of type 212 for this demand stores the order id and posts
 * GotoOrderRunnable.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.CircleImageView;
import com.mellalix.xmpp.core.helper.XmppNetworkHelper;

/**
 * 学车/陪驾需求详情
 */
public class OrderStudyCarInfo extends BaseActivity implements View.OnClickListener, DemandManager.DemandListener,
		MsgCenterManager.MsgListener {

	/** 用户头像 */
	private CircleImageView userIcon;
	/** 用户名称 */
	private TextView userName;
	/** 需求创建时间 */
	private TextView demandTime;
	/** 加载头像 */
	private AsyncImageLoader imageLoader;
	/** 预算 */
	private TextView budgetView;
	/** 需求时间栏 */
	private TextView demandTimeView;
	/** 学车手动或自动（陪驾的档位类型） */
	private TextView gearsTypeView;
	/** 需求地点 */
	private TextView locationView;
	/** 需求科目或聘请类型（陪驾判断代驾驾驶还是不代驾） */
	private TextView subjectView;
	/** 响应按钮 */
	Button respondButton;
	/** 忽略按钮 */
	Button ignoreButton;
	/** 查看订单 */
	TextView gotoOrderView;
	/** 删除按钮 */
	Button deleteButton;
	/** 类别（38为学车，其他为陪驾） */
	private String sid = "";
	/** demand ID */
	private String did = "";

	/**
	 * Built once in initViews, then used for the detail load, the delete request and the shop-auth
	 * check on respond.
	 */
	private OrderDataLoader orderManager;
	/** 需求详情 */
	DemandBean demand;
	/** 学车的车信息栏（车型和档位的显示） */
	private LinearLayout carTypeLayout;
	/**
	 * These three labels are filled in initViews with one string set for sid "38" and another set
	 * for every other sid.
	 */
	private TextView stucarTypeView;
	private TextView stucarTime2View;
	private TextView stucarTimeStrView;
	/** 时长（小时） */
	private TextView stucarTimeView;
	/** 科目或代驾类型图标 */
	private ImageView carTypeIcon2;
	/** 档位图标 */
	private ImageView carTypeIcon;

	/** 是否从聊天界面打开 */
	private boolean forChat = false;

	/**
	 * The extras must be read first, because the title, the label texts and loadDemand all depend
	 * on sid and did.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_studycarinfo);
		did = getIntent().getStringExtra("did");
		sid = getIntent().getStringExtra("sid");
		forChat = getIntent().getBooleanExtra("forchat", false);
		imageLoader = AsyncImageLoader.getInstance();
		TitleBarUtil.buildTitle(OrderStudyCarInfo.this,
				"38".equals(sid) ? getResources().getString(R.string.stucar_info) : getResources().getString(R.string.stucar_info_1),
				new StudyCarBackListener(this));
		budgetView = (TextView) findViewById(R.id.tv_budget);// 预算
		demandTimeView = (TextView) findViewById(R.id.tv_demandtime);// 需求时间
		gearsTypeView = (TextView) findViewById(R.id.tv_gears_type);// 档位
		locationView = (TextView) findViewById(R.id.tv_location);// 地点
		subjectView = (TextView) findViewById(R.id.tv_subject);// 科目

		respondButton = (Button) findViewById(R.id.bt_xiangyingta);// 操作
		ignoreButton = (Button) findViewById(R.id.bt_demand_ignore);// 忽略
		gotoOrderView = (TextView) findViewById(R.id.tv_gotoOrder);// 跳转订单
		deleteButton = (Button) findViewById(R.id.bt_del);// 删除

		userIcon = (CircleImageView) findViewById(R.id.civ_usericon);
		userName = (TextView) findViewById(R.id.tv_username);
		demandTime = (TextView) findViewById(R.id.tv_time);

		carTypeLayout = (LinearLayout) findViewById(R.id.ll_stucar_cartype);
		stucarTimeView = (TextView) findViewById(R.id.tv_stucar_time);
		stucarTypeView = (TextView) findViewById(R.id.tv_stucar_type);
		stucarTime2View = (TextView) findViewById(R.id.tv_stucar_time2);
		stucarTimeStrView = (TextView) findViewById(R.id.tv_stucar_timestr);
		carTypeIcon2 = (ImageView) findViewById(R.id.cartype_icon2);
		carTypeIcon = (ImageView) findViewById(R.id.cartype_icon);

		// Only the "38" case shows the car-type row; other sids hide it with GONE so it takes no
		// space.
		if ("38".equals(sid)) {
			carTypeLayout.setVisibility(View.VISIBLE);
			stucarTypeView.setText(getString(R.string.stucar_type));
			stucarTime2View.setText(getString(R.string.stucar_time2));
			stucarTimeStrView.setText(getString(R.string.stucar_time));
		} else {
			carTypeLayout.setVisibility(View.GONE);
			stucarTypeView.setText(getString(R.string.stucar_type_1));
			stucarTime2View.setText(getString(R.string.stucar_time2_1));
			stucarTimeStrView.setText(getString(R.string.stucar_time_1));
		}
		orderManager = new OrderDataLoader();
		loadDemand();
		MsgCenterManager.getInstance().addListener(this);
		DemandManager.getInstance().addListener(this);
	}

	/**
	 * Runs on first open and again from onDemandReceived, so a finish or cancel always re-fetches
	 * the detail for the current did and the current user mid.
	 */
	final void loadDemand() {
		Logger.debug("OrderStudyCarInfo", did);
		orderManager.setViewId(R.id.top);
		orderManager.loadDemandDetail(this, BusinessApplication.getInstance().getUserInfo().getMid(), did, new DemandCallback(this));
	}

	/**
	 * 更新详情页数据显示
	 */
	final void refreshView() {
		// The status check picks the banner: "5" gives an underlined, clickable link to the order;
		// "3", "2" and "6" give disabled grey text; any other value hides the banner.
		if (demand != null) {
			demandTimeView.setText(TimeUtil.formatTime(demand.getDemandTime()) + "开始");
			budgetView.setText("￥" + demand.getBudget());
			if ("5".equals(demand.getDemandStatusAlt())) {
				// Underlines the text so it reads as a link to the order.
				gotoOrderView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				gotoOrderView.setText("" + getString(R.string.gotoorder));
				gotoOrderView.setTextColor(getResources().getColor(R.color.assist_blue));
				gotoOrderView.setVisibility(View.VISIBLE);
				gotoOrderView.setEnabled(true);
			} else if ("3".equals(demand.getDemandStatusAlt())) {
				gotoOrderView.setText("" + getString(R.string.has_response));
				gotoOrderView.setEnabled(false);
				gotoOrderView.setTextColor(getResources().getColor(R.color.common_title_str));
				gotoOrderView.setVisibility(View.VISIBLE);
			} else if ("2".equals(demand.getDemandStatusAlt())) {
				// For example, with sid "38" and nickname X, this reads X的学车需求已取消; any other sid
				// puts 陪驾 in its place.
				gotoOrderView.setText(new StringBuilder(String.valueOf(demand.getNickname())).append("的")
						.append(sid.equals("38") ? "学车" : "陪驾").append("需求已取消").toString());
				gotoOrderView.setEnabled(false);
				gotoOrderView.setTextColor(getResources().getColor(R.color.common_title_str));
				gotoOrderView.setVisibility(View.VISIBLE);
			} else if ("6".equals(demand.getDemandStatusAlt())) {
				gotoOrderView.setText("该需求已被其它商户响应!");
				gotoOrderView.setEnabled(false);
				gotoOrderView.setTextColor(getResources().getColor(R.color.common_title_str));
				gotoOrderView.setVisibility(View.VISIBLE);
			} else {
				gotoOrderView.setVisibility(View.GONE);
			}

			// The avatar is only requested when the photo URL is non-null and non-empty, otherwise
			// the icon keeps its layout image.
			if (demand.getPhoto() != null && !"".equals(demand.getPhoto())) {
				imageLoader.display(demand.getPhoto(), userIcon);
			}
			userName.setText("" + demand.getNickname());
			demandTime.setText(demand.getReleaseTime());

			// 服务推送状态
			if ("1".equals(demand.getPushStatus())) {
				respondButton.setText("响应TA");
				respondButton.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
				respondButton.setTextColor(getResources().getColor(R.color.white));
				ignoreButton.setVisibility(View.VISIBLE);
				respondButton.setVisibility(View.VISIBLE);
			} else if ("5".equals(demand.getPushStatus())) {
				respondButton.setVisibility(View.GONE);
				ignoreButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
			} else {
				ignoreButton.setVisibility(View.GONE);
				respondButton.setText("联系TA");
				respondButton.setVisibility(View.VISIBLE);
				respondButton.setBackgroundResource(R.drawable.selector_common_btn_bg_gray);
				respondButton.setTextColor(getResources().getColor(R.color.common_title_str));
			}

			// 学车
			if ("38".equals(sid)) {
				// 科目二还是科目三
				if ("2".equals(demand.getSubject())) {
					carTypeIcon2.setImageResource(R.drawable.kemuer_ico);
					subjectView.setText("" + getResources().getString(R.string.stucar_type2));
				} else if ("3".equals(demand.getSubject())) {
					carTypeIcon2.setImageResource(R.drawable.kemusan_ico);
					subjectView.setText("" + getResources().getString(R.string.stucar_type3));
				}
			} else {
				// 代驾还是不代驾
				if ("1".equals(demand.getGearsType())) {
					carTypeIcon2.setImageResource(R.drawable.daiche_ico);
					subjectView.setText("" + getResources().getString(R.string.stucar_type2_1));
				} else if ("2".equals(demand.getGearsType())) {
					carTypeIcon2.setImageResource(R.drawable.budaiche_ico);
					subjectView.setText("" + getResources().getString(R.string.stucar_type3_1));
				}
			}

			// 判断档位
			if ("1".equals(demand.getGearsType())) {
				carTypeIcon.setImageResource(R.drawable.shoudongdang_ico);
				gearsTypeView.setText("" + getResources().getString(R.string.stucar_hand));
			} else if ("2".equals(demand.getGearsType())) {
				carTypeIcon.setImageResource(R.drawable.zidongdang_ico);
				gearsTypeView.setText("" + getResources().getString(R.string.stucar_auto));
			}

			locationView.setText("" + demand.getLocation());

			// The duration is shown as given, with 小时 appended, e.g. "2" becomes 2小时.
			stucarTimeView.setText(demand.getDuration() + "小时");

		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		ignoreButton.setOnClickListener(this);
		respondButton.setOnClickListener(this);
		gotoOrderView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Delete has no request of its own and goes through ignoreDemand like the ignore button.
		switch (v.getId()) {
		case R.id.tv_gotoOrder:
			intent = new Intent(this, Order_ServiceOrderInfo.class);
			// Reads the order id from demand, which onMsgEvent may have updated after the page was
			// first drawn.
			intent.putExtra("order_id", demand.getOrderId());
			startActivity(intent);
			break;

		case R.id.bt_demand_ignore:
			ignoreDemand();
			break;

		case R.id.bt_xiangyingta:
			respondDemand();
			break;

		case R.id.bt_del:
			ignoreDemand();// 进行删除操作，用忽略代替
			break;
		default:
			break;
		}

	}

	/**
	 * 忽略需求
	 */
	private void ignoreDemand() {
		// Nothing is sent while offline, only a toast is shown. The result goes to
		// StudyCarDeleteCallback.
		if (!XmppNetworkHelper.isConnectingToInternet(getApplicationContext())) {
			Toast.makeText(OrderStudyCarInfo.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else {
			orderManager.deleteDemand(this, demand, new StudyCarDeleteCallback(this));
		}
	}

	/**
	 * 响应需求
	 */
	private void respondDemand() {
		if (!XmppNetworkHelper.isConnectingToInternet(getApplicationContext())) {
			Toast.makeText(OrderStudyCarInfo.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		} else {
			// A push status other than "1" means the button reads 联系TA, so it opens a chat. If the
			// page was opened from a chat it just finishes back to it; otherwise it starts a new
			// chat with the demand's user.
			if (!"1".equals(demand.getPushStatus())) {
				if (forChat) {
					finish();
				} else {
					NavigationUtil.startChatWithSeller(this, demand.getUserId(), demand.getPhoto(), demand.getNickname());
				}
			} else {
				// For an unanswered demand, responding first goes through loadShopAuth, and
				// ResponseCallback handles its result.
				orderManager.loadShopAuth(this, demand, new ResponseCallback(this));
			}

		}
	}

	@Override
	public void onMsgEvent(Msg msg, MsgEvent event) {
		// Only received messages count. The demand null check guards against a payment notice that
		// arrives before the detail has loaded.
		if (MsgEvent.RECEIVE_MSG == event) {
			Logger.debug("OrderStudyCarInfo", "Msg=" + msg);
			if (msg instanceof MsgSystemBean) {
				MsgSystemBean system = (MsgSystemBean) msg;
				if (system.getSystemType() == 212) {// 用户已付款
					Logger.debug("OrderStudyCarInfo", "用户已付款：" + system.toString());
					if (system.getData() != null && demand!=null &&system.getData().equals(demand.getDid())) {
						demand.setOrderId(system.getExtId());
						// The new order id is stored first, so the runnable and a later tap on the
						// order link both see it.
						runOnUiThread(new GotoOrderRunnable(this));
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from both singleton managers so they stop calling back into this finished
		// activity.
		MsgCenterManager.getInstance().removeListener(this);
		DemandManager.getInstance().removeListener(this);
	}

	@Override
	public void onDemandReceived(DemandIQ iq) {
		Logger.debug("IQ", "IQ" + iq);
		// Only finish or cancel actions whose id matches the loaded demand's did trigger a reload;
		// other actions and other demands are ignored.
		if ((iq.getAction() == DemandIQ.DemandAction.ACTION_FINISH || iq.getAction() == DemandIQ.DemandAction.ACTION_CANCEL) && demand != null
				&& iq.getId().equals(demand.getDid())) {
			loadDemand();
		}
	}

}
