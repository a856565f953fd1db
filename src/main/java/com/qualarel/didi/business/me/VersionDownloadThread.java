/*
 * Downloads an update file on its own thread into a cache folder on external storage, reporting to
 * the service's download handler. It sends what=3 with a percent during the download, what=2 with
 * the saved file when done, and what=4 with an error string on any failure. The service's
 * downloadCancelled flag is checked before each chunk is written, and a cancelled download is
 * deleted instead of reported. The saved file and the last reported progress are fields of the
 * service that its handler also reads.
 */
package com.qualarel.didi.business.me;

import android.os.Environment;
import android.os.Message;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class VersionDownloadThread extends Thread{
	final NewVersionService service;
	private final String url;

	VersionDownloadThread(NewVersionService service, String url) {
		super();
		this.service = service;
		this.url = url;
	}
	@Override
	public void run() {
			try {
				HttpClient client = new DefaultHttpClient();

				HttpGet get = new HttpGet(url);
				Logger.debug("version", "downurl" + url);
				HttpResponse response = client.execute(get);
				HttpEntity entity = response.getEntity();

				long length = entity.getContentLength();

				InputStream is = entity.getContent();
				FileOutputStream fileOutputStream = null;

				if (is != null) {
					File rootFile = new File(
							Environment.getExternalStorageDirectory(),
							"/hengtu/VersionCache");
					if (!rootFile.exists() && !rootFile.isDirectory()) {
						// mkdirs also creates any missing parent folders.
						rootFile.mkdirs(); // 如果rootFile目录不存在则创建
					}
					// The file name is the URL's last path segment, so a URL ending in "/app.apk"
					// is saved as "app.apk".
					service.savedFile = new File(
							Environment.getExternalStorageDirectory(),
							"/hengtu/VersionCache/"
									+ url.substring(url.lastIndexOf("/") + 1));
					// An earlier file with the same name is removed, so each download starts from
					// an empty file.
					if (service.savedFile.exists()) {
						service.savedFile.delete();
					}
					service.savedFile.createNewFile();

					BufferedInputStream bis = new BufferedInputStream(is);
					BufferedOutputStream bos = null;
					try {
						fileOutputStream = new FileOutputStream(service.savedFile);
						bos = new BufferedOutputStream(
								fileOutputStream);

						long count = 0;
						byte[] buffer = new byte[1024];
						int len;
						int percent = 0;

						while ((len = bis.read(buffer)) != -1) {
							// Cancellation is noticed between 1024-byte chunks, and the loop stops
							// before writing the current chunk.
							if (service.downloadCancelled) {
								break;
							}
							bos.write(buffer, 0, len);
							count += len;
							// The percent is bytes so far over the content length: 5120 of 102400
							// bytes gives 5.
							percent = (int) ((double) count / length * 100);
							// A progress message is sent only when the percent has risen by at
							// least one since the last report. This keeps the handler from getting
							// a message for every chunk.
							if (percent - service.progress >= 1) {
								service.progress = percent;
								Message progressMsg = service.downloadHandler.obtainMessage(
										3,
										percent);
								service.downloadHandler.sendMessage(progressMsg);
							}

						}
						bos.flush();
					} finally {
						// Closing the buffered output also closes the file stream under it, so the
						// file stream is closed directly only when wrapping it failed. The input
						// stream is closed in either case.
						try {
							if (bos != null) {
								bos.close();
							} else if (fileOutputStream != null) {
								fileOutputStream.close();
							}
						} finally {
							bis.close();
						}
					}
				}
				if (!service.downloadCancelled) {
					Logger.debug("version", "ms2+url" + url);
					Message msg = service.downloadHandler.obtainMessage(
							2,
							service.savedFile);
					service.downloadHandler.sendMessage(msg);
				} else {
					// 下载如果未完成,用户点击了取消 ,则删除已下载内容
					service.savedFile.delete();

				}
			} catch (ClientProtocolException e) {
				// Every failure, whether a protocol, I/O or any other exception, sends the same
				// what=4 message with the download error text.
				Message msg = service.downloadHandler.obtainMessage(
						4,
						service.getString(R.string.download_error));
				service.downloadHandler.sendMessage(msg);
				// 捕获 连接异常
			} catch (IOException e) {
				Message msg = service.downloadHandler.obtainMessage(
						4,
						service.getString(R.string.download_error));
				service.downloadHandler.sendMessage(msg);
			} catch (Exception e) {
				Message msg = service.downloadHandler.obtainMessage(
						4,
						service.getString(R.string.download_error));
				service.downloadHandler.sendMessage(msg);
			}
		
	}
}
