/*
 * Coordinates camera preview, decoding, scan feedback and the verify request. The surface
 * callbacks and onResume decide when initCamera opens the shared CameraManager driver and creates
 * a CaptureHandler. onPause quits that handler and closes the driver, so each resume starts with a
 * fresh handler. handleDecode takes a decoded Result, beeps and vibrates, and posts a request
 * whose reply ScanResultCallback handles on the UI thread.
 */
package com.qualarel.didi.business.zxing;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.OrderGoodsCommentBean;
import com.qualarel.didi.business.order.OrderGoodsInfoBean;
import com.qualarel.didi.business.order.OrderServiceOrderBean;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.work.WorkRequestClient;
import com.qualarel.didi.business.zxing.camera.CameraManager;
import com.qualarel.didi.business.zxing.decoding.CaptureHandler;
import com.qualarel.didi.business.zxing.decoding.InactivityTimer;
import com.qualarel.didi.business.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Scans an order's verify code with the camera and sends it for verification.
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Non-null only between a successful initCamera and the next onPause; getHandler returns it,
	 * so callers see null while the camera is closed.
	 */
	private CaptureHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Records whether the preview surface exists. surfaceCreated sets it and surfaceDestroyed
	 * clears it, which lets onResume either open the camera at once or wait for the callback.
	 */
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * False when the ringer mode is not normal, and recomputed on each resume.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private CheckBox flashCheckBox;

	private Button scanButton;
	private WorkRequestClient requestTask;
	/**
	 * Package-private so ManualInputClickListener and ScanOrderRunnable can read them; isScanAll
	 * decides whether the verify request is tied to orderId.
	 */
	boolean isScanAll = false;
	String orderId = "";

	@Override
	public void initViews() {
		setContentView(R.layout.activity_capture);
		// Defaults to false, so the request includes order_id unless the caller asked for
		// scan-all.
		isScanAll = getIntent().getBooleanExtra("is_scan_all", false);
		orderId = getIntent().getStringExtra("order_id");

		Logger.debug("zhangsan", "是否扫描全部：" + isScanAll + "订单ID：" + orderId);

		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		scanButton = (Button) findViewById(R.id.btn_scan);

		// A window token for hiding the soft keyboard exists only when some view holds focus.
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

		TitleBarUtil.buildTitle(this, "验证消费");

		// The flash toggle is created in code and added to the layout_right container;
		// TorchToggleListener switches the torch as the toggle changes.
		flashCheckBox = new CheckBox(this);
		flashCheckBox.setButtonDrawable(R.drawable.selector_bt_scan_light);

		LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		flashCheckBox.setLayoutParams(checkBoxParams);
		flashCheckBox.setPadding(0, 0, 0, 0);

		LinearLayout llRight = (LinearLayout) findViewById(R.id.layout_right);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0, 0, 0);
		llRight.setLayoutParams(layoutParams);
		llRight.setOrientation(LinearLayout.VERTICAL);
		llRight.setGravity(Gravity.CENTER_VERTICAL);
		llRight.setVisibility(View.VISIBLE);
		llRight.addView(flashCheckBox);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		Log.d("ck", "check self result=="
                + checkCallingOrSelfPermission(Manifest.permission.CAMERA));
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		flashCheckBox.setOnCheckedChangeListener(new TorchToggleListener(this));
		scanButton.setOnClickListener(new ManualInputClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// With an existing surface the camera can open immediately; otherwise this activity
		// becomes the holder callback and surfaceCreated opens it.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Needed on older Android versions for camera preview; later versions set this type
			// automatically and ignore the call.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer mode turns the beep off; for example, RINGER_MODE_VIBRATE
		// leaves playBeep false, so initBeepSound creates no player.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		// This is the only assignment, so after a resume each decode vibrates for 200 ms.
		vibrate = true;
		// Unchecking fires TorchToggleListener only if the box was checked, which switches the
		// torch off so the box and the torch agree after a resume.
		flashCheckBox.setChecked(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			// Stopping the handler and setting it to null makes initCamera build a new one on the
			// next resume.
			handler.quit();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		flashCheckBox.setBackgroundResource(0);
		flashCheckBox = null;
		System.gc();
	}

	/**
	 * Handles a scan result by sending the scanned code for verification.
	 * 
	 * @param result
	 */
	public void handleDecode(Result result) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		Logger.info("lisi", "resultString=" + resultString);
		// An empty decoded string only shows the no_code message and sends nothing.
		if (resultString.equals("")) {
			Toast.makeText(MipcaActivityCapture.this,
					getResources().getString(R.string.no_code), Toast.LENGTH_SHORT)
					.show();
		} else {
			// The reply goes to ScanResultCallback, which keeps the scanned text so the order
			// screen can later receive it as verify_code.
			requestTask = new WorkRequestClient(
					new ScanResultCallback(this, resultString));
			HashMap<String, String> p = new HashMap<String, String>();
			p.put("mid",
					BusinessApplication.getInstance().getUserInfo().getMid());
			p.put("verify_number", resultString);
			// In scan-all mode order_id is left out. For example, with isScanAll false and orderId
			// "42", the request carries mid, verify_number and order_id=42.
			if (!isScanAll) {
				p.put("order_id", orderId);
			}
			requestTask.setActivity(MipcaActivityCapture.this);
			requestTask.verifyOrderCode(p, true);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Failures to open the camera are swallowed and no handler is created, so nothing decodes
		// until the next resume or surface creation.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException e) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Ignores repeated creation callbacks while a surface is already recorded, so the camera
		// is not opened twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is closed in onPause, not here; this only makes the next resume wait for a
		// new surface.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(
            this);

	private void initBeepSound() {
		// Creates the player once and later resumes reuse it. If the ringer is silent on the first
		// resume, no player exists until a resume with a normal ringer.
		if (playBeep && mediaPlayer == null) {
			// Hardware volume keys then adjust the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the player is dropped, so playBeepAndVibrate skips the beep but still
				// vibrates.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/**
	 * Builds a OrderServiceOrderBean from the "data" object of a verify reply. A non-object entry in
	 * "order_list" throws JSONException to the caller.
	 */
	OrderServiceOrderBean parseOrderInfo(SafeJsonReader data) throws JSONException {
		// Every field is copied as a string through SafeJsonReader, with no numeric conversion;
		// ScanOrderRunnable calls this only in scan-all mode.
		OrderServiceOrderBean orderInfo = new OrderServiceOrderBean();
		orderInfo.setUserId(data.getString("user_id"));
		orderInfo.setUserNickname(data.getString("nickname"));
		orderInfo.setUserPhoto(data.getString("photo"));
		orderInfo.setUserMobile(data.getString("mobile"));
		orderInfo.setOrderId(data.getString("order_id"));
		orderInfo.setOrderCode(data.getString("order_code"));
		orderInfo.setGoodsType(data.getString("goods_type"));
		orderInfo.setNum(data.getString("num"));
		orderInfo.setCreateTime(data.getString("create_time"));
		orderInfo.setPayStatus(data.getString("pay_status"));
		orderInfo.setCommentStatus(data
				.getString("comment_status"));
		orderInfo.setVerifyStatus(data
				.getString("verify_status"));
		orderInfo.setMtamount(data.getString("mtamount"));
		orderInfo.setPayableAmount(data
				.getString("payable_amount"));
		orderInfo.setRealAmount(data.getString("real_amount"));
		orderInfo.setOrderStatus(data.getString("order_status"));
		orderInfo.setPayTime(data.getString("pay_time"));
		orderInfo.setCompletionTime(data.getString("completion_time"));
		orderInfo.setOrderAmount(data.getString("order_amount"));
		orderInfo.setOrderTotal(data.getString("order_total"));
		orderInfo.setWallet(data.getString("wallet"));
		orderInfo.setRecharge(data.getString("recharge"));
		// Each element of order_list becomes one OrderGoodsInfoBean in array order, and an empty
		// array gives an empty goods list.
		ArrayList<OrderGoodsInfoBean> goods = new ArrayList<OrderGoodsInfoBean>();
		JSONArray goodsContainer = data
				.getJsonArray("order_list");

		for (int i = 0; i < goodsContainer.length(); i++) {
			SafeJsonReader item = new SafeJsonReader(
					goodsContainer.getJSONObject(i));
			OrderGoodsInfoBean tmp = new OrderGoodsInfoBean();
			tmp.setGoodsId(item.getString("goods_id"));
			tmp.setName(item.getString("name"));
			tmp.setGoodsNums(item.getString("goods_nums"));
			tmp.setGoodsImg(item.getString("img"));
			tmp.setGoodsPrice(item.getString("goods_price"));
            tmp.setOriginalPrice(item.getString("original_price"));
			tmp.setCommentStatus(item
					.getString("comment_status"));
			tmp.setVerifyNumber(item
					.getString("verify_number"));
			tmp.setVerifyStatus(item
					.getString("verify_status"));
			tmp.setVerifyTime(item.getString("verify_time"));
			tmp.setDisposeTime(item.getString("dispose_time"));
			// The comment object is read for every item when the order-level comment_status in
			// data is "1"; the item's own comment_status does not decide this.
			if (data.getString("comment_status").equals("1")) {
				OrderGoodsCommentBean comment = new OrderGoodsCommentBean();
				SafeJsonReader commentData = new SafeJsonReader(
						item.getJsonObject("comment"));
				comment.setTaiduPoint(commentData.getString("taidu_point"));
				comment.setCommentId(commentData.getString("id"));
				comment.setPoint(commentData.getString("point"));
				comment.setChengxinPoint(commentData.getString("chengxin_point"));
				comment.setServicePoint(commentData.getString("service_point"));
				comment.setContents(commentData.getString("contents"));
				comment.setCommentTime(commentData.getString("comment_time"));
				comment.setFeedback(commentData.getString("feedback"));
				comment.setFendTime(commentData.getString("feed_time"));
				comment.setStatus(commentData.getString("status"));
				tmp.setComment(comment);
			}
			goods.add(tmp);
		}
		orderInfo.setGoods(goods);
		return orderInfo;
	}
}
