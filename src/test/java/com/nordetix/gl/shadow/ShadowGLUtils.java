/*
 * Uploads a bitmap with LWJGL's glTexImage2D and glTexSubImage2D, reading a direct RGBA byte copy
 * of the bitmap that rgba() builds, as GL_RGBA unsigned bytes whatever the bitmap's config.
 */
package com.nordetix.gl.shadow;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GPU stand-in (tests only): uploads a bitmap's pixels as RGBA bytes through LWJGL, as
 * GLUtils.texImage2D/texSubImage2D do on a device.
 */
@Implements(GLUtils.class)
public class ShadowGLUtils {

	@Implementation
	protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
		// The bitmap's size sets the texture's size, and border is passed through unchanged.
		org.lwjgl.opengles.GLES20.glTexImage2D(target, level, GLES20.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(),
				border, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba(bitmap));
	}

	@Implementation
	protected static void texSubImage2D(int target, int level, int x, int y, Bitmap bitmap) {
		org.lwjgl.opengles.GLES20.glTexSubImage2D(target, level, x, y, bitmap.getWidth(), bitmap.getHeight(),
				GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba(bitmap));
	}

	private static ByteBuffer rgba(Bitmap bitmap) {
		// getPixels yields one packed ARGB int per pixel, row by row, with the bitmap's width as
		// the stride.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		ByteBuffer buffer = BufferUtils.createByteBuffer(pixels.length * 4);
		for (int argb : pixels) {
			// Reorders ARGB into R, G, B, A bytes; for example, 0xFF0000FF becomes 0x00, 0x00,
			// 0xFF, 0xFF. The unsigned shift keeps alpha's top byte, and the byte casts drop the
			// higher bits of the other shifts.
			buffer.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
		}
		// flip sets the limit to the bytes written and the position to zero, so GL reads the
		// pixels from the start.
		return buffer.flip();
	}
}
