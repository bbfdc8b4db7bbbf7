/*
 * Builds path-style parameter segments for URLs.
 */
package com.elleto.util;

import java.net.URLEncoder;
import java.util.Map;

public class StringUtils {

	/**
	 * 参数拼成路径形式：key/value/
	 */
	public static String encodeUrl(Map<String, String> params) {
		// Each pair becomes key/value/ after URL encoding, in the map's iteration order:
		// phone=12345678901 gives phone/12345678901/, and an empty map gives an empty string.
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('/')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('/');
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
