package com.qualarel.didi.business.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.qualarel.didi.business.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the camera preview: darkens all but the scanning frame, draws a pulsing laser line
 * across the frame and the points where the decoder thinks a code may be.
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 80L;
	private static final int[] LASER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xffffffff;
	private static final int LASER_COLOR = 0xffff0000;
	private static final int POINT_COLOR = 0xc0ffff00;
	private static final float POINT_RADIUS = 6f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int laserAlpha;
	// found since the last draw, and the ones drawn then, which are drawn fainter once more
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	private List<ResultPoint> lastPossibleResultPoints = new ArrayList<ResultPoint>();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(LASER_COLOR);
		paint.setAlpha(LASER_ALPHA[laserAlpha]);
		laserAlpha = (laserAlpha + 1) % LASER_ALPHA.length;
		int middle = frame.centerY();
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

		List<ResultPoint> current;
		List<ResultPoint> last;
		synchronized (this) {
			current = possibleResultPoints;
			last = lastPossibleResultPoints;
			possibleResultPoints = new ArrayList<ResultPoint>();
			lastPossibleResultPoints = current;
		}
		paint.setColor(POINT_COLOR);
		for (ResultPoint point : current) {
			ResultPoint shown = cameraManager.toView(point, width, height);
			canvas.drawCircle(shown.getX(), shown.getY(), POINT_RADIUS, paint);
		}
		// the points of the draw before, half as strong
		paint.setAlpha(0x60);
		for (ResultPoint point : last) {
			ResultPoint shown = cameraManager.toView(point, width, height);
			canvas.drawCircle(shown.getX(), shown.getY(), POINT_RADIUS / 2, paint);
		}

		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/**
	 * Draws the viewfinder afresh, as when a scan starts.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	/**
	 * A point of a preview frame where a code may be; called from the decode thread.
	 */
	public synchronized void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
}
