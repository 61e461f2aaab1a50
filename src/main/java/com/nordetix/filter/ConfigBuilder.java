/*
 * Collects an optional shader source reader and turns it into a FilterConfig. setEffect returns
 * the builder so calls can be chained.
 */
package com.nordetix.filter;

import com.nordetix.image.filter.shader.ShaderSourceReader;

public class ConfigBuilder {
	protected ShaderSourceReader effect;

	public ConfigBuilder setEffect(ShaderSourceReader effect) {
		this.effect = effect;
		return this;
	}

	public FilterConfig build() {
		return new FilterConfig(this);
	}
}
