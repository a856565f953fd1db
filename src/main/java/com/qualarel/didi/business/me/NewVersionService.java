/*
 * A background service that downloads a new app package and installs it. onStartCommand reads the
 * url extra. If a file named success_ plus the url's last path segment already exists in the
 * VersionCache folder, it installs that file and stops. Otherwise it shows a progress notification
 * and starts a VersionDownloadThread. DownloadHandler reacts to message codes: 3 redraws the
 * notification from the progress field, 2 renames the finished file to the cache name and installs
 * it, 4 cancels the notification, and 0 shows a toast.
 */
package com.qualarel.didi.business.me;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.TipsToast;
import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.io.File;

public class NewVersionService extends Service {

	private BusinessApplication app = BusinessApplication.getInstance();
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;
	File savedFile = null;// 要保存的文件
	boolean downloadCancelled = false;// 是否取消下载
	private String downloadUrl;
	/**
	 * A percentage from 0 to 100 drawn by message 3; it is reset to 0 when message 2 finishes a
	 * download.
	 */
	int progress =0;//下载进度
	/**
	 * The same id is used for notify and for both cancel calls, so they all act on one
	 * notification.
	 */
	private int notificationId = 1024;
	/**
	 * Set only by isCached when the cached file exists; the install branch of onStartCommand reads
	 * it.
	 */
	private File cacheFile;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String url = intent.getStringExtra("url");//获取下载地址
			// An empty url ends the call with a tip and starts no download.
			if("".equals(url)){
				TipsToast.show(this, "后台下载地址错误，请到官网下载", Toast.LENGTH_SHORT);
				return super.onStartCommand(intent, flags, startId);
			}
			downloadUrl = url;
			// isCached also sets cacheFile, and the else branch below relies on that.
			if (!isCached(url)) {
				
				// 初始化通知栏
				notificationManager = (NotificationManager) getSystemService("notification");// 系统的NotificationManager只能声明为NotificationManager类型
				notification = new Notification();
				notification.icon = android.R.drawable.stat_sys_download;
				notification.tickerText = getString(R.string.app_name) + "";
				notification.when = System.currentTimeMillis();
				notification.defaults = Notification.DEFAULT_LIGHTS;// 呼吸灯方式提醒操作
				remoteViews = new RemoteViews(getPackageName(), R.layout.layout_newversion);
				notification.contentView = remoteViews;
				Intent contentIntent = new Intent(this, ForDownloadActivity.class);
				PendingIntent pi = PendingIntent.getActivity(this, 0, contentIntent, 0);
				notification.setLatestEventInfo(this, "", "", pi);// 通知栏关联一个pendingIntent
				notificationManager.notify(notificationId, notification);// 通知管理器管理通知
				// The handler is bound to the looper of the thread running onStartCommand, so its
				// notification and toast work happens on that thread.
				downloadHandler = new DownloadHandler(Looper.myLooper(), this);
				// With (3, 0), obtainMessage sets what to 3 and boxes 0 into obj. Message 3 draws
				// the bar at the current progress before the download thread starts.
				Message msg = downloadHandler.obtainMessage(3, 0);
				downloadHandler.sendMessage(msg);

				// 开始下载
				startDownload(url);
			}else{
				installApk(cacheFile, this);
				stopSelf();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 是否已经下载过
	 */
	private boolean isCached(String url) {
		String fileName;
		// The cache name is success_ plus the text after the last slash, e.g. a url ending in
		// /app-2.apk gives success_app-2.apk. Case 2 of the handler builds the name the same way.
		String[] array = url.split("/");
		fileName = array[array.length - 1];
		String path = XmppFileHelper.getSDCardPath() + File.separator + "hengtu/VersionCache" + File.separator + "success_"
				+ fileName;
		File file = new File(path);
		if (file.exists()) {
			cacheFile = file;
		}
		// This is true when the file is present, and in that case cacheFile has just been set.
		return file.exists();
	}

	/**
	 * 开始下载
	 */
	private void startDownload(String url) {
		// The application's logged-in flag is set true for the length of a download and cleared
		// again by messages 4 and 2.
		app.setLoggedIn(true);

		VersionDownloadThread task = new VersionDownloadThread(this, url);
		// The download runs on its own thread, so onStartCommand returns without waiting for it.
		task.start();
	}

	// 安装应用
	private void installApk(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK is needed because this can start an activity from the service's
		// context rather than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Logger.debugObject("", file);
		// This MIME type makes the intent open the package installer for the file.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	DownloadHandler downloadHandler;

	/**
	 * Receives status messages by their what code. It shares notificationManager, notification,
	 * remoteViews, progress and downloadUrl with the outer service.
	 */
	class DownloadHandler extends Handler {

		private Context context;

		public DownloadHandler(Looper looper, Context context) {
			super(looper);
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg != null) {
				switch (msg.what) {
				// Ends without installing: it clears the logged-in flag and removes the
				// notification.
				case 4:
					app.setLoggedIn(false);
					notificationManager.cancel(notificationId);
					break;
				// msg.obj must be the downloaded File. It is renamed to success_ plus the last url
				// segment under VersionCache, so a later start can find it through isCached.
				case 2:
					Logger.debug("", downloadUrl + "");
					progress =0;
					notificationManager.cancel(notificationId);

					File file = (File) msg.obj;
					Logger.debug("", "file>>" + file + "url" + downloadUrl);
					String fileName = file.getName();

					// With no recorded url, the file keeps its current name and the service simply
					// stops.
					if(null != downloadUrl){
						File fileHole = new File(Environment.getExternalStorageDirectory(), "/hengtu/VersionCache/" + "success_"
								+ downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
						file.renameTo(fileHole);
						installApk(fileHole, context);
						app.setLoggedIn(false);
						stopSelf();
					}else{
						stopSelf();
					}

					break;
				// Redraws the text and bar from progress. Calling notify with the same id replaces
				// the shown notification instead of adding a new one.
				case 3:
					remoteViews.setTextViewText(R.id.update_tvProcess, getString(R.string.already_download) + progress + "%");
					remoteViews.setProgressBar(R.id.update_pbDownload, 100, progress, false);
					notification.contentView = remoteViews;
					
					notificationManager.notify(notificationId, notification);
					break;
				// toString is called on msg.obj, so a message with code 0 must carry a non-null
				// obj.
				case 0:
					LoadingToast.showLoadingToast(context, msg.obj.toString(), 50, LoadingToast.LoadState.LOAD_SUCCESS);
					break;
				default:
					break;
				}
			}
		}
	}

}
