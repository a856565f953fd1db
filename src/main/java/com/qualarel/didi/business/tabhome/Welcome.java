/*
 * Splash screen: initViews fades in the splash image over 3 seconds and starts a version request
 * through ApiClient. StartupInfoTask fetches the splash configuration in the background and writes
 * its status, time window and image URL into fields that showSplash reads afterwards. showSplash
 * shows a cached splash image, either the configured one when the server time lies inside its
 * window or, when the request did not report success, the last recorded one. It then posts
 * WelcomeNavigationRunnable after splashDelay milliseconds. onDestroy cancels pending posts and
 * frees the bitmap.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.BitmapUtils;
import com.qualarel.didi.business.cache.DiskImageCache;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.debug.NetRecordWriter;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.FlashPicLoader;
import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class Welcome extends BaseActivity {
	private ImageView splashImage;
	private Handler uiHandler = new Handler();
	private Bitmap splashBitmap;
	private ApiClient requestHelper;
	private JSONObject startupConfig;
	private SimpleDateFormat dateFormat;
	/**
	 * Stays 0 until the task stores the response status; 1 makes showSplash use the fresh
	 * configuration, and the task also sets 503 on I/O errors.
	 */
	private int startupStatus = 0; // 请求数据状态
	/**
	 * Milliseconds before navigation; showSplash sets it to 0 whenever no image can be shown, and
	 * the task sets it to 2000 when the configuration is not empty.
	 */
	private int splashDelay = 2000; // 延迟跳转的时间
	/**
	 * serverTime is written by formatTime; starttime and endtime are stored as received, and
	 * showSplash parses all three with dateFormat.
	 */
	private String serverTime = "";
	private String startTime = "";
	private String imageUrl = "";
	private String endTime = "";

	@Override
	public void initViews() {
		Logger.debug("Welcome", "Welcome is run");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.welcome);

		splashImage = (ImageView) this.findViewById(R.id.iv_welocome_imageview);
        // One pattern is used both to format the server time and to parse the window bounds, so
        // the server must send starttime and endtime in this form or showSplash catches a
        // ParseException and shows no new image.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Animation animation = new AlphaAnimation(0.5f, 1.0f);
		animation.setDuration(3000);
		animation.setFillAfter(true);
		splashImage.setAnimation(animation);

		// 为动画设置监听
		animation.setAnimationListener(new WelcomeAnimationListener(this));

		this.requestVersionInfo();
	}

	public void requestVersionInfo() {
		requestHelper = new ApiClient(new UpdateResponseListener(this));
		requestHelper.getVersion("",true);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
	}
    /**
     * Kept so Back can cancel it while it is still running.
     */
    StartupInfoTask startupTask;
	/**
	 * 捕捉事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (startupTask != null && !startupTask.isCancelled()) {
				Logger.debug("Welcome", "imgAsyncTask is canceled");
                startupTask.cancel(true);
			}
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (startupTask != null) {
			startupTask = null;
		}
		if (uiHandler != null) {
			// Drops a pending WelcomeNavigationRunnable so it cannot run after destruction; the
			// null also makes showSplash skip posting.
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}
		splashImage.setAnimation(null);
		splashImage.setImageResource(0);
		splashImage.setImageBitmap(null);
		splashImage = null;
		// Recycled only after the ImageView has let go of it.
		if (splashBitmap != null && !splashBitmap.isRecycled()) {
			splashBitmap.recycle();
			splashBitmap = null;
		}

		System.gc();
	}

	/**
	 * 显示当前应该显示的欢迎界面
	 */
	final void showSplash() {
		SharedPreferences preferPhoto = this.getSharedPreferences("photo",
				Context.MODE_PRIVATE);
		String cachedImageURL = preferPhoto.getString("url", "");

		if (startupStatus == 1) {
			if (startupConfig.length() > 0) {
				try {
					Date _serverTime = dateFormat.parse(serverTime);
					Date _startTime = dateFormat.parse(startTime);
					Date _endTime = dateFormat.parse(endTime);

					// Both bounds are strict, so a server time equal to starttime or endtime
					// counts as outside; outside the window nothing is shown and splashDelay keeps
					// its current value.
					if (_serverTime.after(_startTime)
							&& _serverTime.before(_endTime)) {
						String cachedImagePath = getCachedImagePath(imageUrl)
								.toString().trim();

						// getCachedImagePath returns "" when the image file for this URL does not
						// exist, so no cached image means no delay.
						if (cachedImagePath.equals("")
								|| cachedImagePath.equals("null")) {
							// 没有缓存的图片
							this.splashDelay = 0;
							FlashPicLoader loginPic = new FlashPicLoader("");
						} else {
							// 有缓存
							try {
								splashBitmap = BitmapUtils
										.decodeFile(cachedImagePath);
								if (splashBitmap != null) {
									splashImage.setImageBitmap(splashBitmap);
								} else {
									// A file that cannot be decoded is deleted, so the next launch
									// finds no cache for it and gets no delay.
									this.splashDelay = 0;
									// 删除该文件
									File wastedFile = new File(cachedImagePath);
									if (wastedFile.exists()) {
										wastedFile.delete();
									}
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							// The configured URL is recorded only when a cached file was found,
							// even if decoding it failed; the fallback branch reads it on later
							// launches.
							preferPhoto.edit().putString("url", imageUrl)
									.commit(); // 记录数据
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				this.splashDelay = 0;
			}
		} else {
			// 如果请求失败
			if (!cachedImageURL.equals("")) {
				String savedPhotoName = getCachedImagePath(cachedImageURL);
				if (!savedPhotoName.equals("")) {
					try {
						splashBitmap = BitmapUtils
								.decodeFile(savedPhotoName);
						if (splashBitmap != null) {
							splashImage.setImageBitmap(splashBitmap);
						} else {
							this.splashDelay = 0;
							File wastedFile = new File(savedPhotoName);
							if (wastedFile.exists()) {
								wastedFile.delete();
							}
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					this.splashDelay = 0;
				}
			} else {
				this.splashDelay = 0;
			}
		}

		if (uiHandler != null)
			uiHandler.postDelayed(new WelcomeNavigationRunnable(this),
					splashDelay);
	}

	/**
	 * 将接收到的时间戳转换成日期字符串
	 */
	private String formatTime(String date) {
		String result;
		// The text is taken as seconds since the epoch and multiplied by 1000 for Date; for
		// example "1500" becomes 1500000 ms. It is then formatted in the device's default time
		// zone. A blank string gives "", and non-numeric text makes Long.valueOf throw
		// NumberFormatException, which the task's general catch handles.
		if (!date.trim().equals("") && date != null) {
			long dateTime = Long.valueOf(date);
			result = dateFormat.format(new Date(dateTime * 1000));
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Runs the startup request off the UI thread; its result is the raw body on success or a
	 * message text, and null when the HTTP status is not 200.
	 */
	class StartupInfoTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... args) {
            return requestStartupInfo(args);
		}

        protected String requestStartupInfo(String... args) {
			Logger.debug("Welcome",
					"LoginAsyncTask is run-------------doInBackground");

			String logintoken = null;
			// An encoding failure leaves the token null, and it is then sent as an empty
			// parameter.
			try {
				logintoken = URLEncoder.encode(BusinessApplication.getInstance()
						.getLoginToken(), "utf-8");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			String url = String.format("%s?appid=%s&platform=%s&resolution=%s&version=%s&logintoken=%s","https://api.example/api4/public/flash", 2, "android","640*1136", BusinessApplication.getInstance().getAppVersion(),logintoken == null ? "" : logintoken);
			// 记录日志时去掉登录令牌
			String loggedUrl = url.substring(0, url.indexOf("&logintoken="));
			Logger.debug("Welcome", "url=" + loggedUrl);
			if (ConnectionManager.DEBUG_LOG) {
				NetRecordWriter.writeRecord("welcome   "+loggedUrl);
			}

			InputStream instream = null;
			HttpResponse httpResponse = null;
			HttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			String errorMsg = null;

			// Three-second socket and connection timeouts; a timeout surfaces as an IOException
			// and is reported below as status 503.
			httpGet.getParams().setIntParameter("http.socket.timeout", 3000);
			httpGet.getParams().setIntParameter("http.connection.timeout", 3000);

			try {
				httpResponse = client.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					instream = entity.getContent();

					// errorMsg first holds the raw body; statuses other than 1 replace it with a
					// message.
					errorMsg = readStream(instream);
					JSONObject jsonObject = new JSONObject(errorMsg);
					// 对请求数据进行状态判断
					startupStatus = jsonObject.getInt("status");

					if (startupStatus == 1) { // 表示请求成功
						startupConfig = jsonObject.getJSONObject("data");
						if (startupConfig.length() > 0) {
							Welcome.this.splashDelay = 2000;
							serverTime = formatTime(jsonObject.getString("now"));

							startTime = startupConfig.getString("starttime");
							endTime = startupConfig.getString("endtime");
							imageUrl = startupConfig.getString("url");
						}
					} else if (startupStatus == 503) {
						errorMsg = getResources().getString(
								R.string.net_time_out);
					} else if (startupStatus == 404) {
						errorMsg = "not found";
					} else if (startupStatus == 0) {
						errorMsg = jsonObject.getString("info");
					} else {
						errorMsg = jsonObject.getString("info");
					}

					if (instream != null) {
						instream.close();
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				// ClientProtocolException and UnsupportedEncodingException are subclasses of
				// IOException but are caught first, so they do not set status 503.
				e.printStackTrace();
			} catch (IOException e) {
				errorMsg = getResources().getString(R.string.net_time_out);
				startupStatus = 503;
				e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases the client's connections on every
                // path.
                client.getConnectionManager().shutdown();
            }

			Logger.debug("Welcome", "result=" + errorMsg);

			return errorMsg;
		}
	}

	/**
	 * 从输入流中读取数据
	 */
	private String readStream(InputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks until read returns -1 and decodes the whole buffer at once, so
		// UTF-8 characters split across chunks still decode correctly.
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.flush();
		byte[] data = outStream.toByteArray();
		outStream.close();
		return new String(data, "UTF-8");
	}

	@Override
	public void showNotice(String tip, LoadingToast.LoadState type) {
		// Moves the toast onto the UI thread, so callers on background threads can use it.
		runOnUiThread(new WelcomeNoticeRunnable(this, tip, type));
	}

	/**
	 * 获取手机应用的版本号
	 */
	final String getAppVersion() {
		// Returned unchanged when the package lookup fails.
		String appVersion = "1.0";
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			appVersion = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appVersion;
	}
	/**
	 * 获取缓存图片的路径
	 */
	private String getCachedImagePath(String url) {
		String resultString;
		// The literal text "null" is treated the same as an empty URL.
		if (url.equals("") || url.equals("null") || url == null) {
			resultString = "";
		} else {
			// The file name comes from DiskImageCache.buildFileName(url), so the same URL always
			// maps to the same cache file; the directory under the SD card path is created on
			// demand.
			DiskImageCache imgDiskCache = new DiskImageCache(1);
			// 生成缓存图片的名称
			String imgCompleteName = imgDiskCache.buildFileName(url);

			String dirPathString = XmppFileHelper.getSDCardPath()+File.separator+ "hengtu/ImgCache/";
			File dirs = new File(dirPathString);
			if (!dirs.exists()) {
				dirs.mkdirs();
			}

			// 生成缓存图片的路径
			String cachedPath = dirPathString + "/" + imgCompleteName;
			File file = new File(cachedPath);
			// Returns the path only when the file exists, otherwise "", which callers read as not
			// cached.
			if (file.exists()) {
				resultString = dirPathString + "/" + imgCompleteName;
			} else {
				resultString = "";
			}
		}
		return resultString;
	}
}
