/*
 * Draws the view's drawable as a centre-cropped circle inside the padding, with a stroked ring
 * when a border width is set. The constructor reads the ring's width and colour from XML once.
 * Each onDraw turns the drawable into a bitmap through toBitmap and paints it through a scaled,
 * centred BitmapShader.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qualarel.didi.business.R;

/**
 * ImageView that draws its image centre-cropped into a circle, with an optional ring around it
 * (styleable CircleImageView: border_width, border_color).
 */
public class CircleImageView extends ImageView {
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	/**
	 * Ring thickness in pixels, 0 by default; the image circle shrinks by this much.
	 */
	private int borderWidth;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderWidth = array.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderPaint.setColor(array.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
		array.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable(), getWidth(), getHeight());
		if (bitmap == null) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		// The circle fits the shorter padded side; a 100x80 content area gives radius 40.
		float radius = Math.min(width, height) / 2f;
		float imageRadius = radius - borderWidth;

		// Centre-crop: the shorter side of the bitmap fills the circle's diameter.
		float scale = 2 * imageRadius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		// With image radius 36 and a 200x100 bitmap, the scale is 0.72, so the 100 side becomes
		// the 72 diameter; the translate then centres the scaled bitmap on cx, cy.
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// CLAMP would repeat edge pixels, but the circle lies inside the scaled bitmap because its
		// shorter side equals the diameter.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
		if (borderWidth > 0) {
			// A stroke is centred on its path, so this radius puts the ring between imageRadius
			// and radius, inside the view.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}

	/**
	 * A BitmapDrawable gives its own bitmap; any other drawable is drawn into a new one, of its own
	 * size or else the view's (RoundImageView uses this too).
	 */
	static Bitmap toBitmap(Drawable drawable, int viewWidth, int viewHeight) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : viewWidth;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : viewHeight;
		// A drawable with no intrinsic size in a view not yet measured leaves nothing to draw.
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
