/*
 * Asks the shop API for the image of a flash record by id and saves that image on the SD card. The
 * constructor starts an AsyncTask whose background step builds the request URL with the login
 * token and parses the JSON reply. When status is 1, it downloads data.url through downloadImage
 * on that same background thread. The raw reply text, a timeout message or null is then handed to
 * onResult on the UI thread. Failures in the background step are printed or swallowed.
 */
package com.qualarel.didi.business.util;

import android.os.AsyncTask;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.cache.DiskImageCache;
import com.qualarel.didi.business.debug.NetRecordWriter;
import com.mellalix.xmpp.core.helper.XmppFileHelper;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class FlashPicLoader {

	private String flashId;

	public FlashPicLoader(String flashId) {
		this.flashId = flashId;
		// Constructing the object is enough to start the fetch; no further call is needed.
		new FlashFetchTask().execute(new String[] { "" });
	}

	class FlashFetchTask extends AsyncTask<String, Object, Object> {
		private int status = 0;

		@Override
		protected Object doInBackground(String... params) {
			return fetchFlashUrl(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onResult((String) result);
		}

		protected String fetchFlashUrl(String... arg0) {
			String readStream = null;

			String passport = null;
			try {
				// If the token cannot be encoded, passport stays null and the URL carries an empty
				// logintoken value.
				passport = URLEncoder.encode(BusinessApplication.getInstance()
						.getLoginToken(), "utf-8");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Parameters in order are app id 2, platform "android", resolution "640*1136", the
			// flash id, the app version and the encoded token. The token must stay last so the
			// debug log can cut it off at "&logintoken=".
			String url = String
					.format("%s?appid=%s&platform=%s&resolution=%s&id=%s&ver=%s&logintoken=%s",
							"http://www.shopapp.example/api4/public/flash",
							2, "android",
							"640*1136",
							flashId, BusinessApplication.getInstance()
									.getAppVersion(), passport == null ? ""
									: passport);
			if (ConnectionManager.DEBUG_LOG) {
				// 记录时不带登录令牌
				NetRecordWriter.writeRecord("flashpictureclass  "
						+ url.substring(0, url.lastIndexOf("&logintoken=")));
			}
			HttpGet getRequest = new HttpGet(url);
			HttpClient client = new DefaultHttpClient();
			try {
				HttpResponse getResponse = client.execute(getRequest);
				final int statusCode = getResponse.getStatusLine()
						.getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					HttpEntity entity = getResponse.getEntity();
					InputStream content = entity.getContent();
					// The body text is stored before parsing. It is therefore still returned if
					// the JSON is malformed or status is not 1.
					readStream = readStream(content);
					JSONObject obj = new JSONObject(readStream);

					status = obj.getInt("status");
					if (status == 1) {
						JSONObject jsonObject = obj
								.getJSONObject("data");
						String imgurl = jsonObject.getString("url");
						downloadImage(imgurl);
					}

				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			} catch (ClientProtocolException e) {
				e.printStackTrace();

			} catch (IOException e) {
				// 接口请求超时
				readStream = "网络超时，请检查网络";
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}

			return readStream;
		}

		protected void onResult(String result) {
			// onResult is the hook for the reply; as written it only passes the result to the base
			// AsyncTask onPostExecute.
			super.onPostExecute(result);
		}

	}

	/**
	 * Reads the stream to its end in 1024-byte chunks, buffering everything in memory, and decodes
	 * the bytes as UTF-8.
	 */
	protected String readStream(InputStream stream) throws IOException {
		int bufferSize = 1024;
		byte[] b = new byte[bufferSize];

		int len = -1;
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		while ((len = stream.read(b)) != -1) {
			content.write(b, 0, len);
		}

		return new String(content.toByteArray(), "UTF-8");
	}

	public void downloadImage(String url) {
		InputStream is = null;
		OutputStream os = null;
		// An empty URL means there is no image to fetch. url must not be null, since equals is
		// called on it.
		if(url.equals("")){
			return;
		}
		if (ConnectionManager.DEBUG_LOG) {
			NetRecordWriter.writeRecord("flashpictureclass "
					+ url);
		}
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		// Any failure inside, including the IOException rethrown from the copy, is caught below.
		// It aborts the GET and returns quietly, so the caller never sees it.
		try {

			// execute
			HttpResponse response = httpClient.execute(httpGet);
			// get status code
			int statusCode = response.getStatusLine().getStatusCode();
			// get entity
			HttpEntity entity = response.getEntity();

			if (entity != null && statusCode == HttpStatus.SC_OK) {
				File file = null;
				try {
					// get input stream
					is = entity.getContent();

					// get the file name
					DiskImageCache mDiskImageCache = new DiskImageCache(1);
					// The file name comes from DiskImageCache.buildFileName for this URL, which
					// ties the saved file's name to that cache's naming.
					String fileName = mDiskImageCache.buildFileName(url);

					// get the file path of sdcard
					String savePath = XmppFileHelper.getSDCardPath()+ File.separator + "hengtu/ImgCache/";
					 File dir =new File(savePath);
					 //如果文件夹不存在则创建
					    if  (!dir .exists()  && !dir .isDirectory())      
					    {       
					        dir .mkdirs();  
					    }

					file = new File(savePath + "/" + fileName);
					file.createNewFile();
					os = new FileOutputStream(file);

					// save the image file
					byte[] b = new byte[1024];
					int i = 0;
					while ((i = is.read(b)) != -1) {
						os.write(b, 0, i);
					}

				} catch (IOException e) {
					// A partly written file is deleted before the error is rethrown, so no
					// truncated image stays in the folder.
					if (file != null) {
						file.delete();
					}
					throw e;
				} finally {
					if (is != null) {
						is.close();
					}
					if (os != null) {
						os.close();
					}
					entity.consumeContent();
				}
			}

		} catch (IOException e) {
			// 从请求中放弃
			httpGet.abort();
			return;
		} catch (IllegalStateException e) {
			httpGet.abort();
			return;
		} catch (Exception e) {
			httpGet.abort();
			return;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}

}
