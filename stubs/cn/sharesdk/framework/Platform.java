// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a sharing service no registry serves):
// only the members the app calls. It reaches no platform's server: share() logs what it was given as
// delivered and reports onComplete on the main thread; ShortMessage first hands the text to
// Android's SMS app.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	// the SDK's action code for a share
	private static final int ACTION_SHARE = 9;

	// the app that is each platform's client; a platform not listed needs none
	private static final HashMap<String, String> CLIENTS = new HashMap<String, String>();
	static {
		CLIENTS.put("Wechat", "com.tencent.mm");
		CLIENTS.put("WechatMoments", "com.tencent.mm");
		CLIENTS.put("QQ", "com.tencent.mobileqq");
		CLIENTS.put("QZone", "com.tencent.mobileqq");
		CLIENTS.put("SinaWeibo", "com.sina.weibo");
	}

	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Whether the platform's client app is installed.
	 */
	public boolean isClientValid() {
		String client = CLIENTS.get(name);
		if (client == null) {
			return true;
		}
		try {
			context.getPackageManager().getPackageInfo(client, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Chooses between signing in through the client app and a web page; the stand-in signs in
	 * nowhere.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public PlatformDb getDb() {
		return new PlatformDb(context, name);
	}

	public void share(ShareParams params) {
		HashMap<String, Object> delivered = new HashMap<String, Object>(params.values);
		if ("ShortMessage".equals(name)) {
			Object address = delivered.get("address");
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
					+ (address == null ? "" : address)));
			intent.putExtra("sms_body", (String) delivered.get("text"));
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				report(delivered, e);
				return;
			}
		}
		Log.i("ShareSDK", name + " delivered " + delivered);
		report(delivered, null);
	}

	// onComplete with what was delivered, or onError, on the main thread
	private void report(final HashMap<String, Object> delivered, final Throwable error) {
		final PlatformActionListener listener = this.listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (error == null) {
					listener.onComplete(Platform.this, ACTION_SHARE, delivered);
				} else {
					listener.onError(Platform.this, ACTION_SHARE, error);
				}
			}
		});
	}

	public static class ShareParams {

		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setText(String text) {
			values.put("text", text);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public void setAddress(String address) {
			values.put("address", address);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}

		public void setLatitude(float latitude) {
			values.put("latitude", latitude);
		}

		public void setLongitude(float longitude) {
			values.put("longitude", longitude);
		}
	}
}
