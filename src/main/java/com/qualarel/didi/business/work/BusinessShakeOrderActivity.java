/*
 * Shake-to-get-order screen: a ShakeDetector and a tappable image both start shake handling, and
 * server calls go out through WorkRequestClient with the result returned to handleResponse.
 * handleResponse turns each result into a small task posted to the UI thread, which may show the
 * order popup, report an error or restore the screen through resetShake. Separate methods handle
 * the prompt sound, the vibration and the popup's contact, ignore and detail buttons.
 * initListeners needs shakeImage from initViews and shakeManager from initData. onDestroy and
 * onBackPressed release the MediaPlayer.
 */
package com.qualarel.didi.business.work;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.order.DemandBean;
import com.qualarel.didi.business.order.OrderDataLoader;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.VoicePopup;

import java.util.HashMap;

import org.json.JSONObject;

public class BusinessShakeOrderActivity extends BaseActivity {

	private Animation popupAnim;
	/**
	 * These values are shared by requestShake and playSound: 10 selects the deleteDemand request,
	 * 11 selects the shakeDemand request or the male sound, and 12 selects the match sound.
	 */
	private final int typeShakeOrder = 10;
	private final int typeSoundMale = 11;
	private final int typeSoundMatch = 12;

	String deviceId;
	String memberId;
	DemandBean shakeOrder;

	private WorkRequestClient requestHelper;

