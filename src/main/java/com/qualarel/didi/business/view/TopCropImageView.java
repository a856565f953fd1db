/*
 * Scales its drawable evenly so it covers a target size, anchored at the top. The size comes from
 * a constructor or, failing that, from the frame. Each time the frame is set and a drawable is
 * present, setFrame rebuilds the image matrix before handing on the frame.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qualarel.didi.business.AppLog;

/**
 * 按目标宽高等比缩放，顶部对齐裁剪
 * 
 * 
 */
public class TopCropImageView extends ImageView {
	private int targetWidth;
	private int targetHeight;
	public TopCropImageView(Context context, AttributeSet attr) {
		super(context, attr);
		// Matrix scale type is required for the matrix built in setFrame to apply.
		setScaleType(ScaleType.MATRIX);
	}
	public TopCropImageView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		setScaleType(ScaleType.MATRIX);
	}
	public TopCropImageView(Context context,int targetW,int targetH) {
		super(context);
		targetWidth=targetW;
		targetHeight=targetH;
		setScaleType(ScaleType.MATRIX);
	}
	public TopCropImageView(Context context,int targetW,double targetH) {
		super(context);
		targetWidth=targetW;
		targetHeight=(int) targetH;
		setScaleType(ScaleType.MATRIX);
	}
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		if (getDrawable() == null) {
			return super.setFrame(l, t, r, b);
		}
		AppLog.debug("TopCropImageView", "???");
		Matrix matrix = getImageMatrix();
		if(targetWidth==0||targetHeight==0){
			// Taken from the new frame bounds; while that size is 0 the fallback
			// repeats on the next frame.
			targetWidth = r - l;
			targetHeight = b - t;
		}
		 float maxScale = (float) targetWidth/(float) getDrawable().getIntrinsicWidth();
	        float minScale =(float) targetHeight / (float) getDrawable().getIntrinsicHeight();
	        // The larger ratio covers both sides: a 400x300 target on a 200x200 drawable gives 2
	        // and 1.5, so scale 2 and the bottom 100 pixels are cut.
	        float scale = maxScale > minScale ? maxScale: minScale;
	        matrix.setScale(scale, scale, 0, 0);
	        // When the height ratio wins, the extra width is split: 200x300 on 200x200 gives scale
	        // 1.5, width 300, shifted left 50; equal ratios shift 0.
	        if (scale==minScale) {
				matrix.postTranslate(-((scale * getDrawable().getIntrinsicWidth() - targetWidth) / 2),0);	
			}
		AppLog.debug("TopCropImageView", "getWidth()" + getWidth()
				+ "getHeight()" + getHeight()+"width"+targetWidth+"hight"+targetHeight);
		setImageMatrix(matrix);
		return super.setFrame(l, t, r, b);
	}
}
