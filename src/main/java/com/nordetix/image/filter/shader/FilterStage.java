package com.nordetix.image.filter.shader;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * One GL pass of a filter. It is built before any GL context exists; its GL objects are made on
 * the first draw, on the thread whose context is current, and freed by destroy.
 */
public abstract class FilterStage {
	/**
	 * Strength of the filter, 0 to 1 (the default progress / 100). Shaders read it as the
	 * uniform "filterValue".
	 */
	protected float filterValue = 1f;
	protected List<Object> parameters;
	/**
	 * When active, matrix (4x4, column major) moves the quad; shaders read it as "uMatrix".
	 */
	protected boolean active;
	protected float[] matrix;

	public void setFilterValue(float filterValue) {
		this.filterValue = filterValue;
	}

	public void setParameters(List<Object> parameters) {
		this.parameters = parameters;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setMatrix(float[] matrix) {
		this.matrix = matrix;
	}

	/**
	 * Draws texture over the current viewport: positions holds the quad's four corners (x, y) as a
	 * triangle strip, coords the texture coordinates of the same corners.
	 */
	public abstract void draw(int texture, FloatBuffer positions, FloatBuffer coords);

	public abstract void destroy();
}
