/*
 * Turns an image file into JPEG bytes sized for sending. Each public entry point reads the file
 * size and picks a kilobyte budget: compressWithAutoQuality from a fixed table,
 * compressWithAutoSize from a table that depends on Wi-Fi. Both use pixel bounds of 800x480, or
 * 1024x640 above 4 MiB, and then call compressFile. compressFile decodes the file with a sample
 * size from calculateSampleSize and lowers JPEG quality in steps of 10 until the output fits the
 * budget or quality reaches 0. Decode failures and exceptions come back as an empty array.
 */
package com.qualarel.didi.business.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.FileSizeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片压缩压缩
 * 
 */
public class ImageCompressor {

	private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		int sampleSize = 1;
		// Sampling applies only when both sides exceed 640 pixels and one exceeds the request.
		// Landscape images divide the height by reqHeight, others the width by reqWidth: 4000x3000
		// against 800x480 gives round(3000/480) = 6, while 1080x1920 gives round(1080/800) = 1.
		// The decoder rounds this down to a power of two, so 6 decodes at one quarter size.
		if (height > 640 && width > 640) {

			if (height > reqHeight || width > reqWidth) {

				final int sampleWidth = width;

				final int sampleHeight = height;

				if (sampleWidth > sampleHeight) {
					sampleSize = Math.round((float) height / reqHeight);
				} else {
					sampleSize = Math.round((float) width / reqWidth);
				}
			}
		}
		return sampleSize;
	}

	private static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds pass returns null and only fills outWidth and outHeight; if the full decode
		// runs out of memory, that null is what is returned.
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;

		int sampleSize = calculateSampleSize(options, reqWidth, reqHeight);
		sampleSize = sampleSize > 0 ? sampleSize : 1;
		options.inSampleSize = sampleSize;
		try {

			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError error) {
		}

		return bitmap;
	}

	private static int getNetworkTargetSizeKb(long filesize) {

		int targetSizeKb = 42;
		// filesize is less than 64kb
		if (filesize < 64L * 1024) {

			// The starting 42 KB survives only for files under 64 KiB on Wi-Fi; every other band
			// overwrites it.
			if (!isWifi()) {
				targetSizeKb = 20;
			}
		}
		// filesize is bewteen 64kb and 128kb
		else if (filesize > 64L * 1024 && filesize < 128L * 1024) {
			// Each band is open at both ends, so a size exactly on a boundary, such as 65,536
			// bytes, matches none and takes the final branch. Example: 300 KiB off Wi-Fi falls in
			// the 256 to 512 KiB band and gets 32 KB.
			targetSizeKb = isWifi() ? 64 : 22;
		}
		// filesize is bewteen 128kb and 256 kb
		else if (filesize > 128L * 1024 && filesize < 256L * 1024) {
			targetSizeKb = isWifi() ? 72 : 24;
		}
		// filesize is bewteen 256 kb and 512 kb
		else if (filesize > 256L * 1024 && filesize < 512L * 1024) {
			targetSizeKb = isWifi() ? 80 : 32;
		}
		// filesize is bewteen 512 kb and 1m
		else if (filesize > 512L * 1024 && filesize < 1024L * 1024) {
			targetSizeKb = isWifi() ? 108 : 36;
		}
		// filesize is bewteen 1m to 2m
		else if (filesize > 1L * 1024 * 1024 && filesize < 2L * 1024 * 1024) {
			targetSizeKb = isWifi() ? 120 : 42;
		}
		// filesize is bewteen 2m to 4m
		else if (filesize > 2L * 1024 * 1024 && filesize < 4L * 1024 * 1024) {
			targetSizeKb = isWifi() ? 160 : 48;
		}
		// filesize is more than 4m
		else {
			targetSizeKb = isWifi() ? 200 : 48;
		}

		return targetSizeKb;
	}

	private static byte[] compressToBytes(Bitmap bitmap, int maxSize) {
		if (bitmap != null && maxSize > 0) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			int streamLength = baos.toByteArray().length / 1024;

			// Sizes are whole kilobytes rounded down, so 64.9 KB meets a 64 KB budget. The loop
			// starts from 100, so its first pass repeats quality 90. Example with a 64 KB budget:
			// 90 gives 150, 80 gives 100, 70 gives 60 and the loop stops. At quality 0 it stops
			// even if the output is still over budget.
			int quality = 100;
			while (streamLength > maxSize && quality > 0) {
				quality -= 10;
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				streamLength = baos.toByteArray().length / 1024;
			}
			return baos.toByteArray();
		} else {
			// A null bitmap or a budget of 0 or less gives an empty array; getTargetSizeKb returns
			// 0 for files under 1 KiB, so those come back empty.
			return new byte[0];
		}
	}

	/**
	 * 压缩一次，压缩后图片质量可能不达标
	 */
	public static byte[] compressFile(String path, int maxSize, int maxWidth, int maxHeight) {

		Bitmap bitmap = decodeSampledFile(path, maxWidth, maxHeight);
		byte[] result = compressToBytes(bitmap, maxSize);

		if (bitmap != null && !bitmap.isRecycled()) {
			// The bitmap is recycled once its bytes are copied out, since the result no longer
			// needs it.
			bitmap.recycle();
		}
		return result;

	}

	/**
	 * 当图片小于4M时，尺寸为800*480
	 * 
	 * @param path原文件
	 *            存储路径
	 */
	public static byte[] compressWithAutoQuality(final String path) {

		byte[] bytes = new byte[0];
		try {
			// Any exception, such as a failure reading the size, leaves the empty array as the
			// result.
			long filesize = FileSizeUtil.getFileSize(new File(path));
			int maxSizeKb = getTargetSizeKb(filesize);
			int[] spec = getTargetDimensions(filesize);
			bytes = compressFile(path, maxSizeKb, spec[0], spec[1]);

		} catch (Exception e) {

			e.printStackTrace();
		}
		return bytes;

	}

	public static byte[] compressWithAutoSize(final String path) {

		byte[] bytes = new byte[0];
		try {
			long filesize = FileSizeUtil.getFileSize(new File(path));
			int maxSizeKb = getNetworkTargetSizeKb(filesize);
			int[] spec = getTargetDimensions(filesize);
			bytes = compressFile(path, maxSizeKb, spec[0], spec[1]);

		} catch (Exception e) {

			e.printStackTrace();
		}
		return bytes;

	}

	/**
	 * 判断是否存在wifi连接
	 * 
	 * @return
	 */
	public static boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) BusinessApplication.getInstance().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// False when there is no active network, so offline checks use the non-Wi-Fi budgets.
		return null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static int[] getTargetDimensions(long filesize) {

		int[] output = { 800, 480 };
		// Only sizes strictly over 4 MiB get the larger bounds: a file of exactly 4,194,304 bytes
		// stays at 800x480.
		if (filesize > 4L * 1024 * 1024) {
			output[0] = 1024;
			output[1] = 640;
		}
		return output;
	}

	private static int getTargetSizeKb(long filesize) {

		Logger.debugObject("", filesize);
		int targetSizeKb = 0;
		// filesize is less than 64kb
		if (filesize < 64L * 1024) {
			// Under 64 KiB the budget is the file's own size in whole KB: 50,000 bytes gives 48.
			targetSizeKb = (int) (filesize / 1024);
		}
		// filesize is bewteen 64kb and 128kb
		else if (filesize > 64L * 1024 && filesize < 128L * 1024) {
			targetSizeKb = 64;
		}
		// filesize is bewteen 128kb and 512 kb
		else if (filesize > 128L * 1024 && filesize < 512L * 1024) {
			targetSizeKb = 92;
		}
		// filesize is bewteen 512 kb and 1m
		else if (filesize > 512L * 1024 && filesize < 1024L * 1024) {
			targetSizeKb = 108;
		}
		// filesize is bewteen 1m to 2m
		else if (filesize > 1L * 1024 * 1024 && filesize < 2L * 1024 * 1024) {
			targetSizeKb = 120;
		}
		// filesize is bewteen 2m to 4m
		else if (filesize > 2L * 1024 * 1024 && filesize < 4L * 1024 * 1024) {
			targetSizeKb = 160;
		}
		// filesize is more than 4m
		else {
			// Sizes exactly on a band boundary also land here; this is the only band where Wi-Fi
			// changes the budget.
			targetSizeKb = (isWifi() ? 200 : 180);
		}

		return targetSizeKb;
	}

}
