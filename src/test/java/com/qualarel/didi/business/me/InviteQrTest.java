/*
 * Reads the QR code drawn on the Me tab back out of its bitmap with ZXing and checks that it holds
 * the invite link. It then opens the share panel twice: first with no package named com.tencent.mm
 * installed, expecting the not-installed toast, then after registering that package, expecting the
 * success toast. Native graphics mode makes the bitmap carry real pixels to decode.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The Me tab's QR code holds the invite link, and the link is shared to WeChat. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteQrTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void qrCodeHoldsTheInviteLinkWhichIsShared() throws Exception {
		AppRun app = MeTab.open("13800000501");
		Bitmap qr = ((BitmapDrawable) ((ImageView) app.current.findViewById(R.id.me_main_share_image)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		// getPixels copies the whole image row by row, with a stride equal to the width, into the
		// array sized width × height; for example, 300 × 300 gives 90000 entries.
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// decode throws if no QR code is found, failing the test rather than returning an empty
		// text.
		String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		// the merchant number 1000501 in Base64, as the app writes it (with its line end)
		assertEquals("http://www.shop.example/home/reg/index?fid=MTAwMDUwMQ==\n", link);

		MeTab.click(app, R.id.share_tv);
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		panel.getContentView().findViewById(R.id.tvShareWechat).performClick();
		assertTrue(MeTab.toasted(app, "未安装微信"));

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		// The panel is opened again so the click goes to a fresh popup created after the install.
		MeTab.click(app, R.id.share_tv);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tvShareWechat).performClick();
		assertTrue(MeTab.toasts().toString(), MeTab.toasted(app, "微信分享成功"));
	}
}
