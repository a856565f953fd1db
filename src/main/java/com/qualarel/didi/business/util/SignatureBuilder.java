/*
 * Builds a request signature. Each map entry becomes "key=value" (a null value becomes empty), the
 * pairs are sorted lexicographically and joined with "&", and a fixed token pair is appended. The
 * whole string then goes through PasswordEncoder.encode and is upper-cased.
 */
package com.qualarel.didi.business.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SignatureBuilder {

	/**
	 * 请求签名
	 * 
	 * @param map
	 * @return
	 */
	public static Object buildSignature(Map map) {
		// The TreeSet sorts the pairs and also drops duplicate strings.
		TreeSet treeset = new TreeSet();
		// 遍历map的各项,生成"key=value"的键值对, 按字典序排列
		if (map != null) {
			Set set = map.entrySet();
			Iterator i = set.iterator();
			while (i.hasNext()) {
				Map.Entry entry = (Map.Entry) i.next();
				try {
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					if (value == null) {
						value = "";
					}
					String str = key + "=" + value;
					treeset.add(str);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// 将上一步的键值对格式化为"key1=value1&key2=value2"这样的字符串
		StringBuffer sb = new StringBuffer();
		Iterator setIterator = treeset.iterator();
		while (setIterator.hasNext()) {
			String str = (String) setIterator.next();
			sb.append(str);
			sb.append("&");
		}
		// Example: {b=2, a=null} produces "a=&b=2&token=SIGN_TOKEN_PLACEHOLDER" before encoding.
		sb.append("token=SIGN_TOKEN_PLACEHOLDER");// 将标记append 进去
		String str = sb.toString();
		String signature = PasswordEncoder.encode(str).toUpperCase();
		return signature;

	}

}
