package com.nordetix.image.loader;

import java.io.IOException;

/**
 * Posts a serialized protobuf message to a URL and returns the answer's bytes.
 */
public class ProtobufHttp {

	public static byte[] post(String url, byte[] body) throws IOException {
		return HttpClientUtil.post(url, body, "application/x-protobuf");
	}
}
