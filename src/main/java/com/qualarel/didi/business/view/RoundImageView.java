package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qualarel.didi.business.R;

/**
 * ImageView that draws its image centre-cropped into a rectangle with round corners, with an
 * optional border (styleable RoundImageView: corner_radius, border_width, border_color).
 */
public class RoundImageView extends ImageView {
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private final RectF rect = new RectF();
	private int borderWidth;
	private float cornerRadius;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// 8 dp corners unless the layout says otherwise.
		cornerRadius = array.getDimension(R.styleable.RoundImageView_corner_radius,
				8 * context.getResources().getDisplayMetrics().density);
		borderWidth = array.getDimensionPixelSize(R.styleable.RoundImageView_border_width, 0);
		borderPaint.setColor(array.getColor(R.styleable.RoundImageView_border_color, Color.WHITE));
		array.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = CircleImageView.toBitmap(getDrawable(), getWidth(), getHeight());
		if (bitmap == null) {
			return;
		}
		rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

		// Centre-crop: the bitmap is scaled to cover the whole rectangle.
		float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(rect.centerX() - bitmap.getWidth() * scale / 2f,
				rect.centerY() - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bitmapPaint);
		if (borderWidth > 0) {
			// The stroke is centred on its path, so the path is inset by half the width.
			rect.inset(borderWidth / 2f, borderWidth / 2f);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
		}
	}
}
