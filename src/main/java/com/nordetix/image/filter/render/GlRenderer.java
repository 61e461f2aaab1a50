package com.nordetix.image.filter.render;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.nordetix.gl.util.GlUtil;
import com.nordetix.image.filter.shader.FilterStage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a bitmap through a FilterStage over the whole current viewport. Bitmap row 0 is drawn
 * at the bottom of the framebuffer, the first row glReadPixels returns.
 */
public class GlRenderer {
	/** The quad's corners as a triangle strip: bottom left, bottom right, top left, top right. */
	private static final float[] QUAD = { -1, -1, 1, -1, -1, 1, 1, 1 };

	private final Bitmap source;
	private final int orientation;
	private final int flip;
	private final RectF crop;
	private FilterStage filter;
	private int texture;

	/**
	 * @param orientation clockwise turn of the output, 0, 90, 180 or 270
	 * @param flip 1 mirrors the output left to right, 2 top to bottom, 3 both
	 * @param crop the part of source drawn, in fractions 0..1 of its width and height
	 */
	public GlRenderer(Bitmap source, int orientation, int flip, RectF crop) {
		this.source = source;
		this.orientation = orientation;
		this.flip = flip;
		this.crop = crop;
	}

	public void setFilter(FilterStage filter) {
		this.filter = filter;
	}

	public void draw(int width, int height) {
		glViewport(0, 0, width, height);
		if (texture != 0) {
			GlUtil.deleteTexture(texture);
		}
		texture = GlUtil.loadTexture(source, -1);
		filter.draw(texture, toBuffer(QUAD), toBuffer(textureCoordinates()));
	}

	/**
	 * For each corner of the output (x, y in 0..1, y down), the point of the source it shows.
	 */
	private float[] textureCoordinates() {
		float[] coords = new float[8];
		for (int i = 0; i < 4; i++) {
			float x = (flip & 1) != 0 ? 1 - i % 2 : i % 2;
			float y = (flip & 2) != 0 ? 1 - i / 2 : i / 2;
			float u = x, v = y;
			switch ((orientation % 360 + 360) % 360) {
			case 90:
				u = y;
				v = 1 - x;
				break;
			case 180:
				u = 1 - x;
				v = 1 - y;
				break;
			case 270:
				u = 1 - y;
				v = x;
				break;
			}
			coords[2 * i] = crop.left + u * crop.width();
			coords[2 * i + 1] = crop.top + v * crop.height();
		}
		return coords;
	}

	private static FloatBuffer toBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	public void destroy() {
		if (texture != 0) {
			GlUtil.deleteTexture(texture);
			texture = 0;
		}
		if (filter != null) {
			filter.destroy();
		}
	}
}
