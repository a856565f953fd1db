/*
 * Measures and clears folders under external storage and formats byte counts for display.
 * getSizeOfPath resolves a path against the external storage root. sizeOf picks either the
 * recursive folder walk or the single-file size, and formatSize turns the total into a B/KB/MB/GB
 * string. clearDirectory deletes files recursively and reports what is left using the same
 * measuring code.
 */
package com.qualarel.didi.business.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import com.qualarel.didi.business.debug.Logger;

public class FileSizeUtil {
	// 获取指定路径指定目录的占用缓存大小
	public static String getSizeOfPath(String path) {
		return sizeOf(new File(Environment.getExternalStorageDirectory() + "/"
				+ path));
	}

	// Measures a folder or a file; a missing file is created, as getFileSize does.
	private static String sizeOf(File f) {
		long size = 0;
		try {
			Logger.debug("FileSize", "file.isDirectory():" + f.isDirectory());
			if (f.isDirectory()) {
				size = getDirectorySize(f);
			} else {
				size = getFileSize(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatSize(size);
	}

	// 获取指定文件大小
	public static long getFileSize(File f) throws IOException {
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = new FileInputStream(f);
			// The size is the stream's available() count, taken without reading the file.
			size = fis.available();
			fis.close();
		} else {
			f.createNewFile();
		}
		return size;
	}

	// 获取指定目录下文件夹大小
	private static long getDirectorySize(File file) throws IOException {
		long size = 0;
		File flist[] = file.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirectorySize(flist[i]);
			} else {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	// 将byte 单位 转换 为B或MB或GB
	private static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		Logger.debug("FileSize", "fileS long is :" + size);
		// Thresholds are powers of 1024, and "#.00" always prints two decimals: 512 gives
		// "512.00B", 1536 gives 1536/1024 = "1.50KB", and 0 gives "0B".
		return (size != 0 ? (size < 1024 ? df.format((double) size) + "B"
				: (size < 1048576 ? df.format(size / (double) 1024) + "KB"
						: (size < 1073741824) ? df
								.format(size / ((double) 1024 * (double) 1024))
								+ "MB" : df.format(size
								/ ((double) 1024 * (double) 1024 * (double) 1024))
								+ "GB")) : "0B");
	}

	public static String clearDirectory(File file) {
		String cacheString = null;

		if (!file.exists()) {
			cacheString = "0B";
		} else {
			if (file.isFile()) {
				// Files are deleted after being renamed to their path plus the current time in
				// milliseconds.
				File to = new File(file.getAbsolutePath()
						+ System.currentTimeMillis());
				file.renameTo(to);
				to.delete();

			}
			if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				// Only a folder that is empty when visited is deleted. A folder with children is
				// kept, and only its contents are cleared.
				if (childFile == null || childFile.length == 0) {
					file.delete();
				}
				if (childFile != null)
				for (File childfile : childFile) {
					clearDirectory(childfile);
				}

			}
			// Returns the size string measured after clearing; a file deleted by it measures 0B.
			cacheString = file.exists() ? sizeOf(file) : "0B";
		}
		return cacheString;
	}

}