	/**
	 * Created in initData; onDestroy dereferences it without a check, so initData must have run
	 * before the screen is destroyed.
	 */
	ShakeDetector shakeManager = null;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The detector is unregistered first so no further shake callbacks arrive once the views
		// below are nulled.
		shakeManager.unregister();
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		// Clearing the animation and image and dropping the references lets the null checks in
		// resetShake see a destroyed screen.
		shakeImage.clearAnimation();
		shakeImage.setImageResource(0);
		shakeImage = null;
		shakeOrderView = null;
	}

	ImageView shakeImage;
	Animation shakeAnim;

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_work_shake_order);
		TitleBarUtil.buildTitle(this, "摇单", new ShakeBackClickListener(this));
		shakeImage = (ImageView) findViewById(R.id.ivShake);
		orderManager = new OrderDataLoader();
	}

	@Override
	public void initData() {
		shakeManager = new ShakeDetector(this);
		shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		shakeAnim.setAnimationListener(new ShakeAnimationEndListener(
				BusinessShakeOrderActivity.this));
		popupAnim = AnimationUtils.loadAnimation(this, R.anim.popu_enter);
		vibrator = (Vibrator) getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);
	}

	@Override
	public void initListeners() {
		shakeImage.setOnClickListener(new ShakeClickListener(this));

		shakeManager.setShakeListener(new ShakeAnimationCallback(this));
	}

	/**
	 * Set to true by onBackPressed and never cleared in this class.
	 */
	boolean backPressed = false;

	@Override
	public void onBackPressed() {
		backPressed = true;
		// Stops and releases any prompt sound so it does not keep playing after the screen is
		// left.
		if (soundPlayer != null) {
			soundPlayer.stop();
			soundPlayer.release();
			soundPlayer = null;
		}
		super.onBackPressed();
	}

	/**
	 * 请求摇单和删除摇单接口
	 * 
	 * @param type
	 */
	final void requestShake(final int type) {
		// A new client is created on every call, with a ShakeReceiveCallback bound to this
		// activity.
		requestHelper = new WorkRequestClient(new ShakeReceiveCallback(this));
		HashMap<String, String> params = new HashMap<String, String>();
		// The member id is read again from the application's user info on every request and is not
		// cached.
		memberId = BusinessApplication.getInstance().getUserInfo().getMid();
		requestHelper.setActivity(this);
		requestHelper.setDialogTitle("请求中...");
		// Type 10 sends mid and the stored deviceId to deleteDemand, type 11 sends only mid to
		// shakeDemand, and any other type builds no request.
		if (type == typeShakeOrder) {
			params.put("mid", memberId);
			params.put("did", deviceId);
			requestHelper.deleteDemand(params, false);
		} else if (type == typeSoundMale) {
			Logger.info("jdoe", "mid=" + memberId);
			params.put("mid", memberId);
			requestHelper.shakeDemand(params, false);
		}
	}

	/**
	 * 摇单接收接口的结果
	 * 
	 * @param receiveInfo
	 */
	void handleResponse(final Response receiveInfo) {
		// The body is parsed before the code is checked, so data that is not valid JSON ends in
		// the catch and posts no task, whatever the code.
		try {
			SafeJsonReader json = new SafeJsonReader(
					new JSONObject(receiveInfo.getData()));
			Logger.info("rroe", "receiveInfo.getJsonStr()="
					+ receiveInfo.getData());
			SafeJsonReader jsonData;

			// Every branch posts its task with runOnUiThread, so UI work runs on the main thread
			// whichever thread delivers the response. OK passes the nested "data" object and
			// FAILED passes the whole body.
			switch (receiveInfo.getCode()) {
			case OK:
				jsonData = new SafeJsonReader(json.getJsonObject("data"));
				runOnUiThread(new ShakeOrderSuccessTask(this, jsonData));
				break;
			case FAILED:
				runOnUiThread(new ShakeOrderErrorTask(this, json));
				break;
			case TIMEOUT:
				runOnUiThread(new ShakeNetworkErrorTask(this));
				break;
			default:
				runOnUiThread(new ShakeDismissTask(this));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新开始监听摇动并恢复摇单按钮
	 */
	final void resetShake() {
		Logger.debug("BusinessShakeOrderActivity", "---ivShake=="
				+ shakeImage);
		// Both null checks let calls after onDestroy, which nulls shakeImage, leave the views
		// alone.
		if (shakeManager != null) {
			shakeManager.register();
			
		}
		if (shakeImage != null) {
			shakeImage.setEnabled(true);
			shakeImage.clearAnimation();
		}
	}

	MediaPlayer soundPlayer;

	/**
	 * 播放摇单提示声音
	 * 
	 * @param soundType
	 */
	final void playSound(int soundType) {
		// Releasing the previous player first means at most one MediaPlayer is held.
		if (soundPlayer != null) {
			soundPlayer.stop();
			soundPlayer.release();
			soundPlayer = null;
		}
		int resourseId;
		// The raw resource is looked up by name at run time. In this method the player is created
		// and given its listeners but not started.
		if (soundType == typeSoundMale) {
			resourseId = getResources().getIdentifier("shake_sound_male", "raw",
					getPackageName());
			soundPlayer = MediaPlayer.create(getApplicationContext(),
					resourseId);
		} else if (soundType == typeSoundMatch) {
			resourseId = getResources().getIdentifier("shake_match", "raw",
					getPackageName());
			soundPlayer = MediaPlayer.create(getApplicationContext(),
					resourseId);
		}

		soundPlayer
				.setOnCompletionListener(new ShakeSoundCompletionListener(this));
		soundPlayer.setOnErrorListener(new ShakeSoundErrorListener(this));
	}

	private Vibrator vibrator;
	VoicePopup shakeOrderView;
	OrderDataLoader orderManager;

	public interface ShakeCallback {

	}

	/**
	 * 震动提示
	 */
	final void vibrate() {
		// The Android pattern waits 500 ms, vibrates 200 ms, pauses 500 ms and vibrates 200 ms
		// again; repeat index -1 plays it once, about 1.4 s in total.
		vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	/**
	 * 设置摇单弹窗的按钮监听，处理是否接受摇单
	 */
	void handleShakeOrder(final DemandBean shakeOrder) {
		// The contact and ignore buttons each get a listener that holds the given order, while the
		// layout listener gets only the activity.
		shakeOrderView.setContactListener(new ShakeConfirmClickListener(this,
				shakeOrder));
		shakeOrderView.setIgnoreListener(new ShakeOrderClickListener(this,
				shakeOrder));
		shakeOrderView.setLayoutListener(new ShakeDetailClickListener(this));
	}

}
