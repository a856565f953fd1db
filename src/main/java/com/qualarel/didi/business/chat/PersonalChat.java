/*
 * Runs a one-to-one chat screen on top of AChat: a message list fed by ChatMessageAdapter, a
 * bottom bar that switches between text and hold-to-talk voice input, a "more" grid that opens
 * photo and consult pickers, and a header bar showing the related order. initData reads
 * messageList and demandBar found in initViews, and initListeners wires those same views, so
 * initViews must run first. A voice recording starts when longPressRunnable fires 600 ms after a
 * touch-down on the voice bar, and ends on finger release or when the 60 s AutoSendTask fires.
 * While it runs, the VolumeMonitor and DurationTicker threads post to UiHandler, which updates the
 * views on the main looper. The orderAvailable flag is cleared when the order status is "5", and
 * after that text and voice sends are replaced by a notice message.
 */
package com.qualarel.didi.business.chat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.IconResolver;
import com.qualarel.didi.business.common.PhotoChoose;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.db.ConsultDao;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.MsgConsultBean;
import com.qualarel.didi.business.msg.MsgConsultRecommend;
import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.DateUtil;
import com.qualarel.didi.business.util.NetworkUtil;
import com.qualarel.didi.business.util.PlayStateUtil;
import com.qualarel.didi.business.view.ChatEditText;
import com.qualarel.didi.business.view.CycleLoading;
import com.qualarel.didi.business.view.XListView;
import com.mellalix.xmpp.core.handler.MessageManagerHandler;
import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.mellalix.xmpp.core.helper.XmppMediaPlayHelper;
import com.mellalix.xmpp.core.helper.XmppSoundRecorderHelper;
import com.mellalix.xmpp.core.manager.LoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.XMPPException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat activity for a single contact; it acts as the list's load-more listener and receives the
 * adapter's playback callbacks, which start and stop the CycleLoading spinner passed as the tag.
 */
