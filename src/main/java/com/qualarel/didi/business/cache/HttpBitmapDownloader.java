/*
 * Downloads one image with a blocking HTTP GET and decodes it straight from the response stream. A
 * status other than 200, a missing body or any exception yields null. On an exception the request
 * is aborted, and the client's connection manager is shut down on every path, so each call starts
 * with a fresh client. The body is read through SkipFullyInputStream, so skip calls on it advance
 * even when the network stream reports zero bytes skipped.
 */
package com.qualarel.didi.business.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpBitmapDownloader {

	public static Bitmap download(String url) {
		Bitmap bitmap = null;
		HttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		try {
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				return bitmap;
			}
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();

					SkipFullyInputStream skipFullyInputStream = new SkipFullyInputStream(inputStream);

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					Rect srcRect = new Rect();
					srcRect.set(0, 0, options.outWidth, options.outHeight);
					options.inJustDecodeBounds = false;
					// Decoded at full size with four bytes per pixel, so a 1000 by 1000 image
					// takes about 4 MB.
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					return BitmapFactory.decodeStream(skipFullyInputStream, srcRect, options);
				} finally {
					// The stream is closed before consumeContent, and both run whether decoding
					// succeeds or throws.
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}

			}
		} catch (IOException e) {
			getRequest.abort();
		} catch (IllegalStateException e) {
			getRequest.abort();
		} catch (Exception e) {
			getRequest.abort();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return bitmap;
	}

	// skip() that reads a byte when the underlying stream skips nothing
	static class SkipFullyInputStream extends FilterInputStream {
		public SkipFullyInputStream(InputStream in) {
			super(in);
		}

		@Override
		public long skip(long n) throws IOException {
			// Loops until n bytes are passed: when the wrapped stream skips 0, one byte is read
			// instead and counted. Example: for n = 100 with skips of 60 then 0, one read brings
			// the total to 61 and the loop asks for the remaining 39. It returns less than n only
			// at end of stream.
			long totalSkipBytes = 0;
			while (totalSkipBytes < n) {
				long skipBytes = in.skip(n - totalSkipBytes);
				if (skipBytes == 0L) {
					int byte_ = read();
					if (byte_ < 0) {
						break;
					} else {
						skipBytes = 1;
					}
				}
				totalSkipBytes += skipBytes;
			}
			return totalSkipBytes;
		}
	}
}
