/*
 * Keeps downloaded voice files in a didivoice folder on external storage. cacheVoice either
 * refreshes the modification time of an existing cached file or starts a thread running
 * DownloadTask. DownloadTask saves the file and then calls trimOldFiles.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class VoiceFileCache {

	/** 
	 * 获取SD卡根目录
	 */
	public static String getSdCardPath() {    
		return Environment.getExternalStorageDirectory().getAbsolutePath();      
	}
	
	public static String getVoiceDir(){
		File file =new File(getSdCardPath() + File.separator + "didivoice" );
		if(!file.exists()){
			file.mkdir();
		}
		return file.getAbsolutePath();
	}
	
	/**
	 * 根据音频文件的url,重新下载音频
	 * @param context
	 * @param url
	 */
	public static void cacheVoice(Context context, String url){
		String didiVoiceDir = getVoiceDir();
		File cacheFile = getCacheFile(context, url);
		if(cacheFile.exists()){
			cacheFile.setLastModified(System.currentTimeMillis());
		}else{
			new Thread(new DownloadTask(url,didiVoiceDir)).start();
		}

	}

	public static File getCacheFile(Context context, String url) {
		File dir = new File(getVoiceDir());
		// Appending "l" before taking the last segment gives the same name DownloadTask writes,
		// e.g. "x/a.amr" becomes "a.amrl".
		url += "l";
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		return new File(dir, fileName);
	}
	
	static void trimOldFiles(File dir) {
		File[] files = dir.listFiles();
		int max = 40;
		// From 40 files on, the list is sorted with FileAgeComparator and the first half is
		// deleted; 40 or 41 files both lose 20.
		if (files.length >= max) {
			Arrays.sort(files, new FileAgeComparator());
			for (int i = 0; i < (files.length) / 2; i++) {
				files[i].delete();
			}
		}
	}
	
}
