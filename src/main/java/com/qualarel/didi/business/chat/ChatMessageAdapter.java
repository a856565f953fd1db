/*
 * Binds a list of chat message beans to a ListView, picking one of fifteen row types from each
 * message's content type, inflating the matching layout and caching its widgets in a ViewHolder
 * stored as a view tag. Drawing a row can also start background work: MediaDownloadTask fetches
 * received audio and pictures into a disk cache, MediaUploadTask posts outgoing audio and pictures
 * and then has the chat activity send the returned path, and ReceiptTimeoutTask on a Timer marks a
 * send as failed after 30 seconds. Delivery receipts, upload failures and timeouts all reach
 * uiHandler, which updates the message status and refreshes the list. A separate list of unplayed
 * received voice messages drives automatic playback of the next voice message. After release() the
 * timer and handlers are null.
 */
package com.qualarel.didi.business.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.cache.BitmapLoader;
import com.qualarel.didi.business.cache.BitmapUtils;
import com.qualarel.didi.business.cache.ImageCompressor;
import com.qualarel.didi.business.common.db.ConsultDao;
import com.qualarel.didi.business.common.net.HttpUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.imagebrowse.ImageBrowserAct;
import com.qualarel.didi.business.msg.ChatMsgDao;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgConsultBean;
import com.qualarel.didi.business.msg.MsgXmppBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.util.VoiceFileCache;
import com.qualarel.didi.business.view.CycleLoading;
import com.qualarel.didi.business.view.DashLineBgView;
import com.qualarel.didi.business.view.RecordPlayBackView;
import com.qualarel.didi.business.view.RoundImageView;
import com.mellalix.xmpp.core.handler.MessageManagerHandler;
import com.mellalix.xmpp.core.handler.XmppMessageReceiptListener;
import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.mellalix.xmpp.core.helper.XmppMediaPlayHelper;
import com.mellalix.xmpp.core.helper.XmppMediaPlayHelper.MediaPlayerListener;
import com.mellalix.xmpp.core.helper.XmppTimeHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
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
 * Also listens to scroll state, to pause image loading while the list moves, and to delivery
 * receipts, to mark sent messages as delivered.
 */
