package com.qualarel.didi.business.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.ResultPoint;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the scanner: opens it on the activity's preview surface, hands preview
 * frames to the decoder one at a time and gives the frame the viewfinder draws. One instance for
 * the app; init must run before get.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Camera.Size previewSize;
	// the preview is turned a quarter for a screen held upright
	private boolean portrait;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * Opens the camera and shows its preview on holder; the preview starts with startPreview.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		camera.setPreviewDisplay(holder);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		portrait = metrics.heightPixels > metrics.widthPixels;
		camera.setDisplayOrientation(portrait ? 90 : 0);
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null
				&& focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
		previewSize = camera.getParameters().getPreviewSize();
	}

	public void closeDriver() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	public void stopPreview() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
	}

	/**
	 * Sends the next preview frame to handler as message what: arg1 width, arg2 height, obj the
	 * frame's bytes (luminance plane first).
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					handler.obtainMessage(what, previewSize.width, previewSize.height, data)
							.sendToTarget();
				}
			});
		}
	}

	public void turnOnTorch() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void turnOffTorch() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	// a camera without a flash is left as it is
	private void setFlashMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			List<String> flashModes = parameters.getSupportedFlashModes();
			if (flashModes != null && flashModes.contains(mode)) {
				parameters.setFlashMode(mode);
				camera.setParameters(parameters);
			}
		}
	}

	/**
	 * The square, five eighths of the screen's shorter side, centred on the screen, that the
	 * viewfinder shows.
	 */
	public Rect getFramingRect() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
		int left = (metrics.widthPixels - side) / 2;
		int top = (metrics.heightPixels - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	/**
	 * Where a point of a preview frame shows on a view of width by height over the preview.
	 */
	public ResultPoint toView(ResultPoint point, int width, int height) {
		if (portrait) {
			return new ResultPoint((previewSize.height - point.getY()) * width / previewSize.height,
					point.getX() * height / previewSize.width);
		}
		return new ResultPoint(point.getX() * width / previewSize.width,
				point.getY() * height / previewSize.height);
	}
}
