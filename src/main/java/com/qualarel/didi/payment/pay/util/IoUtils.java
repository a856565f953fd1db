package com.qualarel.didi.payment.pay.util;

import java.io.Closeable;

class IoUtils {
	/**
	 * Closes a stream that may be null; a failure to close is ignored.
	 */
	static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}
}
