/*
 * Plays WeChat's side of three callbacks against one Application. A show-message request must
 * bring its extInfo back as a toast and finish the entry screen, a get-message request must start
 * Welcome, and a cancelled pay response must be broadcast under the payer's finish action.
 * Requests are written by the WeChat SDK's own toBundle, so the entry screen reads the same
 * command-type extras it would get from WeChat.
 */
package com.qualarel.didi.business.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.tabhome.Welcome;
import com.qualarel.didi.payment.pay.wechat.WeChatPayer;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's calls back into the app: the test plays WeChat, sending the intents its SDK writes.
 */
@RunWith(HostRunner.class)
public class WeChatCallbackTest {

	@Test
	public void aSharedMessageBringsTheAppToTheFrontAndThePayResultIsBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		// WeChat shows the app's message: its request, written into the intent by the WeChat SDK.
		WXAppExtendObject ext = new WXAppExtendObject();
		ext.extInfo = "didi://demand/3001";
		ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
		show.message = new WXMediaMessage(ext);
		Bundle extras = new Bundle();
		show.toBundle(extras);
		// setup() runs onCreate, where the request is read, handled and the screen finished.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
		assertEquals("didi://demand/3001", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		// WeChat asks the app for a message: the app comes to the front.
		extras = new Bundle();
		new GetMessageFromWX.Req().toBundle(extras);
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
		// Takes the oldest started intent not yet read, which must be the one the get-message
		// request caused.
		Intent front = shadowOf(app).getNextStartedActivity();
		assertEquals(Welcome.class.getName(), front.getComponent().getClassName());

		WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		PayResp resp = new PayResp();
		// -2 is the WeChat SDK's user-cancel code, matching errStr.
		resp.errCode = -2;
		resp.errStr = "用户取消";
		pay.onResp(resp);
		// The last broadcast sent is the one onResp just sent.
		Intent result = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(WeChatPayer.FINISH_PAY_ACTION, result.getAction());
		// The default 0 is not the sent code, so a missing extra fails the assertion.
		assertEquals(-2, result.getIntExtra("payErrorCode", 0));
		assertEquals(true, pay.isFinishing());
	}
}
