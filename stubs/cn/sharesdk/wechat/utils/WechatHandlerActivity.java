// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity, the base of the activity
// WeChat calls back: it reads WeChat's request from the intent (through the served WeChat SDK),
// hands it to the callback the app overrides and finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		int type = extras == null ? 0 : extras.getInt("_wxapi_command_type");
		if (type == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
			onGetMessageFromWXReq(null);
		} else if (type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
			com.tencent.mm.opensdk.modelmsg.WXMediaMessage shown = new ShowMessageFromWX.Req(extras).message;
			WXMediaMessage msg = new WXMediaMessage();
			if (shown != null && shown.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
				WXAppExtendObject ext = new WXAppExtendObject();
				ext.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) shown.mediaObject).extInfo;
				msg.mediaObject = ext;
			}
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
