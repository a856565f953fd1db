/*
 * Application subclass that publishes itself as a static instance, initializes the map SDK, starts
 * a loader thread, registers the local XMPP receiver and schedules AppInitTask three seconds after
 * start. Most methods read or write small values in named SharedPreferences files: update flags, a
 * Base64 JPEG avatar, password, mobile, login token, and Java-serialized BusinessInfo and
 * LocationInfo stored as Base64. Static Vibrator and MediaPlayer objects play alerts; the
 * vibrating and playing flags block repeats, and messages 0 and 1 go to mainHandler two seconds
 * after an alert. Several in-memory flags are set from GlobalReceiver and are not persisted.
 */
package com.qualarel.didi.business;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.qualarel.didi.business.chat.XmppReceiver;
import com.qualarel.didi.business.debug.CrashListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.SettingsPreferences;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.util.MapHelper;
import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;

public class BusinessApplication extends Application implements CrashListener {
	public static String currentUserId = "";
	public static String appTag = "";
	public static String appName = "";
	/**
	 * Read and written only under the "location_bean" lock in setLocationBean and getLocationBean.
	 */
	static LocationInfo locationBean = null;
	public static Handler mainHandler = new FlagResetHandler();
	/**
	 * While true, playVibrate and playSound do not start another alert.
	 */
	public static boolean vibrating = false;
	public static boolean playing = false;
	static BusinessApplication instance;
	public SettingsPreferences businessInfo;
	private boolean loggedIn = false, autoLogin = false, pushEnabled = false,
			exitFlag = false, soundEnabled = false, vibrateEnabled = false;

