/*
 * Crop screen for a photo. It loads the file given as TO_PATH, lays a clip overlay over the image
 * once the image view has been laid out, and lets the user pan with one finger and pinch-zoom with
 * two by editing the image matrix. The overlay's first draw fits the image to the frame, and
 * getScreenshot cuts the frame area out of the window's drawing cache. On destroy the bitmap is
 * recycled and the shared crop ratio is reset.
 */
package com.qualarel.didi.business.util;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class PreclipActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * These fields are package-visible so that the listener and callback classes in this package
     * can read and change them.
     */
    ImageView imageView;
    String filePath;
    Bitmap bitmap;
    ClipView clipView; //裁剪的区域

    /**
     * imageMatrix is the live transform shown by the image view. savedMatrix holds a copy taken at
     * the start of a gesture, and each move is applied from that copy.
     */
    Matrix imageMatrix = new Matrix(); // 图片变换的matrix
    private Matrix savedMatrix = new Matrix();

    /**
     * 0 means idle, 1 means dragging with one finger, and 2 means zooming with two.
     */
    private int touchMode = 0;

    private PointF startPoint = new PointF(); // 开始点
    private PointF midPoint = new PointF(); // 中间点
    private float oldDist = 1f;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_preclipview);
        imageView = (ImageView) findViewById(R.id.grapseimage);

        // 获得初始化数据 - 照片的地址
        filePath = getIntent().getStringExtra("TO_PATH");

        TitleBarUtil.buildTitle(this, "图片裁切",
                new ClipCancelClickListener(this),
                "确定", new ClipConfirmClickListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        imageView.setOnTouchListener(this);
        // Overlay setup waits for the first layout, because it needs the image view's top edge.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ClipLayoutListener(this));
    }

    final void setupClipView(int topOffset) {
        // 载入截取图片
        bitmap = BitmapFactory.decodeFile(filePath);

        // 添加剪切的蒙板
        clipView = new ClipView(PreclipActivity.this);
        clipView.setTopOffset(topOffset);
        clipView.setCallback(new ClipCallbackImpl(this));

        // The overlay fills the whole content area, so its coordinates are offset from the image
        // view's by topOffset.
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.FILL_PARENT);
        this.addContentView(clipView, layout);
    }

    /**
     * 图片滑动及缩放，matrix矩阵
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;

        // Masking drops the pointer index bits, so second-finger events match POINTER_DOWN and
        // POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Zoom starts only when the fingers are more than 10 px apart, which keeps the
                // later division away from tiny distances.
                if (oldDist > 10) {
                    savedMatrix.set(imageMatrix);
                    midPoint(midPoint, event);
                    touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) { // 手指滑动其中的一个点
                    // Resetting to the saved matrix makes the translation the total move since the
                    // touch went down, instead of a sum of every move.
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x,
                            event.getY() - startPoint.y);
                } else if (touchMode == 2) { // 手指滑屏中的两个点
                    float newDist = spacing(event);
                    if (newDist > 10) {
                        imageMatrix.set(savedMatrix);
                        // For example, fingers that started 100 px apart and are now 150 apart
                        // give 1.5 times the saved scale, around the starting midpoint.
                        float scale = newDist / oldDist;
                        imageMatrix.postScale(scale, scale, midPoint.x,
                                midPoint.y);
                    }
                }
                break;
        }

        // The matrix is applied on every event, and returning true keeps the rest of the gesture
        // coming to this listener.
        view.setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
        releaseImage(imageView);
        // Resets the shared ratio so that the next clip view falls back to its own ratio of 1.
        ClipView.scale = 0;
        System.gc();
    }


    /**
     * 计算双指之间的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Returns the distance between the first two pointers; a 30 by 40 px gap gives 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算中间点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 截屏
     */
    final Bitmap getScreenshot() {
        // 获取屏幕

        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        // The drawing cache holds the whole decor view, including the status bar and title bar
        // areas.
        Bitmap bmp = dView.getDrawingCache();

        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        int contentTop = this.getWindow()
                .findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // The content top minus the status bar height gives the height of the title bar between
        // them.
        int titleBarHeight = contentTop - statusBarHeight;

        int bmpWidth = clipView.getClipWidth();
        int bmpHeight = clipView.getClipHeight();

        int cropX = clipView.getClipLeft();
        // The frame top is moved into window coordinates by adding the status and title bar
        // heights. For example, a 75 px status bar, a 96 px title bar and a frame top of 400 start
        // the crop at 571.
        int cropY = statusBarHeight + clipView.getClipTop() + titleBarHeight;

         final Bitmap cropped = Bitmap.createBitmap(bmp, cropX, cropY, bmpWidth,
         bmpHeight);

        // The cache is destroyed only after the crop has been taken from it.
        dView.destroyDrawingCache();

        return cropped;
    }
}
