// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener: only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	public void onComplete(Platform platform, int action, HashMap<String, Object> res);

	public void onError(Platform platform, int action, Throwable throwable);

	public void onCancel(Platform platform, int action);
}
