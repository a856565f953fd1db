/*
 * Collects crash reports: init saves the previous default handler and installs this singleton for
 * all threads. On an uncaught exception it calls the optional listener, starts a CrashSendThread
 * with the saved context, gathers version and Build fields into a shared map, and writes those
 * lines plus the stack traces to a crash file on external storage. It then waits three seconds and
 * kills the process. init must run first, since the context it stores is used both for device info
 * and by the restart thread.
 */
package com.qualarel.didi.business.debug;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;

import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * crash log collector
 * 
 */
public class CrashHandler implements UncaughtExceptionHandler {
	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static CrashHandler instance = new CrashHandler();

	Context context;

	/**
	 * The handler that was in place before init; it is used only when handleException declines.
	 */
	private UncaughtExceptionHandler defaultHandler;

	/**
	 * Key to string value map; filled again on each crash, so entries from a previous collection
	 * are overwritten, not cleared.
	 */
	private Map deviceInfo = new HashMap();

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private CrashListener listener = null;

	public void setListener(CrashListener listener) {
		this.listener = listener;
	}

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable. When the default handler is
		// missing, even that case goes on to the sleep and kill path.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause gives the restart thread started in handleException time to run before
				// the process is killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		if (listener != null) {
			listener.onCrash();
		}
		// The restart thread runs at the same time as the collection and file writing below, not
		// after them.
		new CrashSendThread(this).start();
		collectDeviceInfo(context);
		saveCrashInfo(ex);

		return true;
	}

	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing version name is stored as the text "null".
				String versionName = (pi.versionName == null) ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
		}
		// Each field is read with get(null), so only static fields give values; any field that
		// throws, including a null value on toString, is skipped alone by the inner catch.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {
			}
		}
	}

	private String saveCrashInfo(Throwable ex) {

		StringBuffer sb = new StringBuffer();
		// Report layout: one key=value line for each map entry, followed by the printed stack
		// traces.
		for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) deviceInfo
				.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain and prints each cause in turn until getCause returns null.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// Removing the spaces, colons and hyphens leaves the fourteen digits yyyyMMddHHmmss.
			// The result is "crash-", those digits, "-", the epoch milliseconds and ".txt", so two
			// crashes in the same second still get different names.
			fileName = "crash-" + time.replace(" ", "").replace(":", "").replace("-", "") + "-" + timestamp + ".txt";
			// The file is written only when external storage is mounted, but the name is returned
			// either way; any exception results in null.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String sdCardPath = XmppFileHelper.getSDCardPath();
				String savePath = sdCardPath + File.separator + "examplecorp/" +"crash/";
				File dir = new File(savePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(savePath + fileName);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
			return fileName;
		} catch (Exception e) {
		}
		return null;
	}
}
