package com.nordetix.image.filter.shader;

import android.content.Context;

import com.nordetix.filter.FilterConfig;
import com.nordetix.gl.util.GlUtil;

import java.io.IOException;

/**
 * The adjust pass: brightness, contrast, saturation and exposure are factors (neutral 1), tint,
 * shadows and vignette amounts (neutral 0). Its shaders are raw/filter_vertex and
 * raw/adjust_fragment, read through the config's reader like the filters' shaders.
 */
public class ColorAdjustRenderer extends ShaderProgram {
	private static final String[] NAMES = { "brightness", "contrast", "saturation", "exposure", "tint",
			"shadows", "vignette" };

	private final float[] values = { 1, 1, 1, 1, 0, 0, 0 };

	public ColorAdjustRenderer(Context context, FilterConfig config) throws IOException {
		super(readSource(context, config, "filter_vertex"), readSource(context, config, "adjust_fragment"));
		setUniforms(NAMES, values);
	}

	// Read as ShaderFilter reads: through the config's reader, or as plain raw text without one.
	private static String readSource(Context context, FilterConfig config, String name) throws IOException {
		int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
		return config != null && config.getEffect() != null
				? config.getEffect().readSource(context, context.getResources().openRawResource(id))
				: GlUtil.readRawResource(context, id);
	}

	public void setBrightness(float brightness) {
		values[0] = brightness;
	}

	public void setContrast(float contrast) {
		values[1] = contrast;
	}

	public void setSaturation(float saturation) {
		values[2] = saturation;
	}

	public void setExposure(float exposure) {
		values[3] = exposure;
	}

	public void setTint(float tint) {
		values[4] = tint;
	}

	public void setShadows(float shadows) {
		values[5] = shadows;
	}

	public void setVignette(float vignette) {
		values[6] = vignette;
	}
}