public class ChatMessageAdapter extends BaseAdapter implements
		OnScrollListener, XmppMessageReceiptListener {

	private LayoutInflater inflater;
	/**
	 * Must be a PersonalChat, which is also an Activity, because the constructor casts it to both.
	 */
	Context context;

	FrameLayout frameContainer = null;
	ProgressBar progressBar = null;
	/**
	 * One player for the whole list; the auto-play branch in getView checks isPlaying so that
	 * redrawing rows during playback does not restart it.
	 */
	public XmppMediaPlayHelper mediaPlayHelper = new XmppMediaPlayHelper();
	MediaPlayerListener mediaPlayerListener = null;
	/**
	 * Three animation frames each for the play icon on received (left) and sent (right) voice
	 * bubbles, loaded once in the constructor.
	 */
	private Drawable[] leftVoiceFrames = new Drawable[3];
	private Drawable[] rightVoiceFrames = new Drawable[3];
	/**
	 * Built lazily by loadNewSoundDrawables the first time a demand row with a voice note is
	 * drawn, then reused.
	 */
	private Drawable[] newSoundFrames = null;

	/**
	 * Raw list of MsgXmppBean; a row's position is its index here, and the lookups in getView,
	 * playNextVoice and the handlers all rely on that.
	 */
	List messages;
	ListView listView;
	/**
	 * Maps a message id to its pending ReceiptTimeoutTask; getView adds at most one per id, and a
	 * receipt (uiHandler case 0) removes and cancels it.
	 */
	Map timeoutTasks = new HashMap();
	/**
	 * An id stays in this map until release clears it, so a message's upload starts at most once
	 * per adapter however often its row is redrawn.
	 */
	Map uploadTasks = new HashMap(); // the task map for uploading files, keyed by
							// the message id
	PopupWindow savePicturePopup;
	PopupWindow deletePopup;
	private Timer timer = new Timer();
	/**
	 * List index of the voice message being played, or -1 when none; playNextVoice uses it to find
	 * where to continue.
	 */
	int playingPosition = -1;
	/**
	 * Unplayed received voice messages, in list order, each stamped by filterVoiceMessages with
	 * its list index as a string.
	 */
	ArrayList voiceMessages;
	/**
	 * Set by playNextVoice when a following voice message exists; getView then starts that message
	 * once its row at unreadPosition is drawn.
	 */
	private boolean autoPlayPending = false;
	private int unreadPosition = -1;
	boolean busy = false;
	/**
	 * Width in pixels, read once at construction and used by setVoiceBubbleWidth.
	 */
	private int screenWidth;
	AsyncImageLoader imageLoader;
	BitmapLoader avatarLoader;
	PersonalChat chatActivity;
	/**
	 * Read once at construction; shown as the avatar on the user's own rows.
	 */
	private String userLogo = BusinessApplication.getInstance().getUserInfo()
			.getLogo();

	/**
	 * Selects the last row and registers as scroll listener and receipt listener; with an empty
	 * list the first selection is -1.
	 */
	public ChatMessageAdapter(Context context, List messages, ListView listView) {
		super();

		this.context = context;
		inflater = LayoutInflater.from(context);

		this.messages = messages;
		this.listView = listView;
		this.listView.setSelection( this.messages.size()-1);
		this.listView.setOnScrollListener(this);

		// Filled before any row is drawn, so playNextVoice and the auto-play check have the
		// unplayed list from the start.
		voiceMessages = filterVoiceMessages(messages);
		loadVoiceDrawables();

		chatActivity = (PersonalChat) context;
		imageLoader = AsyncImageLoader.getInstance();
		// The 80x80 loader draws avatars and goods icons; the 100x100 loader draws the local files
		// of sent pictures.
		imageLoader.setTargetSize(80, 80);
		avatarLoader = BitmapLoader.getInstance();
		avatarLoader.setTargetSize(100, 100);

		MessageManagerHandler.getInstance(context).addOnMessageReceiptListener(
				this);

		// Cached width for voice bubbles; getScreenWidth queries the display again on each call
		// instead.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	/**
	 * Has the activity rebuild its picture id list, then opens the image browser at the clicked
	 * url's index, or at 0 when the url is not in the index map; nothing opens when the id list is
	 * empty.
	 */
	void showImage(String url) {
		Intent intent = new Intent();
		intent.setClass(chatActivity, ImageBrowserAct.class);
		chatActivity.initMessageIds();
		String[] uris = chatActivity.getMessageIds();
		if (uris.length > 0) {
			Map indexes = chatActivity.getIdIndexMap();
			int index = indexes.containsKey(url) ? (Integer) indexes.get(url)
					: 0;
			intent.putExtra("image_urls", chatActivity.getMessageIds());
			intent.putExtra("image_index", index);
			chatActivity.startActivity(intent);
		}
	}

	private void loadVoiceDrawables() {
		leftVoiceFrames[0] = context.getResources().getDrawable(
				R.drawable.chatfrom_voice_playing_f1);
		leftVoiceFrames[1] = context.getResources().getDrawable(
				R.drawable.chatfrom_voice_playing_f2);
		leftVoiceFrames[2] = context.getResources().getDrawable(
				R.drawable.chatfrom_voice_playing_f3);

		rightVoiceFrames[0] = context.getResources().getDrawable(
				R.drawable.chatto_voice_playing_f1);
		rightVoiceFrames[1] = context.getResources().getDrawable(
				R.drawable.chatto_voice_playing_f2);
		rightVoiceFrames[2] = context.getResources().getDrawable(
				R.drawable.chatto_voice_playing_f3);
	}

	/**
	 * Locks the old list object, swaps in the new list and rebuilds the unplayed voice list before
	 * notifying.
	 */
	public void setMessages(List messages) {
		synchronized (this.messages) {
			this.messages = messages;
			voiceMessages = filterVoiceMessages(messages);
			// Selection is posted 20 ms later so it applies after the list has laid out the new
			// data; with 10 messages it selects 9, and with none it posts -1, which ScrollRunnable
			// treats as a plain refresh.
			notifyDataSetChanged();

			// 延迟后跳转到最后一条
			uiHandler.postDelayed(new ScrollRunnable(messages.size() - 1), 20);
		}// end sync
	}

	/**
	 * Used to keep the list at a chosen row rather than the bottom.
	 */
	public void setMessagesScrollTo(List messages, int position) {
		synchronized (this.messages) {
			this.messages = messages;
			voiceMessages = filterVoiceMessages(messages);
			// Normal transcript mode stops the refresh from jumping to the bottom; ScrollRunnable
			// restores always-scroll after selecting the row.
			listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
			// Selects the row after the given position 20 ms later, once the new data is laid out.
			notifyDataSetChanged();

			// 延迟后跳转到指定位置
			uiHandler.postDelayed(new ScrollRunnable(position + 1), 20);
		}// end sync
	}

	/**
	 * Deferred scroll posted through uiHandler; -1 means there is no row to select, so it only
	 * refreshes.
	 */
	class ScrollRunnable implements Runnable {
		int position;

		public ScrollRunnable(int position) {
			this.position = position;
		}

		@Override
		public void run() {
			if (position == -1) {
				notifyDataSetChanged();
			} else {
				listView.setSelection(position);
				// Set back after the selection so that later appended messages scroll into view
				// again.
				listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			}
		}
	};

	// 刷新UI的handler，消息
	Handler uiHandler = new Handler() {
		// Codes: 0 a receipt arrived, 1 a send failed, 2 refresh and scroll to the bottom, 3
		// scroll only. msg.obj carries the message id for 0 and 1.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				// Removing and cancelling the pending timeout means the 30-second task no longer
				// marks this message failed after it was delivered.
				TimerTask timeoutTask = (TimerTask) timeoutTasks.remove(msg.obj);
				if (timeoutTask != null) {
					timeoutTask.cancel();
				}
				updateMessageStatus((String) msg.obj, MsgXmppBean.SUCCESS);
				break;
			case 1:
				updateMessageStatus((String) msg.obj, MsgXmppBean.ERROR);
				break;
			case 2:
				notifyDataSetChanged();
				listView.setSelection(messages.size() - 1);
				break;
			case 3:
				listView.setSelection(messages.size() - 1);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles only code 0: refresh, then select the last row.
	 */
	Handler delayHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				notifyDataSetChanged();
				listView.setSelection(messages.size() - 1);
				break;
			default:
				break;
			}
		}
	};

	public int getPlayingPosition() {
		return playingPosition;
	}

	public void setPlayingPosition(int playingPosition) {
		this.playingPosition = playingPosition;
	}

	public ArrayList getVoiceMessages() {
		return voiceMessages;
	}

	public void setUnreadPosition(int position) {
		this.unreadPosition = position;
	}

	public void setAutoPlayPending(boolean autoPlay) {
		this.autoPlayPending = autoPlay;
	}

	/**
	 * Called to move on after a voice message; clears the pending flag first so a failed lookup
	 * leaves nothing armed.
	 */
	public void playNextVoice() {
		autoPlayPending = false; // reset
		if (voiceMessages == null || voiceMessages.isEmpty()) {
			return;
		}
		if (playingPosition == -1) {
			return;
		}

		// The playing row must still exist before it is looked up in the unplayed list.
		if (getItem(playingPosition) == null) {
			return;
		}
		int position = voiceMessages.indexOf(getItem(getPlayingPosition()));
		if (position != -1 && position + 1 <= voiceMessages.size()) {
			if (voiceMessages.size() == 0) {
				return;
			}

			// A flag of "-1" means not downloaded; the message is skipped and the method recurses
			// on the next entry's list index, until a downloaded one is found or the list runs
			// out.
			if (("-1").equals(((MsgXmppBean) voiceMessages.get(position))
					.getIsDownLoadOver())) {
				position = position + 1;
				if (position < voiceMessages.size()) {
					playingPosition = Integer
							.parseInt(((MsgXmppBean) voiceMessages
									.get(position)).getUnreadPosition());
					playNextVoice();
				}

			} else {

				// The played entry leaves the unplayed list, so the same index now points at the
				// next entry. Example: entries at list indexes 3, 7 and 9; after 3 plays, index 0
				// holds 7, so unreadPosition becomes 7 and the list scrolls to 8.
				voiceMessages.remove(position);
				if ((voiceMessages.size()) == 0 || position == (voiceMessages.size())) {
					// 没有下一条语音
				} else {
					// The next message starts from getView when its row is redrawn, not here; the
					// flag and unreadPosition tell getView which row to play.
					autoPlayPending = true;
					setUnreadPosition(Integer
							.parseInt(((MsgXmppBean) voiceMessages
									.get(position)).getUnreadPosition()));
					setPlayingPosition(Integer
							.parseInt(((MsgXmppBean) voiceMessages
									.get(position)).getUnreadPosition()));
					listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL); 
					notifyDataSetChanged();
					uiHandler.postDelayed(
							new ScrollRunnable(unreadPosition + 1), 20);
				}
			}
		}
	}

	/**
	 * Keeps received audio whose play flag is "-1" and writes each one's list index into the bean
	 * as a string, so a message at index 4 gets "4"; the beans in the shared list are changed in
	 * place.
	 */
	protected ArrayList filterVoiceMessages(List messages) {
		ArrayList result = new ArrayList();
		for (int i = 0; i < messages.size(); i++) {
			MsgXmppBean m = (MsgXmppBean) messages.get(i);
			if (m.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE
					&& ("-1").equals(m.getIsPlayAudio())) {
				m.setUnreadPosition(i + "");
				result.add(m);
			}
		}

		return result;
	}

	public void setMediaPlayerListener(MediaPlayerListener listener) {
		mediaPlayerListener = listener;
	}

	// 视图类型与消息的内容类型一致，未知类型为0
	@Override
	public int getItemViewType(int position) {
		// Content types 1 to 14 map to the same view type and anything else to 0; every value
		// stays below the count of 15 that getViewTypeCount reports.
		MsgXmppBean msg = (MsgXmppBean) messages.get(position);
		switch (msg.getContentType()) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		case 9:
			return 9;
		case 10:
			return 10;
		case 11:
			return 11;
		case 12:
			return 12;
		case 13:
			return 13;
		case 14:
			return 14;
		}

		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Must exceed the largest value getItemViewType returns, which is 14.
		return 15;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) { 
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or reuses a row in three stages: inflate and fill a holder by view type, bind content
	 * by content type, then apply the shared parts (name, avatar, timestamp, send status, red dot,
	 * auto-play).
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		MsgXmppBean message = (MsgXmppBean) messages.get(position);

		// Types 0 and 10 return a fresh empty View before any holder work.
		int type = getItemViewType(position);
		MediaUploadTask uploadTask = null;

		// Types without a layout (10 and unknown) are drawn as an empty row.
		if (type == 0 || type == 10) {
			return new View(context);
		}

		// Reuse requires the type tag kept under the send-time id to match; otherwise a new row of
		// the right layout is inflated.
		if (convertView == null
				|| ((Integer) convertView
						.getTag(R.id.txt_chatactivity_item_msg_text_sendtime))
						.intValue() != type) {

			// Sent rows (types 2, 4, 6, 8, 12) look up some or all of the receipt spinner, error
			// icon and retry layout, which the status stage near the end uses.
			if (type == 2) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_text_right, null);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_chatcontent);
				holder.receiptProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_chatactivity_receipt);
				holder.receiptImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_receipt);
				holder.failureLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_xmpp_chat_item_failuer);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 1) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_text_left, null);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_chatcontent);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 4) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_sound_right, null);
				holder.playIcon = (CycleLoading) convertView
						.findViewById(R.id.iv_chatactivity_msg_sound_play); // 播放图标
				holder.durationText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_msg_sound_timelong); // 语音的时间长
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_player); // 播放表格
				holder.receiptProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_chatactivity_receipt); // 转圈圈
				holder.receiptImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_receipt); // “！”图标
				holder.failureLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_xmpp_chat_item_failuer); // "重新发送"表格
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username); // 用户名
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime); // 时间
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead); // 用户头像
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 3) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_sound_left, null);
				holder.playIcon = (CycleLoading) convertView
						.findViewById(R.id.iv_chatactivity_msg_sound_play);
				holder.durationText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_msg_sound_timelong);
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_player);
				holder.downloadProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_chatactivity_msg_progressbar);
				holder.extraLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_chatactivity_msg_sound);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				holder.badgeImage = (ImageView) convertView
						.findViewById(R.id.image_chatactivity_item_msg_redPoint); // 小红点
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 6) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_picture_right, null);
				holder.pictureImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_msg_picture);
				holder.receiptProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_chatactivity_receipt);
				holder.receiptImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_receipt);
				// These tags are set only when the row is inflated, so a reused row keeps the tags
				// of the message it was first built for.
				holder.receiptProgress.setTag("pb" + message.getMsgid());
				holder.receiptImage.setTag("iv" + message.getMsgid());
				holder.failureLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_xmpp_chat_item_failuer);
				holder.failureLayout.setTag("sendfailuer" + message.getMsgid());
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 5) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_picture_left, null);
				holder.downloadProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_chatactivity_msg_progressbar);
				holder.pictureImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_msg_picture);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);
			} else if (type == 7) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_location_left, null);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);
			} else if (type == 8) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_location_right, null);
				holder.failureLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_xmpp_chat_item_failuer);
				holder.failureLayout.setTag("sendfailuer" + message.getMsgid());
				holder.titleText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_username);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_text_userhead);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 11) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.xmpp_chat_item_prompt,
						null);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_chat_prompt_content);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.tv_chat_prompt_time);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);

			} else if (type == 9) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_respond_mr, null);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.demandTimeText = (TextView) convertView
						.findViewById(R.id.tv_sendDemandTime);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_demandIcon);
				holder.pictureImage = (ImageView) convertView
						.findViewById(R.id.iv_demandClip);
				holder.badgeImage = (ImageView) convertView
						.findViewById(R.id.iv_demandType);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_demandContent);
				holder.dashBackground = (DashLineBgView) convertView
						.findViewById(R.id.v_demandBgView);
				holder.voiceView = (RecordPlayBackView) convertView
						.findViewById(R.id.v_demandVoice);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);
			} else if (type == 13) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_consult_left, null);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_consult_sendtime);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_chatactivity_item_msg_consult_title);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_chatactivity_item_msg_consult_content);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_consult_userhead);
				holder.goodsIcon = (RoundImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_consult_icon);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_chatactivity_item_msg_consult_nowmoney);
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_chatactivity_item_msg_consult_layout);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);
			} else if (type == 12) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_consult_right, null);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_chatactivity_item_msg_consult_title);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_chatactivity_item_msg_consult_content);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_consult_userhead);
				holder.goodsIcon = (RoundImageView) convertView
						.findViewById(R.id.iv_chatactivity_item_msg_consult_icon);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_chatactivity_item_msg_consult_nowmoney);
				holder.receiptProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_chatactivity_receipt);
				holder.receiptImage = (ImageView) convertView
						.findViewById(R.id.iv_chatactivity_receipt);
				holder.failureLayout = (LinearLayout) convertView
						.findViewById(R.id.linear_xmpp_chat_item_failuer);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_chatactivity_item_msg_consult_layout);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);
			} else if (type == 14) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.xmpp_chat_item_msg_respond_xc, null);
				holder.dashBackground = (DashLineBgView) convertView
						.findViewById(R.id.dlb);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.txt_chatactivity_item_msg_text_sendtime);
				holder.pictureImage = (ImageView) convertView
						.findViewById(R.id.iv_hxz);
				holder.headImage = (ImageView) convertView
						.findViewById(R.id.iv_demandIcon);
				holder.durationText = (TextView) convertView
						.findViewById(R.id.tv_sendDemandTime);
				holder.badgeImage = (ImageView) convertView
						.findViewById(R.id.iv_demandType);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.tv_demandCondition);
		        holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_timeStr);
		        holder.demandTimeText = (TextView) convertView
						.findViewById(R.id.tv_DemandStartTime);
		        holder.priceText = (TextView) convertView
						.findViewById(R.id.tv_demandCost);
		        holder.locationText = (TextView) convertView
						.findViewById(R.id.tv_loaction);
				holder.payText = (TextView) convertView
						.findViewById(R.id.tv_gopay);
				holder.extraLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_loaction);
				convertView
						.setTag(R.id.txt_chatactivity_item_msg_text_chatcontent,
								holder);
			}

			// The view type is stored under a second tag key so the reuse check above can compare
			// it.
			convertView.setTag(R.id.txt_chatactivity_item_msg_text_sendtime,
					type);
		} else {
			// Reused row: the holder sits under the content-text tag key.
			holder = (ViewHolder) convertView
					.getTag(R.id.txt_chatactivity_item_msg_text_chatcontent);
		}

		if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE) { // 左，字符型
			// Caps the bubble width from the live screen width; on a 1080-pixel screen it gives
			// 1080 - 180 - 200 = 700 pixels.
			int width = getScreenWidth() - getScreenWidth() / 6 - 200;

			holder.contentText.setMaxWidth(width);
			holder.contentText.setText(message.getContent());

			// Received text gets a long-click menu of its own; sent text uses the forwarding
			// variant.
			holder.contentText.setOnLongClickListener(new MessageLongClickListener(this,
					position, message));

		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_SEND) { // 右，字符型

			int width = getScreenWidth() - getScreenWidth() / 6 - 200;
			holder.contentText.setMaxWidth(width);
			holder.contentText.setText(message.getContent());

			holder.contentText.setOnLongClickListener(new ForwardMessageLongClickListener(
					this, position, message));

		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE) {// 接收的语音 左
			// Local cache path of the voice file, worked out from its url and handed to the click
			// listener for playback.
			String config = cachePathFor(message.getContent());
			holder.playIcon.setFrames(leftVoiceFrames);
			holder.contentLayout.setOnClickListener(new AudioPlayClickListener(this,
					position, message, config));
			Logger.debug("ImMessageAdapter", message.getContent());

			// Without a cached file a download starts, with the extra layout as the view to hide
			// during progress and restore afterward; with one, the duration is read straight from
			// the cache.
			if (!cacheExists(message.getContent())) {
				Logger.debug("ImMessageAdapter", "need download");
				new MediaDownloadTask(holder.downloadProgress, holder.extraLayout, message.getMsgid())
						.execute(message.getContent());
			} else {
				Logger.debug("ImMessageAdapter", "no need download");
				String voicePath = getSoundCacheDir()
						+ cacheFileName(message.getContent());
				String duration = getVoiceDuration(voicePath);
				holder.durationText.setText(duration);
			}

			holder.contentLayout.setOnLongClickListener(new MessageLongClickListenerNoSave(
					this, position, message));

		}

		else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND) { // 右
			// For sent voice the content is the local file path, so its duration and bubble width
			// are read directly.
			String voicePath = message.getContent();
			holder.playIcon.setFrames(rightVoiceFrames);

			try {
				String duration = getVoiceDuration(voicePath);
				holder.durationText.setText(duration);
				setVoiceBubbleWidth(duration, holder.contentLayout);

			} catch (Exception e1) {
				e1.printStackTrace();
				holder.durationText.setText(String.format("%d\"", 0));
			}

			// Only created here; it runs in the status stage below, and only if no upload for this
			// message id has started yet.
			if (message.getStatus() == MsgXmppBean.SENDING) { // not uploaded yet
				uploadTask = new MediaUploadTask(null);
			}

			holder.contentLayout.setOnClickListener(new VoicePlayClickListener( this, position, voicePath));
			holder.contentLayout.setOnLongClickListener(new MessageLongClickListenerOther(this, position, message));

		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE) { //左
			// Runs every time the row is drawn; the task returns the cached path without network
			// access when the file already exists. The null message id keeps voice-only
			// bookkeeping out of the finish step.
			MediaDownloadTask download = new MediaDownloadTask(holder.downloadProgress,
					holder.pictureImage, null, position, message.getDb_id());
			download.execute(message.getContent());
		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND) {   //右
			// A sent picture's content is a local path, drawn by the 100x100 loader.
			avatarLoader.display(message.getContent(), holder.pictureImage);

			if (message.getStatus() == MsgXmppBean.SENDING) {
				uploadTask = new MediaUploadTask(null);
			}

			holder.pictureImage.setOnClickListener(new ContentClickListener( this, message));

			holder.pictureImage.setOnLongClickListener(new PictureMessageLongClickListener(this, position, message));
		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT) {
			holder.contentText.setText(message.getContent());
		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG) {
			// Styles icons and colours by demand type, then fills time, voice or remark from the
			// JSON in the message's demand info.
			applyDemandStyle(message, holder);
			String demandInfo = message.getDemandInfo();
			Logger.debug("ImMessageAdapter", "jsonstr:" + demandInfo);
			try {
				JSONObject jsonData = new JSONObject(demandInfo);
				SafeJsonReader reader = new SafeJsonReader(jsonData);
				String demandTimeStr = TimeUtil.formatTime(reader.getString("releasetime"));
				holder.demandTimeText.setText(demandTimeStr);
				holder.dashBackground.setOnClickListener(new DemandDetailClickListener(
						this, message));

				// A voice note replaces the remark text; a null or empty voice value shows the
				// remark and hides the voice view.
				if ((!"".equals(reader.getString("voice")))
						&& (reader.getString("voice") != null)) {
					holder.voiceView.setVoicePath(reader.getString("voice"));
					holder.voiceView.setVisibility(View.VISIBLE);
					holder.voiceView.setColor(context.getResources().getColor(
							R.color.common_title_str));
					holder.contentText.setVisibility(View.GONE);
					// Caches the voice file from its url and gives the view the three lazily
					// loaded sound frames.
					VoiceFileCache.cacheVoice(context, reader.getString("voice"));
					holder.voiceView.setVoicePath(reader.getString("voice"));
					loadNewSoundDrawables();
					holder.voiceView.setSoundDrawables(newSoundFrames);

				} else {
					holder.contentText.setText(reader.getString("remark"));
					holder.contentText.setVisibility(View.VISIBLE);
					holder.voiceView.setVisibility(View.GONE);
				}
				RecordPlayBackView voiceView = holder.voiceView;
				holder.voiceView.setOnClickListener(new VoiceViewPlayClickListener(
						this, voiceView));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE) {
			// The goods card is read from the consult store by the message's did field.
			MsgConsultBean consult = ConsultDao.getInstance().findById(
					message.getDid());
			// Division comes first, so on 1080 pixels this is 1080 - 180 * 2 - 220 = 500 pixels.
			int width = getScreenWidth() - getScreenWidth() / 6 * 2 - 220;
			holder.contentText.setMinWidth(width);
			holder.titleText.setText(consult.getGoodName());
			holder.contentText.setText(consult.getContent());
			holder.priceText.setText("￥ " + consult.getGoodPrice());
			if ((consult.getGoodIcon() == null)
					|| ("".equals(consult.getGoodIcon()))) {
				holder.goodsIcon
						.setImageResource(R.drawable.chat_pic_btn_normal);
			} else {
				imageLoader = AsyncImageLoader.getInstance();
				imageLoader.display(consult.getGoodIcon(), holder.goodsIcon);
			}
			holder.contentLayout.setOnClickListener(new ConsultGoodsClickListener(
					this, consult));
		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_SEND) {
			MsgConsultBean consult = ConsultDao.getInstance().findById(
					message.getDid());
			// Minimum and maximum are the same, so the sent consult text has a fixed width.
			int widthMin = getScreenWidth() - getScreenWidth() / 6 * 2 - 220;
			int widthMax = getScreenWidth() - getScreenWidth() / 6 * 2 - 220;
			holder.contentText.setMinWidth(widthMin);
			holder.contentText.setMaxWidth(widthMax);
			holder.titleText.setText(consult.getGoodName());
			holder.contentText.setText(consult.getContent());
			holder.priceText.setText("￥ " + consult.getGoodPrice());
			if ((consult.getGoodIcon() == null)
					|| ("".equals(consult.getGoodIcon()))) {
				holder.goodsIcon.setImageResource(R.drawable.chat_pic_btn_normal);
			} else {
				imageLoader = AsyncImageLoader.getInstance();
				imageLoader.display(consult.getGoodIcon(), holder.goodsIcon);
			}
			holder.contentLayout.setOnClickListener(new ConsultGoodsDetailClickListener(
					this, consult));
		} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_XUECHE) {
			// Builds the card from JSON fields: demandtime for the sent time and start time,
			// duration, budget and location.
			applyDemandStyle(message, holder);
			String demandInfo = message.getDemandInfo();
			String demandDetailStr;
			try {
				Logger.debug("ImMessageAdapter", "jsonstr:" + demandInfo);
				JSONObject jsonData = new JSONObject(demandInfo);
				SafeJsonReader reader = new SafeJsonReader(jsonData);
				String demandTimeStr = TimeUtil.formatTime(reader.getString("demandtime"));
				holder.durationText.setText("TA在 " + demandTimeStr + " 发的");
				// For demand type 38 the text joins two labels: gears_type "1" picks the first and
				// any other value the second, then subject "1" picks the first of two more. Other
				// types use a single label chosen by gears_type.
				if(String.valueOf(message.getDemandType()).equals("38")){  //学车需求
					String demand_typenameStr ;
					if("1".equals(reader.getString("gears_type"))){ //1 为手动挡
						demandDetailStr = "手动挡";
					}else{
						demandDetailStr = "自动挡";
					}
					if("1".equals(reader.getString("subject"))){ //1 为科目二
						demand_typenameStr = demandDetailStr + " 科目二";
					}else{
						demand_typenameStr = demandDetailStr + " 科目三";
					}
					holder.contentText.setText(demand_typenameStr);
				}else{
			        if("1".equals(reader.getString("gears_type"))){ //1 为自己提供车辆
						demandDetailStr = "自己提供车辆";
					}else{
						demandDetailStr = "对方提供车辆";
					}
			        holder.contentText.setText(demandDetailStr);
				}
				//开始时间
				holder.demandTimeText.setText(
				         new StringBuilder().append(TimeUtil.formatTime(reader.getString("demandtime")))
				                 .append("(").append( reader.getString("duration")).append("小时)")
				                 .toString());
				
				//所花钱数
				Logger.debug("ImMessageAdapter", "bean.getBudget()"+reader.getString("budget"));
				// The price is the budget string with a yen prefix.
				holder.priceText.setText("￥ " + reader.getString("budget"));
			  
				//地址
				holder.locationText.setText(reader.getString("location"));
				
				// Tapping the extra layout opens the order flow for this message.
				holder.extraLayout.setOnClickListener(new OrderStudyCarClickListener(this, message));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Prompt, demand and consult rows have no sender name; all other rows show fromname, and a
		// null name shows as the text "null".
		if ((message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_XUECHE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_SEND)
				) {
		} else {
			holder.titleText.setText(message.getFromname() + "");
			Logger.debug("MessageAdapter",
					"message.getContentType():" + message.getContentType());
		}

		// Received rows show the sender's logo, prompt and demand rows keep their own icons, and
		// every other row shows the user's logo.
		if ((message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_LOCATION_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE)) {
			Logger.debug("MessageAdapter", "yes");
			imageLoader.display(message.getUserlogo(), holder.headImage);
		} else if ((message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUTO_TEXT_PROMPT)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_MEIRONG)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_RESPOND_XUECHE)
				) {
		} else {
			Logger.debug("MessageAdapter", "no");
			imageLoader.display(userLogo, holder.headImage);
		}

		if ((message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_LOCATION_RECEIVE)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_RECEIVE)) {
			// The no-op listener also replaces any listener left on a reused avatar view.
			holder.headImage.setOnClickListener(new NoopClickListener( this));
		}

		// Prompt rows read their time view from a different id, so this stage covers them as well.
		if (holder.timeText != null) {

			if (position - 1 >= 0) {
				MsgXmppBean prev = (MsgXmppBean) messages.get(position - 1);
				long msgtime = XmppTimeHelper
						.getStringtoLong(message.getMsgtime());
				long prevTime = XmppTimeHelper
						.getStringtoLong(prev.getMsgtime());

				// A timestamp shows only when at least 30 * 6 * 1000 = 180000 ms (three minutes)
				// separate this message from the one before; 10:00:00 then 10:02:00 is 120000 ms,
				// so the second time is hidden.
				if (msgtime - prevTime < 30 * 6 * 1000) {
					holder.timeText.setVisibility(View.GONE);
				} else {
					holder.timeText.setText(message.getMsgtime());
					holder.timeText.setVisibility(View.VISIBLE);
				}
			} else {
				holder.timeText.setText(message.getMsgtime());
				holder.timeText.setVisibility(View.VISIBLE);
			}
		}

		// Only sent text, voice, picture and consult rows reflect status; SUCCESS hides every
		// indicator, ERROR shows the error icon and retry, and SENDING shows the spinner.
		if ((message.getContentType() == MsgXmppBean.CONTENT_TYPE_TEXT_SEND)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND)
				|| (message.getContentType() == MsgXmppBean.CONTENT_TYPE_CONSULT_SEND)){
			if (message.getStatus() == MsgXmppBean.SUCCESS) {
				holder.receiptProgress.setVisibility(View.GONE);
				holder.receiptImage.setVisibility(View.GONE);
				holder.failureLayout.setVisibility(View.GONE);
			} else if (message.getStatus() == MsgXmppBean.ERROR) {
				holder.receiptProgress.setVisibility(View.GONE);
				holder.receiptImage.setImageResource(R.drawable.send_error_ico);
				holder.receiptImage.setVisibility(View.VISIBLE);
				showSendFailedRetry(holder.failureLayout, message.getMsgid());

			} else if (message.getStatus() == MsgXmppBean.SENDING) {
				holder.receiptProgress.setVisibility(View.VISIBLE);
				holder.receiptImage.setVisibility(View.GONE);
				holder.failureLayout.setVisibility(View.GONE);

				// The first element is the MIME type with a blank-line suffix that MediaUploadTask
				// compares exactly; then come the local path and the message id.
				if (uploadTask != null && !uploadTasks.containsKey(message.getMsgid())) {
					if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_SEND) {
						uploadTask.execute("audio/amr\r\n\r\n", message.getContent(), message.getMsgid());
					} else if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_PICTURE_SEND) {
						uploadTask.execute("image/jpeg\r\n\r\n", message.getContent(), message.getMsgid());
					}
					uploadTasks.put(message.getMsgid(), uploadTask);
				}

				// Every sending message gets one 30-second timeout, whether or not it has an
				// upload; a receipt in time cancels it in uiHandler.
				if (!timeoutTasks.containsKey(message.getMsgid())) {
					ReceiptTimeoutTask task = new ReceiptTimeoutTask(message.getMsgid());
					timeoutTasks.put(message.getMsgid(), task);
					timer.schedule(task, 30000);
				}
			}
		}

		/**
		 * 处理语音红点显示：如果消息为"1"就隐藏红点，"-1"就显示红点
		 */
		if (message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE) {
			// The red dot follows the play flag: "1" hides it, "-1" shows it, and any other value
			// leaves it as it was.
			ImageView image_chatactivity_item_msg_redPoint = (ImageView) convertView
					.findViewById(R.id.image_chatactivity_item_msg_redPoint);
			if (("1").equals(message.getIsPlayAudio())) {
				image_chatactivity_item_msg_redPoint.setVisibility(View.GONE);
			} else if (("-1").equals(message.getIsPlayAudio())) {
				image_chatactivity_item_msg_redPoint.setVisibility(View.VISIBLE);
			}
		}

		// 重新加载adapter时，自动播放下一条未读语音
		if ((message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE)
				&& position == unreadPosition && autoPlayPending
				&& !mediaPlayHelper.isPlaying()
				&& message.getContentType() == MsgXmppBean.CONTENT_TYPE_AUDIO_RECEIVE) {
			// Auto-play: the row must be the armed unread received voice message with nothing
			// playing. The played flag is saved to the store and the bean before playback starts,
			// and the flag stays set until playNextVoice clears it.
			MsgCenterManager.getInstance().markAudioPlayed(message.getMsgid());

			message.setIsPlayAudio("1");
			ImageView iv_chatactivity_item_msg_redPoint = (ImageView) convertView
					.findViewById(R.id.image_chatactivity_item_msg_redPoint);
			if (("1").equals(message.getIsPlayAudio())) {
				iv_chatactivity_item_msg_redPoint.setVisibility(View.GONE);
			}

			String config = cachePathFor(message.getContent());
			// Stops any earlier playback and attaches the listener with this row's play icon, so
			// the animation follows this message.
			mediaPlayHelper.stop();
			CycleLoading playImage = (CycleLoading) holder.contentLayout
					.findViewById(R.id.iv_chatactivity_msg_sound_play);
			mediaPlayHelper.addMediaPlayerListener(mediaPlayerListener,
					playImage);
			mediaPlayHelper.start(config);
		}

		// Also stored as the default tag, apart from the keyed holder tag read on reuse.
		convertView.setTag(holder);

		return convertView;
	}
	/**
	 * 续填当前界面的各种icon,背景以及文字
	 */
	private void applyDemandStyle(MsgXmppBean message, ViewHolder holder) {
		// Switches on the demand type as a string; some codes set the icon, picture, dash colour
		// and badge, types 38 and 40 also set a title, and the remaining listed codes set nothing.
		switch (String.valueOf(message.getDemandType())) {
		case "27":
			holder.headImage.setImageResource(R.drawable.dadian_ico50);
			holder.pictureImage.setImageResource(R.drawable.hxz_dadian);
			holder.dashBackground.setLineColor(context.getResources()
					.getColor(R.color.xuxian_dadian));
			holder.badgeImage
					.setImageResource(R.drawable.dadian_lab);
			break;
		case "26":
			break;
		case "35":
			holder.headImage.setImageResource(R.drawable.meirong_ico50);
			holder.pictureImage.setImageResource(R.drawable.hxz_meirong);
			holder.dashBackground.setLineColor(context.getResources()
					.getColor(R.color.xuxian_meirong));
			holder.badgeImage
					.setImageResource(R.drawable.meirong_lab);
			break;
		case "22":
			holder.headImage
					.setImageResource(R.drawable.luntai_ico50);
			holder.pictureImage.setImageResource(R.drawable.hxz_luntai);
			holder.dashBackground.setLineColor(context.getResources()
					.getColor(R.color.xuxian_luntai));
			holder.badgeImage
					.setImageResource(R.drawable.luntai_lab);
			break;
		case "36":
			holder.headImage.setImageResource(R.drawable.baoyan_ico50);
			holder.pictureImage.setImageResource(R.drawable.hxz_baoyang);
			holder.dashBackground.setLineColor(context.getResources().getColor(
					R.color.xuxian_baoyang));
			holder.badgeImage
					.setImageResource(R.drawable.baoyang_lab);
			break;
		case "37":
			break;
		case "38":// 学车
			holder.headImage
					.setImageResource(R.drawable.xueche_ico50);
			holder.pictureImage.setImageResource(R.drawable.hxz_xueche);
			holder.dashBackground.setLineColor(context.getResources()
					.getColor(R.color.xuxian_xueche));
			holder.badgeImage
					.setImageResource(R.drawable.xueche_lab);
			holder.titleText.setText("开始时间");
			break;
		case "39":
			break;
		case "40":
			holder.headImage
					.setImageResource(R.drawable.peijia_ico50);
			holder.pictureImage.setImageResource(R.drawable.hxz_peijia);
			holder.dashBackground.setLineColor(context.getResources()
					.getColor(R.color.xuxian_peijia));
			holder.badgeImage
					.setImageResource(R.drawable.peijia_lab);
			holder.titleText.setText("预约时间");
			break;
		default:
			break;
		}
	}

	/**
	 * Queries the display on each call, unlike the screenWidth field cached in the constructor.
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * One holder class for every row type; only the fields a type's layout looks up are set, the
	 * rest stay null, and each bind branch uses only its own.
	 */
	private class ViewHolder {
		TextView titleText;
		TextView contentText;
		TextView timeText;
		TextView durationText;
		TextView locationText;
		TextView priceText;
		TextView payText;
		TextView demandTimeText;
		CycleLoading playIcon;
		ImageView receiptImage;
		ImageView pictureImage;
		ImageView badgeImage;
		ImageView headImage;
		LinearLayout contentLayout;
		LinearLayout extraLayout;
		LinearLayout failureLayout;
		ProgressBar receiptProgress;
		DashLineBgView dashBackground;
		RecordPlayBackView voiceView;
		ProgressBar downloadProgress;
		RoundImageView goodsIcon;
	}

	@Override
	public void onreceiptReceived(String msgId) {
		// Receipts are passed to uiHandler as code 0, so the status change runs on the handler's
		// thread; after release the handler is null and the receipt is dropped.
		Log.d("receipt", "receipt msgId==" + msgId);
		if (uiHandler != null) {
			Message message = uiHandler.obtainMessage();
			message.obj = msgId;
			message.what = 0;
			uiHandler.sendMessage(message);
		}
	}

	/**
	 * Only one save popup exists at a time; any earlier one is dismissed first.
	 */
	void showSavePicturePopup(int messageIndex, int msgId, View anchor,
			String image) {
		if (savePicturePopup != null) {
			savePicturePopup.dismiss();
			savePicturePopup = null;
		}

		int xy[] = new int[2];
		int location[] = new int[2];

		anchor.getLocationOnScreen(xy);
		// Opens half the anchor's width left of it and 120 pixels above; an anchor at (300, 800)
		// that is 200 wide gives (200, 680).
		location[0] = xy[0] - (anchor.getWidth() / 2);
		location[1] = xy[1] - 120;

		savePicturePopup = new PopupWindow(context);
		View view = inflater.inflate(
				R.layout.xmpp_chat_savepicture_popupwindow, null);
		savePicturePopup.setContentView(view);
		savePicturePopup
				.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		savePicturePopup
				.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		savePicturePopup.setOutsideTouchable(true);
		// 0x000000 has zero alpha, so the background is transparent; it is set so that outside
		// touches can close the popup.
		ColorDrawable cd = new ColorDrawable(0x000000);
		savePicturePopup.setBackgroundDrawable(cd);
		savePicturePopup
				.setAnimationStyle(R.style.xmpp_chat_savepicture_animation);

		LinearLayout mainLinear = (LinearLayout) view
				.findViewById(R.id.linear_xmpp_chat_main_savepicture);
		TextView save_picture = (TextView) view
				.findViewById(R.id.save_picture);
		TextView delete_picture = (TextView) view
				.findViewById(R.id.delete_text);

		save_picture.setOnClickListener(new ChatMenuClickListener(this, image));
		delete_picture.setOnClickListener(new ChatMenuIndexClickListener(this,
				messageIndex, msgId));

		Log.d("lo", "anchor x==" + location[0]);
		Log.d("lo", "anchor y==" + location[1]);
		savePicturePopup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT,
				location[0], location[1]);
	}

	/**
	 * A null image only shows a toast; otherwise a background thread saves the file.
	 */
	final void saveImage(String image) {
		if (image == null) {
			Toast.makeText(context,
					context.getString(R.string.xmpp_chat_savepicture_noexist),
					Toast.LENGTH_SHORT).show();
		} else {
			PictureSaveThread save = new PictureSaveThread(this, image);
			save.start();
		}
	}

	/**
	 * Sent messages get a copy-and-delete popup, others a delete-only popup; any earlier popup is
	 * dismissed first.
	 */
	void showMessagePopup(int index, View anchor, MsgXmppBean message,
			boolean isSend) {
		if (deletePopup != null) {
			deletePopup.dismiss();
			deletePopup = null;
		}

		int location[] = new int[2];

		anchor.getLocationOnScreen(location);
		Log.d("lo", "parent x==" + location[0]);
		Log.d("lo", "parent y==" + location[1]);
		Log.d("lo", "parent width ==" + anchor.getWidth());

		deletePopup = new PopupWindow(context);
		View view;
		if (isSend) {
			view = inflater.inflate(
					R.layout.xmpp_chat_save_delete_text_popupwindow, null);
			// Centres a popup taken as 250 pixels wide over the anchor: at x 400 with width 150
			// this gives 400 - 50 = 350, and 120 pixels up.
			location[0] = location[0] - ((250 - anchor.getWidth()) / 2);
			location[1] = location[1] - 120;
		} else {
			view = inflater.inflate(
					R.layout.xmpp_chat_deletetext_popupwindow, null);
			location[0] = location[0] - ((150 - anchor.getWidth()) / 2);
			location[1] = location[1] - 120;
		}
		deletePopup.setContentView(view);
		deletePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		deletePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		deletePopup.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0x000000);
		deletePopup.setBackgroundDrawable(cd);
		deletePopup.setAnimationStyle(R.style.xmpp_chat_savepicture_animation);

		if (isSend) {
			TextView save_text = (TextView) view
					.findViewById(R.id.save_text);
			TextView delete_text = (TextView) view
					.findViewById(R.id.delete_text);
			save_text
					.setOnClickListener(new CopyMessageClickListener(this,
							message));
			delete_text.setOnClickListener(new DeleteMessageClickListener(this,
					index, message));
		} else {
			LinearLayout mainLinear = (LinearLayout) view
					.findViewById(R.id.linear_xmpp_chat_main_deletetext);
			mainLinear
					.setOnClickListener(new DeleteMessageConfirmClickListener(
							this, index, message));
		}
		Log.d("lo", "anchor x==" + location[0]);
		Log.d("lo", "anchor y==" + location[1]);
		deletePopup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT,
				location[0], location[1]);

	}

	/**
	 * Removes from the store by id and from the list by position, so both must refer to the same
	 * message.
	 */
	void deleteMessage(int position, int id) {
		MsgCenterManager.getInstance().removeXmppMsgById(id, false);
		messages.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * When the activity marks the order unavailable only a toast shows and the retry layout is
	 * left unchanged; otherwise it becomes visible and its retry text resends this id.
	 */
	private synchronized void showSendFailedRetry(View view, String msgId) {
		if (chatActivity.orderAvailable == false) {
			chatActivity.showToast(context, context.getString(R.string.xmpp_chat_order_isunavaiable));
		} else {
			view.setVisibility(View.VISIBLE);
			TextView retry = (TextView) view
					.findViewById(R.id.tv_xmpp_chat_item_sendfailuer_retry);
			if (retry != null) {
				retry.setOnClickListener(new ResendMessageClickListener(this,
						msgId, view));
			}
		}
	}

	synchronized void uploadReceipt(String msgId, int status) {
		ChatMsgDao dao = new ChatMsgDao();
		dao.updateMerchantMsgStatus(msgId, status);
	}

	/**
	 * Sets the status on the first message with a matching id; normal transcript mode keeps the
	 * refresh from scrolling to the bottom, and statusHandler applies the mode again 23 ms later.
	 */
	final synchronized void updateMessageStatus(String msgId, int status) {
		for (MsgXmppBean m : (List<MsgXmppBean>) messages) {
			if (m.getMsgid() != null && (m.getMsgid().equals(msgId))) {
				m.setStatus(status);
				break;
			}
		}
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
		notifyDataSetChanged();
		statusHandler.sendEmptyMessageDelayed(23, 23);
	}

	/*
	 * 异步刷新状态已读的handler
	 */
	public Handler statusHandler = new Handler() {
		// Handles only code 23, sent by updateMessageStatus.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 23:
				listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns an empty string when there is no SD card or no url; otherwise urls containing jpg,
	 * jpeg or png anywhere go to the image cache and all others to the sound cache, as an absolute
	 * path.
	 */
	protected static String cachePathFor(String url) {
		String path = "";
		if (XmppFileHelper.getSDCardPath() != null && url != null) {
			if (url.contains("jpg") || url.contains("jpeg")
					|| url.contains("png"))
				path = getImageCacheDir() + cacheFileName(url);
			else
				path = getSoundCacheDir() + cacheFileName(url);
			path = new File(path).getAbsolutePath();
		}

		return path;
	}

	/**
	 * Uses the same directory choice and file name as cachePathFor, so a file it reports as
	 * present is the one cachePathFor names.
	 */
	private boolean cacheExists(String url) {
		boolean exists = false;
		if (XmppFileHelper.getSDCardPath() != null && url != null) {
			String path;
			if (url.contains("jpg") || url.contains("jpeg")
					|| url.contains("png"))
				path = getImageCacheDir() + cacheFileName(url);
			else
				path = getSoundCacheDir() + cacheFileName(url);
			exists = new File(path).exists();
		}
		return exists;
	}

	/**
	 * Removes hyphens and joins the last two path segments: "/files/ab-cd/x.amr" gives
	 * "abcdx.amr.cach". A url with no slash has one segment and indexing it throws.
	 */
	private static String cacheFileName(String url) {
		String[] tokens = url.replace("-", "").split("/");
		return tokens[tokens.length - 2] + tokens[tokens.length - 1] + ".cach";
	}

	/**
	 * Both branches return the same configured directory.
	 */
	private static String getSoundCacheDir() {
		if (XmppFileHelper.getSDCardPath() == null) {
			// TODO: non-sdcard
		}
		return ChatFilePaths.voiceReceivePath;
	}

	private static String getImageCacheDir() {
		if (XmppFileHelper.getSDCardPath() == null) {
			// TODO: non-sdcard
		}
		return ChatFilePaths.imageCachePath;
	}

	/**
	 * 
	 * the media download task
	 * 
	 */
	class MediaDownloadTask extends AsyncTask<String, Integer, String> {
		/**
		 * Downloads one audio or picture url into the disk cache and returns the cached path, or
		 * null on failure; the finish step then updates the row's views.
		 */
		final ChatMessageAdapter adapter = ChatMessageAdapter.this;

		private String url;
		private View anchorView;
		private String msgId;
		private ProgressBar progressBar;
		int fileLength;
		int downloaded;

		/**
		 * Rounds half up to two decimals, so 0.256 becomes 0.26.
		 */
		public float roundProgress(float value) {
			BigDecimal b = new BigDecimal(value);
			return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		}

		@Override
		protected String doInBackground(String... params) {
			return download(params);
		}

		protected String download(String... params) {
			url = params[0];
			// Relative paths get the chat server base prepended; the cache name uses only the last
			// two segments, so it matches the name getView checked on the raw content.
			if (!url.contains("http")) {
				url = "http://chat.example:8090" + url;
			}

			String result = null;

			if (XmppFileHelper.getSDCardPath() == null) {
				// TODO: non-sdcard
			} else if (cacheExists(url)) {
				// Already cached: no network access, the path is returned at once.
				result = cachePathFor(url);
			} else {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// Publishing 0 first shows the progress bar and hides the anchor before any
					// bytes arrive.
					publishProgress(0);

					URL u = new URL(url);
					conn = (HttpURLConnection) u
							.openConnection();
					// Connect timeout 5 s and read timeout 3 s; a timeout throws into the catch
					// below and the result stays null.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(3000);
					conn.setRequestMethod("GET");
					conn.connect();

					int code = conn.getResponseCode();
					byte[] b = new byte[256];
					if (code == 200) {
						is = conn.getInputStream();
						int downloaded = 0;
						// A missing or non-numeric Content-Length makes this parse throw, so the
						// download ends with a null result.
						int totalcount = Integer.valueOf(conn
								.getHeaderField("Content-Length"));

						ByteArrayOutputStream bis = new ByteArrayOutputStream();
						int length;
						while ((length = is.read(b)) != -1) {
							downloaded = downloaded + length;
							bis.write(b, 0, length);
							// Progress as a whole percentage: 512 of 2048 bytes gives 0.25 and
							// then 25.
							float rate = roundProgress((float) downloaded
									/ (float) totalcount);
							publishProgress((int) (rate * 100f));
						}

						// The whole body is held in memory and written to the cache file only
						// after the stream ends.
						byte[] data = bis.toByteArray();
						// write cache to disk
						fos = new FileOutputStream(new File(
								cachePathFor(url)));
						fos.write(data);
						fos.flush();
						fos.close();
						bis.close();
						is.close();
						result = cachePathFor(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (fos != null)
							fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (is != null)
							is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (conn != null)
						conn.disconnect();
				}
			}

			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Any progress update shows the bar and hides the anchor until the finish step swaps
			// them back.
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(values[0]);
			}
			if (anchorView != null) {
				anchorView.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onPostExecute(String result) {

			onDownloadFinished(result);

		}

		/**
		 * Used for received pictures: the anchor is the image view and the id is null; the two
		 * numbers are stored in the downloaded and fileLength fields.
		 */
		public MediaDownloadTask(ProgressBar progressBar, View anchorView,
				String Id, int downloaded, int fileLength) {
			this.progressBar = progressBar;
			this.anchorView = anchorView;
			this.msgId = Id;

			this.downloaded = downloaded;
			this.fileLength = fileLength;
		}

		public MediaDownloadTask(ProgressBar progressBar, View anchorView,
				String msgId) {
			this.progressBar = progressBar;
			this.anchorView = anchorView;
			this.msgId = msgId;
		}

		/**
		 * Restores the bar and anchor, then picks the picture or voice branch by the same jpg,
		 * jpeg or png test as the cache.
		 */
		protected void onDownloadFinished(String result) {
			super.onPostExecute(result);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (this.anchorView != null) {
				this.anchorView.setVisibility(View.VISIBLE);
			}
			if (url == null) {
				// do nothing
			} else {
				if (url.contains("jpg") || url.contains("jpeg")
						|| url.contains("png")) {
					try {
						ImageView view = (ImageView) anchorView;
						// A null result shows the default image, otherwise a 100x100 sample of the
						// cached file; both click listeners get the result even when it is null.
						if (result == null)
							view.setImageResource(R.drawable.image_browse_default_img);
						else
							view.setImageBitmap(BitmapUtils.decodeSampledBitmap(result,
									100, 100));
						view.setOnClickListener(new LinkClickListener(this,
								result));
						view.setOnLongClickListener(new LinkLongClickListener(
								this, result));
					} catch (Exception e) {
						e.toString();
					}
				} else {

					// For voice the anchor must be a LinearLayout holding the duration text, which
					// is filled in and used to size the bubble.
					LinearLayout playView = (LinearLayout) anchorView;
					TextView timeLong = (TextView) playView
							.findViewById(R.id.txt_chatactivity_msg_sound_timelong);
					try {
						String duration = getVoiceDuration(result);// 时间
						timeLong.setText(duration);
						setVoiceBubbleWidth(duration, playView);
					} catch (Exception e) {
						e.printStackTrace();
						timeLong.setText(String.format("%d\"", 0));
					}

					// The download is marked finished, both on the in-memory voice entries and in
					// the store, unless the label reads zero or msgId is null. Image
					// downloads pass a null msgId.
					if (timeLong.getText().toString().trim().matches("0[s\"]?")
							|| msgId == null) {
						// 语音无效时不标记下载完成
					} else {
						// The regex treats "0", "0s" and "0\"" as zero; marking the download done
						// lets playNextVoice play this message instead of skipping it.
						for (int i = 0; i < voiceMessages.size(); i++) {
							if (((MsgXmppBean) voiceMessages.get(i)).getMsgid()
									.equals(msgId)) {
								((MsgXmppBean) voiceMessages.get(i))
										.setIsDownLoadOver("1");
							}
						}
						MsgCenterManager.getInstance().markDownloadOver(msgId);
					}
				}
			}
		}
	}

	/**
	 *
	 * upload the media files
	 * 
	 */
	class MediaUploadTask extends AsyncTask<String, Integer, String> {
		/**
		 * Posts one outgoing audio or picture file and returns the server path; the finish step
		 * either sends the chat message or marks the send failed.
		 */
		private String mimeType;
		private String content;
		private ProgressBar progressBar;
		private String messageId;

		public MediaUploadTask(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		protected String doInBackground(String... params) {
			return upload(params);
		}

		protected String upload(String... params) {
			String result = null;
			this.mimeType = params[0];
			this.content = params[1];
			this.messageId = params[2];

			// Parameters are MIME type, local path and message id in that order; a null in any of
			// them returns null, which the finish step treats as a failure.
			if (mimeType == null || content == null || messageId == null)
				return result;

			String response = null;

			if (!this.isCancelled()) {
				Map<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("ver", BusinessApplication.getInstance().getAppVersion());
				requestParams.put("logintoken", BusinessApplication.getInstance().getLoginToken());
				// Pictures are compressed into bytes and posted under a time-stamped name; audio
				// files are posted as they are.
				if (mimeType.equals("image/jpeg\r\n\r\n")) {
					byte[] bytes = ImageCompressor.compressWithAutoQuality(content);
					response = HttpUtil
							.postMultipartBytes(
									"http://chat.example:8090/plugins/chat/upload",
									requestParams,
									bytes,
									"file" + System.currentTimeMillis() + ".jpg",
									mimeType);
				} else {
					// Sets a static timeout on HttpUtil, so it stays in force for later calls made
					// through it.
					HttpUtil.connectTimeout = 30000;
					response = HttpUtil
							.postMultipartFile("http://chat.example:8090/plugins/chat/upload",
									requestParams, content, mimeType);
				}
			}

			JSONObject json;
			try {
				json = new JSONObject(response);
				String status = null;
				if (json.getString("status") != null) {
					status = json.getString("status");
					// Only status "1" yields the path; any other status or a JSON error leaves the
					// result null.
					if (Integer.valueOf(status) == 1) {
						result = json.getString("path");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
				progressBar.setProgress(values[0]);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			onUploadFinished(result);
		}

		@Override
		protected void onCancelled(String result) {
			onUploadCancelled(result);
		}

		/**
		 * A non-empty path sends an "image" or "audio" message carrying that path and the original
		 * id; a null or empty path marks the receipt -1 and posts code 1 so the row shows the
		 * retry.
		 */
		protected void onUploadFinished(String result) {
			super.onPostExecute(result);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			if (result != null && !"".equals(result)) {
				if (!this.isCancelled()) {
					// 上传成功后发送文件消息
					if (content != null
							&& mimeType.equals("image/jpeg\r\n\r\n")) {
						try {
							chatActivity.sendRawMessage("image", result, messageId);
						} catch (XMPPException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					} else if (content != null
							&& mimeType.equals("audio/amr\r\n\r\n")) {
						try {
							chatActivity.sendRawMessage("audio", result, messageId);
						} catch (XMPPException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}

				}
			} else {
				MessageManagerHandler.getInstance(context).updateReceipt(
						messageId, -1, false);

				if (uiHandler != null) {
					Message msg = uiHandler.obtainMessage();
					msg.what = 1;
					msg.obj = messageId;
					uiHandler.sendMessage(msg);
				}
			}
		}

		/**
		 * A cancelled upload is marked failed the same way as a failed one.
		 */
		protected void onUploadCancelled(String result) {
			MessageManagerHandler.getInstance(context).updateReceipt(
					messageId, -1, false);
			if (uiHandler != null) {
				Message msg = uiHandler.obtainMessage();
				msg.what = 1;
				msg.obj = messageId;
				uiHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 
	 * marks the message as failed when no receipt arrives in time
	 * 
	 */
	class ReceiptTimeoutTask extends TimerTask {

		/**
		 * Runs on the timer's thread, so it records the failure and posts code 1 to uiHandler
		 * instead of touching views; after release the handler is null and only the receipt update
		 * happens.
		 */
		private String msgId;

		public ReceiptTimeoutTask(String msgId) {
			this.msgId = msgId;
		}

		@Override
		public void run() {
			MessageManagerHandler.getInstance(context).updateReceipt(msgId, -1,
					false);

			if (uiHandler != null) {
				Message msg = uiHandler.obtainMessage();
				msg.what = 1;
				msg.obj = msgId;
				uiHandler.sendMessage(msg);
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int state) {
		// Both loaders pause during flings and touch scrolls and resume when the list is idle.
		switch (state) {
		case OnScrollListener.SCROLL_STATE_FLING:
			avatarLoader.pauseLoading();
			imageLoader.pauseLoading();
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			imageLoader.resumeLoading();
			avatarLoader.resumeLoading();
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			imageLoader.pauseLoading();
			avatarLoader.pauseLoading();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * Cancelling the timer drops every scheduled timeout; both handlers are then nulled, which is
	 * why the callbacks check them for null.
	 */
	public void release() {
		timeoutTasks.clear();
		uploadTasks.clear();
		timer.cancel();
		timer = null;

		delayHandler.removeCallbacksAndMessages(null);
		delayHandler = null;
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler = null;

		if (avatarLoader != null) {
			avatarLoader = null;
		}

		if (imageLoader != null) {
			imageLoader.clearCache();
			imageLoader = null;
		}
	}

	/**
	 * 获取语音的时长，最长60秒
	 */
	private String getVoiceDuration(String voicePath) {
		// Prepares a player on the file to read its length, caps it at 60 s and rounds: 4600 ms
		// gives 4.6 and then 5". Null gives "0s" and any error gives 0"; the player is released
		// either way.
		if (voicePath == null) {
			return "0s";
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(voicePath);
			mediaPlayer.prepare();

			float time = mediaPlayer.getDuration() / 1000.0f;
			if (time > 60) {
				time = 60;
			}
			return String.format("%d\"", Math.round(time));
		} catch (Exception e) {
			e.printStackTrace();
			return String.format("%d\"", 0);
		} finally {
			mediaPlayer.release();
		}
	}

	/**
	 * 通过语音的时长动态调整语音的长度
	 */
	private void setVoiceBubbleWidth(String timeStr, LinearLayout linearLayout) {
		// Drops the last character of the label and parses the rest, so 5" and 0s both parse; a
		// failed parse leaves 0.
		int time = 0;
		try {
			time = Integer.parseInt(timeStr.substring(0, timeStr.length() - 1));
			if (time > 60) {
				time = 60;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewGroup.LayoutParams linearLayoutparams = linearLayout
				.getLayoutParams();
		linearLayoutparams.height = (ViewGroup.LayoutParams.WRAP_CONTENT);
		// Width grows with duration: on 1080 pixels 5 s gives 30 * 1080 / 120 = 270, 60 s gives
		// 765, and 0 gives 225.
		linearLayoutparams.width = (time + 25) * screenWidth / 120;
		linearLayout.setLayoutParams(linearLayoutparams);
	}

	/**
	 * Loads the three demand voice frames once and keeps them for later rows.
	 */
	private void loadNewSoundDrawables() {
		if (newSoundFrames == null) {
			newSoundFrames = new Drawable[3];
			newSoundFrames[0] = context.getResources().getDrawable(
					R.drawable.new_sound);
			newSoundFrames[1] = context.getResources().getDrawable(
					R.drawable.new_sound1);
			newSoundFrames[2] = context.getResources().getDrawable(
					R.drawable.new_sound2);
		}
	}
}