public class PersonalChat extends AChat implements OnItemClickListener,
		XListView.XListViewListener, XmppMediaPlayHelper.MediaPlayerListener {

	// 点击事件
	private ChatClickListener clickListener = new ChatClickListener();
	/**
	 * Created on the main looper in initData; it carries what 0 (60 s limit reached), 1
	 * (amplitude) and 3 (remaining-time text), and it runs the delayed long-press and refresh
	 * runnables.
	 */
	UiHandler uiHandler;

	/**
	 * Replaced by each new request in loadPersonalMessages and loadDemandDetail; onDestroy
	 * releases whichever client was assigned last.
	 */
	private ApiClient dataLoader;

	private ChatEditText inputEdit;

	/**
	 * True while the hold-to-talk bar is showing instead of the text box; the voice/keyboard
	 * toggle reads it.
	 */
	boolean voiceInputShown = false;
	/**
	 * True while the bottom "more" grid is open; onKeyDown and the click handler use it to close
	 * the grid first.
	 */
	boolean moreMenuOpen = false;
	/**
	 * One Timer runs every 60 s limit task; onDestroy cancels it, and scheduling on a cancelled
	 * Timer throws IllegalStateException.
	 */
	private Timer scheduleTimer = new Timer();
	/**
	 * The pending 60 s limit task for the current recording, or null when none is scheduled or it
	 * has already fired.
	 */
	private AutoSendTask autoSendTask = null;

	private RelativeLayout demandBar;

	// 底部栏
	private LinearLayout bottomBar;
	// 按住说话
	LinearLayout voiceLongBar;
	TextView voiceText;
	private RelativeLayout textInputBar;
	private LinearLayout voiceInputBar;

	ImageView textMoreButton;
	private ImageView voiceToggle;
	private ImageView voiceMoreButton;
	Button sendButton;

	// 悬浮窗口
	private FrameLayout recordPanel;

	private LinearLayout recordingPanel;
	private TextView recordTips;
	private ImageView volumeIcon;
	private TextView recordTime;

	private LinearLayout deleteZone;

	GridView moreGrid;

	// 录音
	XmppSoundRecorderHelper recorder;

	/**
	 * When true, onResume reloads the order detail if the bar is visible; showDemandInfo sets it
	 * back to false.
	 */
	boolean demandDirty;
	private ImageView demandLogo;
	private TextView demandTitle;
	private TextView demandTime;
	private TextView demandState;
	private TextView demandLogoNext;
	private TextView demandInfo;
	/**
	 * Order detail shown in the header bar; if it is null when initData runs, it is fetched
	 * through loadDemandDetail.
	 */
	com.qualarel.didi.business.model.DidiInfo didiInfo;

	// 录音时长计时
	private DurationTicker durationTimer;
	// 音量检测
	private VolumeMonitor volumeMonitor;
	/**
	 * Set on a touch-down inside the voice bar; ACTION_UP compares against it to tell a tap
	 * shorter than 600 ms from a long press.
	 */
	private long touchDownTime;
	XListView messageList;

	/*
	 * Threads Runnables
	 */
	private Runnable longPressRunnable = new SendVoiceRunnable(this);
	/**
	 * Posted 500 ms after each load-more request.
	 */
	Runnable refreshRunnable = new RefreshFinishRunnable(this);

	/*
	 * Fields
	 */
	// Messages and Adapter
	private ChatMessageAdapter messageAdapter;
	List pendingMessages = null;
	/*
	 * Flags
	 */
	boolean loading = false;

	HashMap extras;

	/*
	 * 录音相关
	 */
	boolean recording = false;
	/**
	 * Only the file name (timestamp plus ".amr") of the current recording; null means there is no
	 * file, which makes getVoicePath return "".
	 */
	private String voiceFileName = null;
	// 长按录音控制变量
	long recordStartTime;
	private long recordEndTime;
	/**
	 * Set to false while the finger is more than 100 px above the voice bar, which turns the
	 * release into a cancel.
	 */
	private boolean sendOnRelease = true; // true:松手就发送

	// 订单是否可用
	public boolean orderAvailable = true;

	/**
	 * Stops any voice clip that is playing so that audio does not continue once the screen leaves
	 * the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (messageAdapter != null) {
			messageAdapter.mediaPlayHelper.stop();
		}

	}

	/**
	 * Starts with the soft keyboard hidden, builds the title bar with the contact's avatar, a back
	 * action and a phone button that opens a panel, and then looks up the input and recording
	 * views.
	 */
	@Override
	public void initViews() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.xmpp_chat_main);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		// 设置标题
		TitleBarUtil.buildTitle(this, bean.getAvatarUrl(),
				new BackClickListener(PersonalChat.this),
				R.drawable.selector_bt_chat_phone, new OpenPanelClickListener(
						PersonalChat.this));
		messageList = (XListView) findViewById(R.id.list_chatactivity_listview);
		sendButton = (Button) findViewById(R.id.txt_chatactivity_main_sendmsg);
		voiceToggle = (ImageView) findViewById(R.id.iv_chatactivity_main_voice);
		voiceLongBar = (LinearLayout) findViewById(R.id.iv_chatactivity_voicelong);
		voiceText = (TextView) findViewById(R.id.iv_chatactivity_voicetext);
		textMoreButton = (ImageView) findViewById(R.id.iv_chatactivity_main_textmore);
		voiceMoreButton = (ImageView) findViewById(R.id.iv_chatactivity_main_voicemore);
		inputEdit = (ChatEditText) findViewById(R.id.edit_chatacitivity_main_edittext);
		textInputBar = (RelativeLayout) findViewById(R.id.linear_textinput);
		voiceInputBar = (LinearLayout) findViewById(R.id.linear_voiceinput);
		bottomBar = (LinearLayout) findViewById(R.id.linear_bottom);
		demandBar = (RelativeLayout) findViewById(R.id.relative_xmpp_demand);
		findRecordViews();
	}

	/**
	 * Sends a callPhone request whose userid is the part of the contact name before the first "_"
	 * (for example "123_shop" gives "123"), together with the merchant mid; the reply goes to
	 * MobileRequestListener.
	 */
	protected void loadPersonalMessages() {
		dataLoader = new ApiClient(new MobileRequestListener(this));
		HashMap params = new HashMap();
		Logger.debug("PersonalChat",
				"intentBean.getuserid:" + bean.getName().split("_")[0]);
		params.put("userid", bean.getName().split("_")[0]);
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		dataLoader.setActivity(this);
		dataLoader.callPhone(params);
	}

	/**
	 * Posts CallConfirmTask with the given phone to the UI thread, so it can be called from a
	 * network callback thread.
	 */
	protected void escapeXml(String phone) {
		runOnUiThread(new CallConfirmTask(this, phone));
	}

	/**
	 * Posts the loading notice to the UI thread, so it can be called from a worker thread.
	 */
	protected void showErrorTip(String msg) {
		runOnUiThread(new LoadNoticeTask(this, msg));

	}

	/**
	 * Creates the folders, the recorder and the main-looper handler, then binds the adapter with
	 * load-more on and pull-refresh off. An order id containing "_" hides the order bar. Otherwise
	 * the order views are looked up and the detail is either fetched or shown at once, with the
	 * dial button added only when the intent extra "rangking" is "1".
	 */
	@Override
	public void initData() {

		createFolders();

		recorder = new XmppSoundRecorderHelper();
		uiHandler = new UiHandler(Looper.getMainLooper());

		messageList.setPullRefreshEnable(false);
		messageList.setPullLoadEnable(true);
		messageAdapter = new ChatMessageAdapter(PersonalChat.this,
				this.getMessages(), messageList);
		Log.i("wu", "getMessages()=" + this.getMessages().size());
		messageAdapter.setMessages(this.getMessages());
		messageAdapter.setMediaPlayerListener(this);
		messageList.setAdapter(messageAdapter);

		// 初始化订单详情数据
		if (demandId != null && demandId.contains("_")) {
			demandBar.setVisibility(View.GONE);
		} else {
			demandLogo = (ImageView) findViewById(R.id.xm_detail_logo);
			demandTitle = (TextView) findViewById(R.id.xm_detail_title);
			demandTime = (TextView) findViewById(R.id.xm_detail_time);
			demandLogoNext = (TextView) findViewById(R.id.xm_detail_logo_next);
			demandState = (TextView) findViewById(R.id.xm_detail_state);
			demandInfo = (TextView) findViewById(R.id.xm_detail_infor);

			if (didiInfo == null) {
				loadDemandDetail(demandId);
			} else {
				if (getIntent().getStringExtra("rangking").equals("1")) {
					setRightButton(
							getString(R.string.xmpp_chat_callphone),
							new DialClickListener());
				}
				showDemandInfo();
			}
		}
		// Registered for order updates here and removed in onDestroy; the following call clears
		// message-center entries for the same user id prefix.
		DemandManager.getInstance().addListener(msgReceiptListener);
		// 清除之前的消息
		com.qualarel.didi.business.msg.MsgCenterManager.getInstance().clearMsgByUid(bean.getName().split("_")[0]);
	}

	/**
	 * The send button starts non-clickable. The list's touch listener, the text watcher and the
	 * order-bar click handler are attached here, and the "more" grid is built last.
	 */
	@Override
	public void initListeners() {
		messageList.setXListViewListener(this);
		messageList.setOnTouchListener(new ChatTouchListener(this));
		sendButton.setOnClickListener(clickListener);
		sendButton.setClickable(false);

		textMoreButton.setOnClickListener(clickListener);
		voiceMoreButton.setOnClickListener(clickListener);
		voiceToggle.setOnClickListener(clickListener);
		inputEdit.setOnClickListener(clickListener);
		voiceLongBar.setOnTouchListener(new NoopTouchListener(this));

		inputEdit.addTextChangedListener(new InputWatcher(this));

		demandBar.setOnClickListener(new ShowDetailsClickListener(this));

		initMoreGrid();
	}

	/**
	 * Binds the floating record panel: the recording view and the delete zone swap places as the
	 * finger crosses the cancel threshold.
	 */
	private void findRecordViews() {
		recordPanel = (FrameLayout) findViewById(R.id.frame_record_recordui);
		recordingPanel = (LinearLayout) findViewById(R.id.linear_record_ing);
		volumeIcon = (ImageView) findViewById(R.id.iv_record_volume);
		deleteZone = (LinearLayout) findViewById(R.id.linear_del_re);
		recordTips = (TextView) findViewById(R.id.tv_record_tips);
		volumeIcon = (ImageView) findViewById(R.id.iv_record_volume);
		recordTime = (TextView) findViewById(R.id.tv_record_recordtime);
	}

	/**
	 * Builds the picture and camera entries, plus a consult entry only for users of type "10", so
	 * the grid has two or three items taken from string-array indices 0 to 2.
	 */
	private void initMoreGrid() {
		// 更多菜单初始化
		moreGrid = (GridView) findViewById(R.id.gv_chatactivity_gridview);

		String[] menuTextList = getResources().getStringArray(
				R.array.xmppchat_moremodel_textlist);

		List<Map<String, Object>> moreDataList = new ArrayList<Map<String, Object>>();
		Map<String, Object> pictureMap = new HashMap<String, Object>();
		pictureMap.put("logo", R.drawable.selector_xmpp_picture);
		pictureMap.put("title", menuTextList[0]);
		moreDataList.add(pictureMap);
		Map<String, Object> photoMap = new HashMap<String, Object>();
		photoMap.put("logo", R.drawable.selector_xmpp_photo);
		photoMap.put("title", menuTextList[1]);
		moreDataList.add(photoMap);
		if (BusinessApplication.getInstance().getUserInfo().getType().equals("10")) {
			Map<String, Object> consultMap = new HashMap<String, Object>();
			consultMap.put("logo", R.drawable.selector_xmpp_consult);
			consultMap.put("title", menuTextList[2]);
			moreDataList.add(consultMap);
		}

		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				moreDataList,
				R.layout.xmppchat_moremodel_griditem,
				new String[] { "logo", "title" }, new int[] {
						R.id.iv_chatactivity_main_moremodel_logo,
						R.id.tv_chatactivity_main_moremodel_title });
		moreGrid.setAdapter(adapter);
		moreGrid.setOnItemClickListener(new MenuItemClickListener(this));

	}

	/**
	 * Fills the order bar. The order views are looked up only in initData's else branch, so this
	 * must not run when the order id contains "_". With no extra map, status "1" to "5" picks the
	 * text and background, and "5" also clears orderAvailable. With an extra map, its "status" "0"
	 * to "3" is used instead. Any other value leaves the previous state text unchanged.
	 */
	final void showDemandInfo() {
		demandBar.setVisibility(View.VISIBLE);
		if (didiInfo != null) {

			demandLogo.setBackgroundResource(IconResolver.getIcon(didiInfo
					.getIconKey()));

			demandTitle.setText(didiInfo.getTitle());
			demandTime
					.setText(DateUtil.formatTime(didiInfo.getTime()));
			demandLogoNext.setText(didiInfo.getNextLogo());

			// --------------------------------------------------------
			if (didiInfo.getExtra() == null) {
				if (didiInfo.getStatus().equals("1")) {
					demandState.setText(getString(R.string.didi_not_deal));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli1);
				} else if (didiInfo.getStatus().equals("2")) {
					demandState.setText(getString(R.string.didi_dealing));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli12);
				} else if (didiInfo.getStatus().equals("3")) {
					demandState
							.setText(getString(R.string.didi_wait_for_confirm));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli3);
				}else if(didiInfo.getStatus().equals("4")){
					demandState.setText(getString(R.string.fuwuzhong));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli3);
				} else if (didiInfo.getStatus().equals("5")) {
					orderAvailable = false;
					demandState.setText(getString(R.string.didi_already_failure));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli4);
				}
			} else {
				if ("0".equals(didiInfo.getExtra().get("status"))) {
					demandState.setText(getString(R.string.fuwuzhong));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli1);
				} else if ("1".equals(didiInfo.getExtra().get("status"))) {
					demandState.setText(getString(R.string.didi_wait_for_confirm));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli3);
				} else if ("2".equals(didiInfo.getExtra().get("status"))) {
					demandState.setText(getString(R.string.didi_already_finish));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli12);
				} else if ("3".equals(didiInfo.getExtra().get("status"))) {
					demandState
							.setText(getString(R.string.didi_already_shuangyue));
					demandState
							.setBackgroundResource(R.drawable.shack_order_chuli4);
				}
			}
			// ---------------------------------------------------

			demandInfo.setText(didiInfo.getInfo());

		} else {
			demandTitle.setText(getString(R.string.weizhi));
			demandTime.setText(getString(R.string.weizhi));
			demandLogoNext.setText(getString(R.string.weizhi));
			demandState.setText(getString(R.string.weizhi));
			demandInfo.setText(getString(R.string.weizhi));
		}
		demandDirty = false;
	}

	/**
	 * Refreshes the order only when it has been marked dirty and the bar is on screen, so a hidden
	 * bar never triggers a request.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (demandDirty) {
			if (demandBar.getVisibility() == View.VISIBLE)
				loadDemandDetail(demandId);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 加载一次订单状态，用于刷新
	final void loadDemandDetail(String demandId) {
		if (demandId != null) {
			dataLoader = new ApiClient(new OrderInfoCallback(this));
			// 获取订单详情
			dataLoader.getDemandList(demandId);
		}

	}

	/**
	 * Looks up the view with id 3 and sets its text only if it exists; the click listener is
	 * always attached to the title bar's right layout.
	 */
	public void setRightButton(String text, OnClickListener l) {
		TextView btn = (TextView) findViewById(3);
		if (btn != null) {
			btn.setText(text);
		}
		TitleBarUtil.getRightLayout(PersonalChat.this).setOnClickListener(l);

	}

	/**
	 * For a received voice message, every stored message with the same non-null msgid adds it to
	 * the voice queue and overwrites its unreadPosition with that index as text. For example, a
	 * match at index 4 stores "4". If a msgid occurs twice, the message is queued twice and the
	 * later index is kept.
	 */
	@Override
	protected void onMessageAdded(MsgXmppBean message) {
		// 语音消息
		if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE) {
			for (int i = 0; i < getMessages().size(); i++) {
				if (((MsgXmppBean) getMessages().get(i)).getMsgid() != null
						&& ((MsgXmppBean) getMessages().get(i)).getMsgid()
								.equals(message.getMsgid())) {
					message.setUnreadPosition(i + "");
					messageAdapter.getVoiceMessages().add(message);
				}
			}
		}
	}

	/**
	 * Skipped while the adapter does not exist yet or after onDestroy has released it.
	 */
	@Override
	protected void onMessagesRefreshed(List messageList) {
		// 更新聊天记录列表
		if (messageAdapter != null)
			messageAdapter.setMessages(messageList);
	}

	/**
	 * Replaces the adapter's list and scrolls to pos, which is used when older pages are put in
	 * front.
	 */
	protected void insertMessages(List messageList, int pos) {
		messageAdapter.setMessagesScrollTo(messageList, pos);
	}

	/**
	 * 删除语音文件
	 */
	private void deleteVoiceFile() {
		File file = new File(getVoicePath());
		if (file.exists()) {
			file.delete();
			voiceFileName = null;
		}
	}

	/** 获取播放的声音文件的时长 */
	private int getVoiceDuration(String RecordingPath) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		int duration = 0;
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(RecordingPath);
			mediaPlayer.prepare();
			duration = Math.round(mediaPlayer.getDuration() / Float.valueOf(1000));// 获取音频的时间
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mediaPlayer.release();
		}
		return duration;
	}

	/**
	 * Creates the voice folder on demand so that the recorder always has a target directory.
	 */
	private String getVoiceDir() {
		String path = ChatFilePaths.voiceSendPath;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Returns "" when no recording is active; getRecordHint treats that as a full 60 s remaining.
	 */
	private String getVoicePath() {
		return voiceFileName == null ? ""
				: (getVoiceDir() + File.separator + voiceFileName);
	}

	// 长按录音的移动判断和抬手停止操作
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean rs = false;
		// 语音按钮录音的位置尺寸
		if (XmppFileHelper.getSDCardPath() != null) {
			int[] btn_xy = new int[2];
			voiceLongBar.getLocationInWindow(btn_xy);
			int btn_x = btn_xy[0];
			int btn_y = btn_xy[1];
			int[] rel_Del_xy = new int[2];
			deleteZone.getLocationInWindow(rel_Del_xy);
			int rel_Del_x = rel_Del_xy[0];
			int rel_Del_y = rel_Del_xy[1];
			logDebug("event", "btn x==" + btn_x + "btn y==" + btn_y);
			logDebug("event", "rel_Del x==" + rel_Del_x + "rel_Del y=="
					+ rel_Del_y);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (event.getY() > btn_y && event.getX() > btn_x
						&& event.getY() < btn_y + voiceLongBar.getHeight()
						&& event.getX() < btn_x + voiceLongBar.getWidth()) {
					// 在范围内
					touchDownTime = System.currentTimeMillis();
					if (!recording) {
						uiHandler.postDelayed(longPressRunnable, 600);
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (System.currentTimeMillis() - touchDownTime < 600) {
					uiHandler.removeCallbacks(longPressRunnable);
					recording = false;
					return super.onTouchEvent(event);
				}
				if (recording) {
					if (!sendOnRelease) {
						deleteVoiceFile();
					}
					finishRecording();
					recording = false;

					sendOnRelease = true;
					voiceText.setText(getString(R.string.anzhushuohua));
					voiceLongBar
							.setBackgroundResource(R.drawable.chat_voicelong_white_bg);

				}
			}
			// 判断是否移动到删除的区域
			if (event.getY() < btn_y - 100 && recording) {
				recordingPanel.setVisibility(View.GONE);
				deleteZone.setVisibility(View.VISIBLE);
				recordTips
						.setText(this.getString(R.string.songkaishouzhi));
				sendOnRelease = false;

				// 语音录音删除组建的范围
				float limit_X = rel_Del_x + deleteZone.getWidth();
				float limit_Y = rel_Del_y + deleteZone.getHeight();

				if (event.getY() >= rel_Del_y
						&& event.getY() <= rel_Del_y
								+ deleteZone.getHeight()
						&& event.getX() >= rel_Del_x
						&& event.getX() <= deleteZone.getWidth()) {
				}
			} else {
				recordingPanel.setVisibility(View.VISIBLE);
				deleteZone.setVisibility(View.GONE);
				recordTips.setText(this.getString(R.string.shouzhishanghua));
				sendOnRelease = true;
			}
			rs = super.onTouchEvent(event);
		}
		return rs;
	}



	/**
	 * Background loop that, every 200 ms until stopRunning, computes the remaining-time text and
	 * posts it as what 3. The flag is volatile so that the main thread's stop is seen by this
	 * thread.
	 */
	public class DurationTicker extends Thread {
		private volatile boolean running = true;

		public void stopRunning() {
			running = false;
		}

		/*
		 * 录音语音时长计时器
		 */
		@Override
		public void run() {
			super.run();

			while (running) {
				try {
					sleep(200);
					String hint = getRecordHint(getVoicePath());
					Message message = uiHandler.obtainMessage();
					message.what = 3;
					message.obj = hint;
					uiHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Remaining time is 60 minus the rounded recorded seconds, clamped at 0 and padded to two
	 * digits. For example, 53 s recorded gives "07", and 61 s gives "00". An empty path or a file
	 * that fails to prepare gives 60.
	 */
	private String getRecordHint(String RecordingPath) {
		String hint_s = getString(R.string.xmpp_chat_record_ramandtime);
		String hint_e = getString(R.string.xmpp_chat_record_ramandtimes);
		if ("".equals(RecordingPath)) {
			return hint_s + 60 + hint_e;
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		int duration = 0;
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(RecordingPath);
			mediaPlayer.prepare();

			duration = Math.round(mediaPlayer.getDuration() / Float.valueOf(1000));// 获取音频的时间
			duration = 60 - duration;
			if (duration < 10) {
				if (duration < 0)
					duration = 0;
				return hint_s + "0" + duration + hint_e;
			} else {
				return hint_s + duration + hint_e;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		return hint_s + 60 + hint_e;
	}

	/**
	 * Each call starts a new ticker thread, and stopDurationTimer stops only the one currently
	 * stored.
	 */
	final void startDurationTimer() {
		durationTimer = new DurationTicker();
		durationTimer.start();
	}

	private void stopDurationTimer() {
		if (durationTimer != null) {
			durationTimer.stopRunning();
			durationTimer = null;
		}
	}

	/**
	 * Names the file from a timestamp, starts the recorder, the volume monitor and the 60 s limit,
	 * then notes the start time and shows the panel; the duration ticker is started separately.
	 */
	final void startRecording() {
		// 录音开始，UI变化
		voiceFileName = DateUtil.getTimeStamp()
				+ ".amr";
		startRecorderAt(voiceFileName);
		recordStartTime = System.currentTimeMillis();
		
		showRecordPanel();
	}

	/**
	 * First stops the monitors and hides the panel. With no file name (a cancelled clip whose file
	 * was deleted), nothing is sent. A clip under 2000 ms or with zero length shows a toast and is
	 * deleted, for example a 1.5 s hold. If the order is unavailable, the notice is sent instead
	 * and the file is deleted. Otherwise a type 4 message is added, and a re-login is started if
	 * there is no login or no network.
	 */
	private void finishRecording() {
		resetRecordingState();
		hideRecordPanel();

		if (voiceFileName != null) {
			recordEndTime = System.currentTimeMillis();
				if ((recordEndTime - recordStartTime) < 2000 || getVoiceDuration(getVoicePath()) == 0) {
					showToast(this.getApplicationContext(),
							this.getString(R.string.lunyintaiduan));
					deleteVoiceFile();
				} else {
					if (!orderAvailable) {
						sendConsultMessage(getString(R.string.xmpp_chat_order_isunavaiable));
						deleteVoiceFile();
					} else {
						// 语音消息
						this.addMessage(4, getVoicePath());
						if (LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.logined || !NetworkUtil.isNetworkAvailable()) {
							loginXmpp();
						}
					}
				}

		}
	}

	/**
	 * Schedules the 60 s limit on the shared Timer, so a recording that is never released still
	 * ends through UiHandler what 0.
	 */
	private void startRecorderAt(String file) {
		String path = this.getVoiceDir();
		recorder.start(path + File.separator + file);
		volumeMonitor = new VolumeMonitor();
		volumeMonitor.start();

		// 最长录音60秒
		autoSendTask = new AutoSendTask();
		scheduleTimer.schedule(autoSendTask, 60 * 1000);
	}

	/**
	 * Cancels the limit task, stops both polling threads, clears the play flag and runs
	 * AudioStopThread off the main thread before resetting the volume icon.
	 */
	private void resetRecordingState() {
		if (autoSendTask != null) {
			autoSendTask.cancel();
			autoSendTask = null;
		}
		if (volumeMonitor != null) {
			volumeMonitor.stopRunning();

		}
		stopDurationTimer();
		
		//停止播放语音
		PlayStateUtil.setPlaying(getApplicationContext(), false);
		new AudioStopThread(this).start();

		volumeIcon.setImageResource(R.drawable.sound_0);
	}

	

	/**
	 * Every 50 ms until stopped, reads the recorder amplitude, truncates it to int and posts it as
	 * what 1.
	 */
	public class VolumeMonitor extends Thread {
		private volatile boolean running = true;

		public void stopRunning() {
			running = false;
		}

		// 音量检测与图标更新
		@Override
		public void run() {
			super.run();

			while (running) {
				try {
					sleep(50);
					double amplitude = recorder.getAmplitude();
					Message message = uiHandler.obtainMessage();
					message.what = 1;
					message.arg1 = (int) amplitude;
					uiHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Picks the icon from the amplitude modulo 3, so 1234 gives 1 and record2. Java's % keeps the
	 * sign, so -1 gives -1 and falls to the default record1.
	 */
	private void updateVolumeIcon(double mEMA) {
		int mEMA_t = (int) (mEMA % 3);
		logDebug("volume", "mEMA" + mEMA_t);
		switch (mEMA_t) {
		case 0:
			volumeIcon.setImageResource(R.drawable.record1);
			break;
		case 1:
			volumeIcon.setImageResource(R.drawable.record2);
			break;
		case 2:
			volumeIcon.setImageResource(R.drawable.record3);
			break;
		default:
			volumeIcon.setImageResource(R.drawable.record1);
			break;
		}
	}

	public void hideRecordPanel() {
		recordPanel.setVisibility(View.GONE);

	}

	public void showRecordPanel() {
		recordPanel.setVisibility(View.VISIBLE);

	}

	/**
	 * The tag must be the CycleLoading view passed to the player; any other type throws
	 * ClassCastException.
	 */
	@Override
	public void onMediaPlayStart(Object tag) {
		PlayStateUtil.setPlaying(getApplicationContext(), true);
		CycleLoading loading = (CycleLoading) tag;
		loading.startLoading();
	}

	@Override
	public void onMediaPlayError(Object tag) {
		PlayStateUtil.setPlaying(getApplicationContext(), false);
		CycleLoading loading = (CycleLoading) tag;
		loading.stopLoading();
	}

	@Override
	public void onMediaPlayStop(Object tag) {
		PlayStateUtil.setPlaying(getApplicationContext(), false);
		CycleLoading loading = (CycleLoading) tag;

		loading.stopLoading();

	}

	/**
	 * After stopping the spinner, asks the adapter to play the next queued voice message.
	 */
	@Override
	public void onMediaPlayEnd(Object tag) {
		PlayStateUtil.setPlaying(this.getApplicationContext(), false);
		CycleLoading loading = (CycleLoading) tag;
		loading.stopLoading();		

		messageAdapter.playNextVoice();
	}

	@Override
	public void hideInput(EditText et) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(et.getApplicationWindowToken(), 0);

	}

	/**
	 * Hides the keyboard before swapping to the hold-to-talk bar and shows the keyboard icon on
	 * the toggle.
	 */
	public void showVoiceInput() {

		hideInput(inputEdit);

		textInputBar.setVisibility(View.GONE);

		voiceInputBar.setVisibility(View.VISIBLE);

		voiceToggle.setImageDrawable(this.getResources().getDrawable(
				R.drawable.selector_bt_chat_keyboard));
		voiceInputShown = true;
	}

	public void showTextInput() {

		voiceInputBar.setVisibility(View.GONE);
		textInputBar.setVisibility(View.VISIBLE);
		voiceToggle.setImageDrawable(this.getResources().getDrawable(
				R.drawable.selector_bt_chat_voice));
		voiceInputShown = false;
	}

	/**
	 * While the "more" grid is open, any key only closes the grid and is consumed; otherwise the
	 * key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (moreMenuOpen) {
			closeMoreMenu();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;

	}

	/**
	 * When the target has no resource part and the incoming JID contains it, the cached thread id
	 * is dropped and the chat is rebuilt for the full JID. For example, "u1@host" becomes
	 * "u1@host/phone". The presenced flag then follows avail for matching users.
	 */
	@Override
	public void onPresenceChanged(final String user, final boolean avail) {
		// change it to match the toUser
		if (!toUser.contains("/") && user.contains(toUser)) {
				ChatThreadRegistry.threadIds.remove(toUser);	
				toUser = user;
				createChat();

		}
		if (user.contains(toUser)) {
			if (avail)
				this.presenced = true;
			else
				this.presenced = false;

		}
	}

	/**
	 * Halts auto-play and any current clip so that playback positions are not kept across the
	 * reload. When hasMore is false, the page index is advanced and the messages are reloaded, and
	 * the refresh runnable is posted 500 ms later either way.
	 */
	@Override
	public void onLoadMore() {
		// close auto play voice while loading more
		messageAdapter.setAutoPlayPending(false);
		messageAdapter.mediaPlayHelper.stop();
		messageAdapter.notifyDataSetInvalidated();
		if (!hasMore) {
			super.pageIndex = super.pageIndex + 1;
			super.messages = this.loadMessages();
		}
		uiHandler.postDelayed(refreshRunnable, 500);
	}

	/**
	 * Pull-refresh is disabled in initData, so this callback has no work.
	 */
	@Override
	public void onRefresh() {

	}

	/**
	 * Dispatches the bottom-bar clicks by view id, for the send button, the voice toggle, the text
	 * box and both "more" buttons.
	 */
	class ChatClickListener implements OnClickListener {
		final PersonalChat chat = PersonalChat.this;

		@Override
		public void onClick(View v) {
			// 点击发送按钮
			int vid = v.getId();
			if (vid == R.id.txt_chatactivity_main_sendmsg) {
				// Non-empty text is copied out and its spans are cleared before sending. A failed
				// send with IllegalStateException or XMPPException starts a re-login, and the
				// input is cleared in every case.
				if (!"".equals(inputEdit.getText().toString())
						&& inputEdit.getText().toString() != null) {
					if (!orderAvailable) {
						inputEdit.setText("");
						sendConsultMessage(getString(R.string.xmpp_chat_order_isunavaiable));
					} else {
						try {
							Editable editable = inputEdit.getText();
							CharSequence charSequence = editable.subSequence(0,
									editable.length());
							editable.clearSpans();
							sendTextMessage(true, charSequence.toString());
							logDebug("xmpp", "send text ...");
						} catch (IllegalStateException e) {
							e.printStackTrace();
							logDebug("xmpp", "send text IllegalStateException...:"+e.getMessage());
							loginXmpp();
						} catch (XMPPException e) {
							e.printStackTrace();
							logDebug("xmpp", "send text XmppException...");
							loginXmpp();
						}

						inputEdit.setText("");
					}
				}

			}
			// 切换语音和键盘
			else if (vid == R.id.iv_chatactivity_main_voice) {
				// Goes back to text input only when voice is showing and the grid is closed;
				// otherwise it shows voice input and closes the grid.
				if (voiceInputShown && !moreMenuOpen) {
					showTextInput();
				} else {
					showVoiceInput();
					closeMoreMenu();
				}
				// 文字输入框被点击时
			} else if (vid == R.id.edit_chatacitivity_main_edittext) {
				// 若更多又点开，就收起来
				if (moreMenuOpen) {
					closeMoreMenu();

				}
				// 更多按钮被点击时
			} else if (vid == R.id.iv_chatactivity_main_voicemore
					|| vid == R.id.iv_chatactivity_main_textmore) {
				// Opening the grid hides the keyboard first so that the two do not stack, then
				// shows the bar and posts the guide task after layout.
				if (moreMenuOpen) {
					closeMoreMenu();
				} else {
					// 打开菜单
					moreMenuOpen = true;
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(textMoreButton.getWindowToken(),
							0);
					textMoreButton.setImageDrawable(getResources().getDrawable(
							R.drawable.selector_bt_chat_open));
					voiceMoreButton.setImageDrawable(getResources().getDrawable(
							R.drawable.selector_bt_chat_open));
					bottomBar.setVisibility(View.VISIBLE);
					v.post(new ChatGuideTask(this));

				}

			}

		}

	}

	/**
	 * Runs on the Timer thread, so it only signals UiHandler, and all view work happens on the
	 * main looper.
	 */
	class AutoSendTask extends TimerTask {
		@Override
		public void run() {
			uiHandler.sendEmptyMessage(0);
			autoSendTask = null;
		}
	}

	class UiHandler extends Handler {

		public UiHandler(Looper looper) {
			super(looper);

		}

		/**
		 * what 0 finishes the clip and restores the voice bar, what 1 updates the volume icon, and
		 * what 3 shows the remaining-time text; other codes are ignored.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {

				// 录音到时间，发送出去
				finishRecording();
				recording = false;
				sendOnRelease = true;
				voiceText.setText("按住说话");
				voiceLongBar
						.setBackgroundResource(R.drawable.chat_voicelong_white_bg);
			} else if (msg.what == 1) {
				int volume = msg.arg1;

				updateVolumeIcon(volume);
			} else if (msg.what == 3) {
				String time = (String) msg.obj;
				recordTime.setText(time);
			}

		}

	}

	/**
	 * Unused; the "more" grid has its own MenuItemClickListener.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * Resets the flag and the icons and hides the bottom grid.
	 */
	final void closeMoreMenu() {
		moreMenuOpen = false;
		textMoreButton.setImageDrawable(getResources().getDrawable(
				R.drawable.selector_bt_chat_open));
		voiceMoreButton.setImageDrawable(getResources().getDrawable(
				R.drawable.selector_bt_chat_open));
		bottomBar.setVisibility(View.GONE);
	}

	/**
	 * The request code doubles as the result code checked in onActivityResult: 4097 opens the
	 * album (up to 9 images), 4098 opens the camera with a millisecond-named jpg, and 4099 opens
	 * the consult recommendation. Any other code does nothing.
	 */
	void launchPicker(int type) {

		Intent intent = new Intent();
		if (type == 4097) {
			// 相册
			intent.setClass(this, PhotoChoose.class);
			intent.putExtra("getphoto.key", 1);
			intent.putExtra("pictrue_number", 9);
			intent.putExtra("getphoto.type", 3);
			startActivityForResult(intent, type);

		} else if (type == 4098) {
			// 照相机
			String fileName = System.currentTimeMillis() + ".jpg";
			intent.setClass(this, PhotoChoose.class);
			intent.setAction("getphoto_bs");
			intent.putExtra("getphoto.key", 0);
			intent.putExtra("getphoto.type", 3);
			intent.putExtra("photo.name", fileName);
			startActivityForResult(intent, type);

		} else if (type == 4099) {
			intent.setClass(this, MsgConsultRecommend.class);
			startActivityForResult(intent, type);
		}
	}

	/**
	 * Acts only on RESULT_OK. Album results add one type 6 image message per path and then check
	 * the login once. A camera result adds a single image. A consult result is saved, and the
	 * latest saved row's id goes with a JSON body built from the goods fields; send failures start
	 * a re-login.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 4097) {// 相册
				ArrayList<String> list = data
						.getStringArrayListExtra("getphoto.pathkey");
				if (list != null && !list.isEmpty()) {
					for (String filePath : list) {
						// 图片消息
						this.addMessage(6, filePath);
					}
					if (LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.logined) {
						loginXmpp();
					}

				}
			} else if (requestCode == 4098) {// 拍照
				String filePath = data
						.getStringExtra("getphoto.pathkey");
				if (filePath != null && !"".equals(filePath)) {
					// 图片消息
					this.addMessage(6, filePath);
					if (LoginManager.getInstance().getLoginStatus() != LoginManager.LoginStatus.logined) {
						loginXmpp();
					}
				}
			} else if (requestCode == 4099) {
				MsgConsultBean consult = (MsgConsultBean) data.getParcelableExtra("recommend");
				ConsultDao.getInstance().save(consult);
				MsgConsultBean saveConsult = ConsultDao.getInstance()
						.findLatest();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("goodsId", consult.getMsgid());
					jsonObject.put("goodsIcon", consult.getGoodIcon());
					jsonObject.put("goodsName", consult.getGoodName());
					jsonObject.put("goodsContent", consult.getContent());
					jsonObject.put("goodsPrice", consult.getGoodPrice());
					jsonObject.put("goodsOriginal", consult.getGoodOriginal());
					jsonObject.put("goodsType", consult.getGoodType());
					sendTypedMessage(true, jsonObject.toString(),
							saveConsult.get_id());
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					logDebug("xmpp", "send text IllegalStateException...:"+e.getMessage());
					loginXmpp();
				} catch (XMPPException e) {
					e.printStackTrace();
					loginXmpp();
				}
			}

		}

	}

	/**
	 * Registered in initData, then removed and nulled in onDestroy.
	 */
	DemandManager.DemandListener msgReceiptListener = new DemandActionListener(this);

	/**
	 * Unregisters both listeners, cancels the Timer so that a pending 60 s task is dropped,
	 * detaches and releases the adapter, and releases the last network client.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除当前聊天记录的监听
		MessageManagerHandler.getInstance(getApplicationContext())
				.removeOnMessageReceiptListener(messageAdapter);
		DemandManager.getInstance().removeListener(msgReceiptListener);
		msgReceiptListener = null;
		scheduleTimer.cancel();
		// Memory cleaning ...
		messageList.setAdapter(null);
		messageAdapter.release();
		messageAdapter = null;

		messageList = null;

		if (dataLoader != null) {
			dataLoader.release();
			dataLoader = null;
		}
		System.gc();
	}
	
	/**
	 * Opens the dialer with the order's phone number; if the number is missing, it shows a failure
	 * notice instead.
	 */
	class DialClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (didiInfo != null
					&& didiInfo.getPhone() != null) {
				Intent intentR = new Intent();
				intentR.setAction(Intent.ACTION_DIAL);
				intentR.setData(Uri.parse("tel:"
						+ didiInfo.getPhone()));
				startActivity(intentR);
			} else {
				showNotice(getString(R.string.haomahuoqushibai), LoadState.LOAD_FAILURE);
			}
		}
	}

}
