// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity, the base of the activity
// WeChat calls back: a plain Activity with the two callbacks the app overrides.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
