/*
 * Downloads one file over HTTP on whichever thread runs it and saves it in a given directory. On a
 * 200 response the whole body is read into memory and written to a file named after the URL's last
 * path segment plus "l". The directory is then trimmed through VoiceFileCache. Other status codes
 * are only logged, and I/O errors are printed rather than thrown.
 */
package com.qualarel.didi.business.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.qualarel.didi.business.debug.Logger;

class DownloadTask implements Runnable {
	
		private final String url;
		private final String saveDir;
		
	 	DownloadTask(String url ,String  saveDir){
	 		this.url = url;
	 		this.saveDir = saveDir;
	 	}
	 	public void run(){
			FileOutputStream fos = null;
			HttpClient client = null;
			Logger.debug("VoiceDownload", "Thread is run" + url);
			try {
				// 创建 HttpClient 和 HttpGet 类对象
				client = new DefaultHttpClient(); // 用于发送 HttpGet 请求，获得响应
				HttpGet httpGet = new HttpGet(url);
				// 用 HttpResponse 接收请求的响应结果
				HttpResponse response = client.execute(httpGet);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					Logger.debug("VoiceDownload", "------------请求已响应！");
					byte[] byteArray = EntityUtils.toByteArray(response.getEntity());
					// Example: url "x/voice.amr" is saved as "voice.amrl".
					// VoiceFileCache.getCacheFile builds the same name, so a later cacheVoice call
					// finds this file and does not download it again.
					File file = new File(saveDir + File.separator + url.substring(url.lastIndexOf("/") + 1)+"l");
					fos = new FileOutputStream(file); // 创建输出流
					fos.write(byteArray);
					fos.flush();
					VoiceFileCache.trimOldFiles(new File(saveDir));
				} else {
					Logger.debug("VoiceDownload", "请求未响应！");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
	 	}
 }
