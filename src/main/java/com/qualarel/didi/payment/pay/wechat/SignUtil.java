package com.qualarel.didi.payment.pay.wechat;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * WeChat Pay signature: upper-case MD5 hex of "k1=v1&...&key=KEY" (parameters sorted by name).
 */
public class SignUtil {
	public static String digest(byte[] data) {
		return DigestUtils.md5Hex(data).toUpperCase();
	}
}
