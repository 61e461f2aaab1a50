package com.nordetix.image.filter.shader;

import android.content.Context;

import java.io.InputStream;

/**
 * Turns a stored shader resource into GLSL source; set on a FilterConfig through ConfigBuilder.
 */
public interface ShaderSourceReader {
	String readSource(Context context, InputStream input);
}
