/*
 * Consumes a customer's code in two ways: typed on the manual input screen, or scanned from a
 * camera frame. Both paths end in the order's detail, where consumes() verifies the code and
 * checks that the order moves from paid to awaiting the buyer's review. The scan test plays the
 * device's part: it calls the preview surface's callbacks, reads the camera that CameraManager
 * opened, and feeds that camera a frame holding a QR code.
 */
package com.qualarel.didi.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.zxing.MipcaActivityCapture;
import com.qualarel.didi.business.zxing.camera.CameraManager;

/** A customer's consumption code typed by hand or scanned from its QR code, then consumed. */
@RunWith(HostRunner.class)
public class VerifyCodeTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void verifiesATypedCode() throws Exception {
		AppRun app = OrderTab.open("13800000031");
		// The check icon opens the capture screen, and its button leads to typing the code.
		app.current.findViewById(R.id.iv_order_check).performClick();
		OrderTab.until(app, MipcaActivityCapture.class);
		app.current.findViewById(R.id.btn_scan).performClick();
		OrderManualInput input = (OrderManualInput) OrderTab.until(app, OrderManualInput.class).current;
		EditText code = (EditText) input.findViewById(R.id.et_check_pay_num);
		// Confirming with an empty box is refused by a toast.
		input.findViewById(R.id.btn_check_pay_confirm).performClick();
		assertEquals("请输入消费验证码", ShadowToast.getTextOfLatestToast());
		code.setText("83119999");
		input.findViewById(R.id.btn_check_pay_confirm).performClick();
		// The unknown-code toast follows the server's answer, so the test waits for it.
		OrderTab.await(app, () -> "核销码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("核销码不存在", ShadowToast.getTextOfLatestToast());
		code.setText("83110001");
		input.findViewById(R.id.btn_check_pay_confirm).performClick();
		consumes(app, "5311");
	}

	@Test
	public void verifiesAScannedCode() throws Exception {
		AppRun app = OrderTab.open("13800000031");
		app.current.findViewById(R.id.iv_order_check).performClick();
		MipcaActivityCapture capture = (MipcaActivityCapture) OrderTab.until(app, MipcaActivityCapture.class).current;
		// The device makes the preview surface; the camera opens on it and decoding starts.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// Iterates over a copy, so callbacks that add or remove themselves during surfaceCreated
		// cannot break the loop.
		for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			c.surfaceCreated(holder);
		}
		// camera is a private field, reached by reflection with access checks lifted.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.get());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A preview frame (NV21) showing the customer's QR code in its middle.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// NV21 holds width × height luma bytes followed by half as many chroma bytes; a 640 × 480
		// preview gives 460800 bytes.
		Arrays.fill(frame, (byte) 0xEB);
		// The code spans three quarters of the shorter side: for 640 × 480 that is 360, so left is
		// 140 and top is 60.
		int side = Math.min(size.width, size.height) * 3 / 4;
		BitMatrix qr = new QRCodeWriter().encode("83120001", BarcodeFormat.QR_CODE, side, side);
		int left = (size.width - side) / 2, top = (size.height - side) / 2;
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				// Only the luma plane is written: set modules get 0x10 and the rest keep the 0xEB
				// fill.
				frame[(top + y) * size.width + left + x] = qr.get(x, y) ? (byte) 0x10 : (byte) 0xEB;
			}
		}
		// Hands the frame to the camera's preview callback, where decoding starts.
		shadowOf(camera).invokePreviewCallback(frame);
		consumes(app, "5312");
	}

	/** The code was checked: the order's detail shows it paid; "verify" consumes the code. */
	private static void consumes(AppRun app, String orderId) throws Exception {
		// Waits for the detail the code check opened and for its order to load.
		Order_ServiceOrderInfo info = OrderTab.detail(app);
		assertEquals(orderId, info.orderBean.getOrderId());
		assertEquals("已付款", OrderTab.text(info, R.id.tv_order_status));
		assertTrue(OrderTab.shown(info, R.id.bt_lijiyanzheng));
		info.findViewById(R.id.bt_lijiyanzheng).performClick();
		// Verifying closes this detail and opens another one for the same order.
		OrderTab.await(app, () -> app.current != info);
		assertTrue(info.isFinishing());
		Order_ServiceOrderInfo after = OrderTab.detail(app);
		assertEquals(orderId, after.orderBean.getOrderId());
		assertEquals("待买家评价", OrderTab.text(after, R.id.tv_order_status));
		// The completed section shows once the code is consumed.
		assertTrue(OrderTab.shown(after, R.id.ll_wancheng));
	}
}
