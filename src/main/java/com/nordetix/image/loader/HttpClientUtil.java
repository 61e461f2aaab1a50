package com.nordetix.image.loader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a JSON body to a URL and returns the answer as UTF-8 text.
 */
public class HttpClientUtil {

	public static String post(String url, String json) throws IOException {
		return new String(post(url, json.getBytes("UTF-8"), "application/json; charset=utf-8"), "UTF-8");
	}

	/** Posts body with that content type and returns the answer's bytes. */
	static byte[] post(String url, byte[] body, String contentType) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