	public int retryCount = 0;
	public String lastError = "";
	/**
	 * URLs added by addPendingTask; getPendingTasks hands out this same list, not a copy.
	 */
	private ArrayList pendingTasks = new ArrayList();
	public String apkUrl;
	private boolean listening = false;
	public static MediaPlayer mediaPlayer;
	public static Vibrator vibrator;
	/**
	 * xmpp收到新消息，进行的操作
	 */
	private XmppReceiver xmppReceiver = null;
	/**
	 * On a device where getDataDirectory() is "/data", this yields
	 * "/data/data/com.qualarel.didi.business/databases".
	 */
	private final static String databaseDir = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.qualarel.didi.business/databases";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("BusinessApplication", "oncreate is run");
		// Set first so getInstance works for everything started below, including the init thread
		// and the receiver.
		instance = this;
		businessInfo = new SettingsPreferences(this);
		SDKInitializer.initialize(this);
		startInitThread();
		// Unregistering first means a repeated onCreate does not leave an earlier receiver
		// registered; on first run the field is null and this does nothing.
		unregisterXmppReceiver();
		registerXmppReceiver();
		// The Handler is bound to the thread running onCreate, so AppInitTask runs there 3000 ms
		// later.
		new Handler().postDelayed(startTask, 3000);
		// A microphone recorder is set up for mono AMR narrowband at 8000 Hz, prepared and
		// released without recording; prepare failures are printed and ignored.
		MediaRecorder mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder
				.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mediaRecorder.setAudioChannels(1);
		mediaRecorder.setAudioSamplingRate(8000);
		mediaRecorder
				.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			mediaRecorder.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs even when prepare failed, since both exceptions are caught above.
		mediaRecorder.release();
		Logger.debug("app", "oncreate()");
	}

	public void saveWebDownloadUrl(String url) {
		SharedPreferences sp = getSharedPreferences("webversion", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("webdownloadurl", url);
		edit.commit();
	}

	public String getWebDownloadUrl() {
		SharedPreferences sp = getSharedPreferences("webversion", Context.MODE_PRIVATE);
		String url = sp.getString("webdownloadurl", "");
		return url;
	}

	public void saveIsUpdate(String is) {
		SharedPreferences sp = getSharedPreferences("webversion", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("isupdate", is);
		edit.commit();
	}

	public String getIsUpdate() {
		SharedPreferences sp = getSharedPreferences("webversion", Context.MODE_PRIVATE);
		// Defaults to "0" when never saved.
		String isUpdate = sp.getString("isupdate", "0");
		return isUpdate;
	}

	/**
	 * Returns true when "isshow" is unset or false, when stored "thisversion" differs from the
	 * installed versionName, or when "updateversion" differs from the saved version number. Both
	 * stored values default to "1.0".
	 */
	public boolean needsUpdateNotice() {
		SharedPreferences sp = getSharedPreferences("webversion", Context.MODE_PRIVATE);
		boolean is = sp.getBoolean("isshow", false);
		String thisversion = sp.getString("thisversion", "1.0");
		String updateversion = sp.getString("updateversion", "1.0");
		if (is == false || (!thisversion.equals(getAppVersion()))
				|| (!updateversion.equals(getVersionNumber()))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Storing true together with the current app version and saved version number makes
	 * needsUpdateNotice return false until either version changes.
	 */
	public void saveUpdateShown(boolean isShown) {
		SharedPreferences sp = getSharedPreferences("webversion", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("isshow", isShown);
		edit.putString("thisversion", getAppVersion());
		edit.putString("updateversion", getVersionNumber());
		edit.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Logger.debug("app", "onTerminate()");
		unregisterXmppReceiver();
	}

	public void startInitThread() {
		new IdLoaderThread(this).start();
	}

	final Runnable startTask = new AppInitTask(this);

	public final String readStateResource() {
		// Copies the raw resource one byte at a time into memory and decodes it with the platform
		// default charset; any read error leaves the result null.
		InputStream ins = getResources().openRawResource(R.raw.state);
		String s = null;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			int ch;
			while ((ch = ins.read()) != -1) {
				os.write(ch);
			}
			byte[] buffer = os.toByteArray();
			os.close();
			ins.close();
			s = new String(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	final String readCityResource() {
		// Same byte-by-byte read as readStateResource, for the city resource; null on error.
		InputStream ins = getResources().openRawResource(R.raw.city);
		String s = null;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			int ch;
			while ((ch = ins.read()) != -1) {
				os.write(ch);
			}
			byte[] buffer = os.toByteArray();
			os.close();
			ins.close();
			s = new String(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public static BusinessApplication getInstance() { // 单例方式获取自己
		return instance;
	}

	public String readCarResource() throws IOException {
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		InputStream ins = null;
		try {
			ins = getResources().openRawResource(R.raw.car);
			// readLine drops line terminators, so all lines are joined with no separator; read
			// errors are swallowed and return what was read, while close errors propagate as
			// IOException.
			reader = new BufferedReader(new InputStreamReader(ins));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {

		} finally {
			if (reader != null) {
				reader.close();
			}
			if (ins != null) {
				ins.close();
			}
		}
		return sb.toString();
	}

	public void saveAvatar(ImageView imag_header) {
		SharedPreferences sharedPref = this.getSharedPreferences(
				"image_avator", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// A null view stores null, which removes the key; otherwise the view must hold a
		// BitmapDrawable, compressed as JPEG quality 50 and then Base64-encoded.
		if (imag_header != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			BitmapDrawable bitmapDrawable = (BitmapDrawable) imag_header
					.getDrawable();
			Bitmap bitmap = bitmapDrawable.getBitmap();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			byte[] value = Base64.encodeBase64(baos.toByteArray());
			editor.putString("imageBase64", new String(value));
		} else {
			editor.putString("imageBase64", null);
		}
		editor.commit();
	}

	public Drawable loadAvatar() {
		SharedPreferences sp = getSharedPreferences("image_avator",
				Context.MODE_PRIVATE);
		String result = sp.getString("imageBase64", "");
		Drawable d = null;
		// The default is "", so this check also passes when nothing is stored, and the returned
		// drawable then depends on what createFromStream makes of zero bytes.
		if (result != null) {
			byte[] value = Base64.decodeBase64(result.getBytes());
			d = Drawable.createFromStream(new ByteArrayInputStream(value),
					"image_avator");
		}
		return d;
	}

	public void saveAvatarUrl(String url) {
		SharedPreferences sharedPref = this.getSharedPreferences(
				"last_avatorUrl", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("avatorUrl", url);
		editor.commit();
	}

	public String getAvatarUrl() {
		SharedPreferences sp = getSharedPreferences("last_avatorUrl",
				Context.MODE_PRIVATE);
		// Returns null when no URL was ever saved.
		return sp.getString("avatorUrl", null);
	}

	public String getPwd() {
		SharedPreferences sp = getSharedPreferences("pwd", Context.MODE_PRIVATE);
		// Returns "" when no password was saved, while getMobile below returns null when unset.
		return sp.getString("pwd", "");
	}

	public void savePwd(String pwd) {
		SharedPreferences sharedPref = this.getSharedPreferences("pwd",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("pwd", pwd);
		editor.commit();
	}

	public String getMobile() {
		SharedPreferences sp = this.getSharedPreferences("last_mobile",
				Context.MODE_PRIVATE);
		return sp.getString("mobile", null);
	}

	public void saveMobile(String mobile) {
		SharedPreferences sharedPref = this.getSharedPreferences("last_mobile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("mobile", mobile);
		editor.commit();
	}

	public void saveUserInfo(BusinessInfo businessInfo) {
		// 把user信息保存到本地，使用的是BASE64编码
		SharedPreferences sp = getSharedPreferences("base64", Context.MODE_PRIVATE);
		// Java-serializes the object and stores it Base64-encoded under "user_info"; a
		// serialization failure is logged and nothing is written.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(businessInfo);
			byte[] data = baos.toByteArray();
			String encoded = new String(Base64.encodeBase64(data));
			Editor editor = sp.edit();
			editor.putString("user_info", encoded);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("wu", "set_e.getMessage()=" + e.getMessage());
			e.printStackTrace();
		}
	}

	public BusinessInfo getUserInfo() {
		BusinessInfo info = null;
		// Any failure, including the "" left by clearUserInfo, which gives zero bytes and makes
		// ObjectInputStream throw, yields a new empty BusinessInfo rather than null.
		try {
			SharedPreferences sp = getSharedPreferences("base64", Context.MODE_PRIVATE);
			byte[] bytes = Base64.decodeBase64(sp
					.getString("user_info", "").getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(
					bytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			info = (BusinessInfo) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			info = new BusinessInfo();
		}
		return info;
	}

	public static void setLocationBean(LocationInfo lb) {
		// String literals are interned, so both accessors lock the same object, shared with any
		// other code that synchronizes on this literal.
		synchronized ("location_bean") {
			locationBean = lb;
		}
	}

	public static LocationInfo getLocationBean() {
		synchronized ("location_bean") {
			return locationBean;
		}
	}

	public void saveLocationInfo(LocationInfo locationBean) {
		// 把当前定位信息保存到本地，使用的是BASE64编码
		SharedPreferences sp = getSharedPreferences("base64", Context.MODE_PRIVATE);
		// Same encoding as saveUserInfo, but under the "location_info" key.
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(locationBean);
			byte[] data = baos.toByteArray();
			String encoded = new String(Base64.encodeBase64(data));
			Editor editor = sp.edit();
			editor.putString("location_info", encoded);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public LocationInfo getLocationInfo() {
		LocationInfo info = null;
		// Unlike getUserInfo, returns null when nothing is stored or decoding fails.
		try {
			SharedPreferences sp = getSharedPreferences("base64", Context.MODE_PRIVATE);
			byte[] bytes = Base64.decodeBase64(sp
					.getString("location_info", "").getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(
					bytes);
			ObjectInputStream ois = new ObjectInputStream(bais);
			info = (LocationInfo) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public String getLoginToken() {
		SharedPreferences sp = getSharedPreferences("logintoken", Context.MODE_PRIVATE);
		String logintoken = sp.getString("logintoken", "");
		return logintoken;
	}

	public void saveLoginToken(String logintoken) {
		Logger.debug("BusinessApplication", "存入logintoken");
		SharedPreferences sp = getSharedPreferences("logintoken", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("logintoken", logintoken);
		editor.commit();
	}

	public boolean isPushEnabled() {
		return pushEnabled;
	}

	public void setPushEnabled(boolean isBackGround) {
		pushEnabled = isBackGround;
	}

	public void setExitFlag(boolean exit) {
		exitFlag = exit;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public boolean isVibrateEnabled() {
		return vibrateEnabled;
	}

	public void setVibrateEnabled(boolean vibrateEnabled) {
		this.vibrateEnabled = vibrateEnabled;
	}

	public void clearPendingTasks() {
		pendingTasks.clear();
	}

	public void addPendingTask(String url) {
		pendingTasks.add(url);
	}

	public ArrayList getPendingTasks() {
		// Returns the live list, so callers' changes alter the stored tasks.
		return pendingTasks;
	}

	public boolean isListening() {
		return listening;
	}

	public void setListening(boolean listening) {
		this.listening = listening;
	}

	public boolean isAppForeground() {
		// Compares only the top activity of the most recent task with this package, and assumes
		// getRunningTasks returns at least one task.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo rti = am
				.getRunningTasks(1).get(0);
		String anTopActivity = rti.topActivity.getPackageName();
		String currentPacketName = getPackageName();
		Logger.info("wuu", "packageName:" + anTopActivity);
		Logger.info("wuu", "currentPacketName:" + currentPacketName);
		if (anTopActivity.equals(currentPacketName)) {
			return true;
		}
		return false;
	}

	public String getVersionNumber() {
		SharedPreferences sp = getSharedPreferences("version_number", Context.MODE_PRIVATE);
		// Returns "" when no version number was saved.
		String number = sp.getString("number", "");
		return number;
	}

	public void saveVersionNumber(String number) {
		SharedPreferences sp = getSharedPreferences("version_number", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("number", number);
		edit.commit();
	}

	public String getAppVersion() {
		String version = null;
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
		}
		// Falls back to "1.0" when package info or versionName is missing, matching the default
		// that needsUpdateNotice compares against.
		if (packageInfo != null)
			version = packageInfo.versionName;
		if (version == null)
			version = "1.0";
		return version;
	}

	public SettingsPreferences getBusinessInfo() {
		return businessInfo;
	}

	public void clearUserInfo() {
		SharedPreferences sp = getSharedPreferences("base64", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stores "" rather than removing the key, so a later getUserInfo fails to decode and
		// returns a new BusinessInfo.
		editor.putString("user_info", "");
		editor.commit();
	}

	public void clearBusinessInfo() {
		// This key lives in the separate "base64_2" file, not in "base64".
		SharedPreferences sp = getSharedPreferences(
				"base64_2", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp
				.edit();
		editor.putString("business_info", "");
		editor.commit();
	}

	public void clearTixianTime() {
		SharedPreferences sp = getSharedPreferences(
				"tixian_time", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("tixian_time", "0");
		editor.commit();
	}

	final void initSound() {
		// Both objects are created once; if loading the sound fails, mediaPlayer stays null and
		// playSound does nothing.
		if (vibrator == null)
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			AssetFileDescriptor afd = getResources().openRawResourceFd(
					R.raw.sound);
			try {
				mediaPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				mediaPlayer.prepare();
				afd.close();
				mediaPlayer.setLooping(false);
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	public static void sendDelayedMessage(int what, long delayed) {
		// Does nothing when mainHandler is null; the message carries only the what code.
		if (mainHandler != null) {
			Message delayedMsg = mainHandler.obtainMessage();
			delayedMsg.what = what;
			mainHandler.sendMessageDelayed(delayedMsg, delayed);
		}
	}

	public static void playVibrate() {
		if (vibrator == null)
			vibrator = (Vibrator) getInstance().getApplicationContext()
					.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates 200 ms only when no alert is pending and vibration is enabled, then posts
		// message 0 after 2000 ms; otherwise it cancels any running vibration, so a second call
		// one second after the first stops it.
		if (!vibrating && getInstance().businessInfo.isVibrateEnabled()) {
			vibrating = true;
			vibrator.vibrate(200);
			sendDelayedMessage(0, 2000);
		} else
			vibrator.cancel();
	}

	public static void playSound() {
		if (!playing && getInstance().businessInfo.isSoundEnabled()
				&& mediaPlayer != null) {
			// After stop, a MediaPlayer must be prepared again before start, so a sound still
			// playing is restarted from a prepared state.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				try {
					mediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			playing = true;
			mediaPlayer.start();
			// Message 1 is posted 2000 ms after the sound starts.
			sendDelayedMessage(1, 2000);
		}
	}

	// 判断是否有网络连接
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Requires an active network that is both available and connected.
		if (info != null && info.isAvailable() && info.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * 取系统当前获取的位置
	 */
	public synchronized void requestLocation() {
		int interval = 200;
		// The interval of 200 goes to MapHelper.startLocation, and LocateCallbackImpl receives the
		// results.
		MapHelper.startLocation(instance, interval, new LocateCallbackImpl(this));
	}

	@Override
	public void onCrash() {
	}

	final void createHengtuDir() {
		File dir = new File(XmppFileHelper.getSDCardPath() + File.separator
				+ "hengtu/");
		// A plain file with this name is deleted first so that the directory can be created.
		if (dir.isFile()) {
			dir.delete();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	final void configureXmpp() {
		// These static ConnectionManager fields are process-wide.
		ConnectionManager.DEBUG_LOG = true;
		ConnectionManager.host = "openfire.example";
		ConnectionManager.port = 6222;
	}
	
	/**
	 * 注册接收新消息广播
	 */
	public void registerXmppReceiver() {
		// A LocalBroadcastManager receiver gets only "business.im.xmppchanged" intents sent inside
		// this process.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("business.im.xmppchanged");
		xmppReceiver = new XmppReceiver();
		localBroadcastManager.registerReceiver(xmppReceiver, filter);
	}

	/**
	 * 取消注册接收新消息广播
	 */
	public void unregisterXmppReceiver() {
		if (xmppReceiver != null) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
					.getInstance(this);
			localBroadcastManager.unregisterReceiver(xmppReceiver);
			xmppReceiver = null;
		}
	}
	
}
