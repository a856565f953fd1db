package com.qualarel.didi.business.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.tabhome.Welcome;
import com.qualarel.didi.payment.pay.wechat.WeChatPayer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * B14: WeChat's calls back into the app. The WeChat SDK's part (reading WeChat's intent and
 * calling the handler) is played by the test.
 */
@RunWith(HostRunner.class)
public class WeChatCallbackTest {

	@Test
	public void aSharedMessageBringsTheAppToTheFrontAndThePayResultIsBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		WXMediaMessage shown = new WXMediaMessage();
		WXAppExtendObject ext = new WXAppExtendObject();
		ext.extInfo = "didi://demand/3001";
		shown.mediaObject = ext;
		entry.onShowMessageFromWXReq(shown);
		assertEquals("didi://demand/3001", ShadowToast.getTextOfLatestToast());
		entry.onGetMessageFromWXReq(shown);
		Intent front = shadowOf(app).getNextStartedActivity();
		assertEquals(Welcome.class.getName(), front.getComponent().getClassName());

		WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		PayResp resp = new PayResp();
		resp.errCode = -2;
		resp.errStr = "用户取消";
		pay.onResp(resp);
		Intent result = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(WeChatPayer.FINISH_PAY_ACTION, result.getAction());
		assertEquals(-2, result.getIntExtra("payErrorCode", 0));
		assertEquals(true, pay.isFinishing());
	}
}
