/*
 * Keeps bitmaps as files under the SD card path: cache type 0 uses the LocalImgCache directory and
 * any other value uses ImgCache. File names come from buildFileName, optionally with a prefix in
 * front, so a lookup finds a file only with the same type, key and prefix as the save that wrote
 * it. getCachedBitmap decodes a found file, scaled when both sizes are non-zero, refreshes its
 * modification time on a hit and deletes it when it cannot be decoded. Both save methods skip null
 * bitmaps and write only when at least 10 MB is free.
 */
package com.qualarel.didi.business.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import com.mellalix.xmpp.core.helper.XmppFileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DiskImageCache {

	private int cacheType = 0;

	public DiskImageCache(int ct) {
		cacheType = ct;
	}

	public Bitmap getCachedBitmap(int cacheType, String url, int w, int h, String prefix) {
		String filename = buildFileName(url);
		if (prefix != null)
			filename = prefix + filename;
		String filePath = "";
		if (cacheType == 0) {
			filePath = getLocalCacheDir() + "/" + filename;
		} else {

			filePath = getCacheDir() + "/" + filename;
		}

		File file = new File(filePath);
		if (file.exists()) {
			Bitmap bitmap = null;

			// Both dimensions must be non-zero to scale; otherwise the file is decoded at full
			// size, and if that yields nothing the key itself is tried as a file path.
			if (w != 0 && h != 0)
				bitmap = BitmapUtils.decodeFileScaled(filePath, w, h);
			else {
				try {

					bitmap = BitmapUtils.decodeFile(filePath);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (bitmap == null)
					bitmap = BitmapFactory.decodeFile(url);
			}

			if (bitmap != null) {

				// Each hit sets the file's modification time to the current time.
				touch(filePath);
				return bitmap;
			}

			// unreadable cache file
			file.delete();
		}
		return null;
	}

	public void save(final int cacheType, Bitmap bitmap, final String imageUrl) {

		if (bitmap == null) {
			return;

		}

		// Skips the write when external storage has under 10 MB free; the figure is truncated, so
		// 9.9 MB counts as 9.
		if (10 > getFreeSpaceMb()) {
			return;
		}

		String filename = buildFileName(imageUrl);
		String filePath = "";
		if (cacheType == 0) {
			filePath = getLocalCacheDir();
		} else {

			filePath = getCacheDir();
		}
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(filePath + "/" + filename);
		try {

			file.createNewFile();

			OutputStream os = new FileOutputStream(file);
			int index = imageUrl.lastIndexOf("/") + 1;

			// Only the final url segment picks the format: "b.png" uppercases to "B.PNG" and is
			// written as PNG, anything else as JPEG, both at quality 100.
			String extension = imageUrl.substring(index).toUpperCase();
			if (extension.contains("PNG")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

			}
			os.flush();
			os.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public void saveWithPrefix(final int cacheType, Bitmap bitmap, final String imageUrl, String prefix) {

		if (bitmap == null) {
			return;

		}

		if (10 > getFreeSpaceMb()) {
			return;
		}

		String filenameAFix = buildFileName(imageUrl);
		// The prefix goes in front of the whole name, for example "small" plus "xy.jpg.cach".
		String filename = prefix + filenameAFix;
		System.out.println("saveOriginealBitmap filename url=" + filename);
		String filePath = "";
		if (cacheType == 0) {
			filePath = getLocalCacheDir();
		} else {

			filePath = getCacheDir();
		}
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(filePath + "/" + filename);
		try {

			file.createNewFile();

			OutputStream os = new FileOutputStream(file);
			int index = imageUrl.lastIndexOf("/") + 1;

			String extension = imageUrl.substring(index).toUpperCase();
			if (extension.contains("PNG")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

			}
			os.flush();
			os.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public void touch(String filePath) {
		File file = new File(filePath);
		file.setLastModified(System.currentTimeMillis());
	}

	private static int getFreeSpaceMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Available blocks times block size, in MiB: 5,000 blocks of 4,096 bytes give about 19.5,
		// returned as 19.
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / (1024 * 1024);
		return (int) sdFreeMB;
	}

	// last two path segments of the url, without dashes
	public String buildFileName(String imageUrl) {
		String afURL = imageUrl.replace("-", "");
		String[] filename = afURL.split("/");
		String imgname = filename[filename.length - 2] + filename[filename.length - 1] + ".cach";
		return imgname;
	}

	public String getCacheDir() {

		return XmppFileHelper.getSDCardPath() + File.separator + "examplecorp/ImgCache/";
	}

	public static String getLocalCacheDir() {
		return XmppFileHelper.getSDCardPath() + File.separator + "examplecorp/LocalImgCache/";
	}
}
