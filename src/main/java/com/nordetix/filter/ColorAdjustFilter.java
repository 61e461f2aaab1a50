/*
 * Builds a color-adjustment renderer from seven percentage settings, each kept as an int and
 * scaled to a float factor only when the renderer is created. The setters just record values, so a
 * change takes effect on the next createRenderer call. Unlike the texture filters, it reports
 * itself as not GPU-based and reads no shader names from its JSON.
 */
package com.nordetix.filter;

import android.content.Context;

import com.nordetix.image.filter.shader.ColorAdjustRenderer;
import com.nordetix.image.filter.shader.FilterStage;

import java.io.IOException;

import org.json.JSONObject;

public class ColorAdjustFilter extends ShaderFilter {
	private int brightness = 100;
	private int contrast = 100;
	private int saturation = 100;
	private int exposure = 100;
	private int shadows = 0;
	private int tint = 0;
	private int vignette = 0;
	private FilterConfig config;

	public ColorAdjustFilter() {
		this(null);
	}

	/**
	 * The config goes only to the renderer. The superclass is built with filter type -100, not
	 * file-based, and with no config.
	 */
	public ColorAdjustFilter(FilterConfig config) {
		super(-100, false);
		this.config = config;
	}

	@Override
	public boolean isGpuBased() {
		return false;
	}

	@Override
	public FilterStage createRenderer(Context context) throws IOException {
		// Each percentage becomes a factor by dividing by 100, so the default 100 gives 1.0 and 0
		// gives 0.0.
		ColorAdjustRenderer bitmapEffect = new ColorAdjustRenderer(context, config);
		bitmapEffect.setBrightness(brightness / 100f);
		bitmapEffect.setShadows(shadows / 100f);
		bitmapEffect.setContrast(contrast / 100f);

		bitmapEffect.setSaturation(saturation / 100f);
		bitmapEffect.setTint(tint / 100f);
		bitmapEffect.setExposure(exposure / 100f);
		bitmapEffect.setVignette(vignette / 100f);
		return bitmapEffect;
	}

	@Override
	protected void parseExtra(Context context, JSONObject jsonObject) {
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setContrast(int contrast) {
		this.contrast = contrast;
	}

	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}

	public void setExposure(int exposure) {
		this.exposure = exposure;
	}

	public void setTint(int tint) {
		this.tint = tint;
	}

	public void setShadows(int shadows) {
		this.shadows = shadows;
	}
}
