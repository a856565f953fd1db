package com.mellalix.xmpp.core.helper;

import android.os.Environment;

import java.io.File;

/**
 * The external storage (SD card) root and folders on it.
 */
public class XmppFileHelper {

	public static boolean ExistSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Null when no SD card is mounted.
	 */
	public static String getSDCardPath() {
		if (!ExistSDCard()) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static void createFolderOnSDcard(String path) {
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}
}
