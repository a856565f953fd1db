package com.qualarel.didi.business.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Decoding and scaling of bitmaps for the image caches and screens.
 */
public class BitmapUtils {

	/**
	 * Decodes the file at the largest power-of-two reduction that still keeps it at least
	 * reqWidth x reqHeight, e.g. a 1024x768 photo asked for at 128x128 is decoded at 1/4 (256x192).
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		return decodeSampledBitmap(path, reqWidth, reqHeight);
	}

	/** Decodes the file sampled down, then scales it to fit inside width x height. */
	public static Bitmap decodeFileScaled(String path, int width, int height) {
		Bitmap bitmap = decodeSampledBitmap(path, width, height);
		return bitmap == null ? null : scaleBitmap(bitmap, width, height);
	}

	/** Decodes the whole file; null when it is not an image. */
	public static Bitmap decodeFile(String path) throws FileNotFoundException {
		FileInputStream in = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap decodeResource(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** A BitmapDrawable's own bitmap, or any other drawable drawn at its intrinsic size. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Scales the bitmap, keeping its proportions, to fit inside width x height. A size of 0 means
	 * no target size: the bitmap is returned as it is.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		if (width == 0 || height == 0) {
			return bitmap;
		}
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(Math.round(bitmap.getWidth() * scale), 1),
				Math.max(Math.round(bitmap.getHeight() * scale), 1), true);
	}
}
