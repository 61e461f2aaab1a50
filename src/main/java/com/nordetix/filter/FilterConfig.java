/*
 * Holds the source reader copied from a ConfigBuilder. Its package-private constructor leaves
 * build() as the route from outside the package.
 */
package com.nordetix.filter;

import com.nordetix.image.filter.shader.ShaderSourceReader;

public class FilterConfig {
	private ShaderSourceReader effect;

	FilterConfig(ConfigBuilder builder) {
		this.effect = builder.effect;
	}

	public ShaderSourceReader getEffect() {
		return effect;
	}
}
