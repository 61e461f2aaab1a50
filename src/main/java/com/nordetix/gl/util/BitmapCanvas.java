/*
 * Renders off screen into a bitmap. The constructor binds the new context and pbuffer to the
 * calling thread, so getBitmap and destroy must run on that thread. setRenderer must be called
 * before getBitmap.
 */
package com.nordetix.gl.util;

import static android.opengl.EGL14.*;

import android.graphics.Bitmap;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.nordetix.image.filter.render.GlRenderer;

import java.nio.ByteBuffer;

/**
 * An off-screen RGBA8888 pbuffer of width x height with its own GLES 2 context, current on the
 * thread that creates it until destroy. getBitmap draws the renderer and reads the pixels back.
 */
public class BitmapCanvas {
	private final int width;
	private final int height;
	private final EGLDisplay display;
	private final EGLContext context;
	private final EGLSurface surface;
	private GlRenderer renderer;

	public BitmapCanvas(int width, int height) {
		this.width = width;
		this.height = height;
		display = eglGetDisplay(EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		// Major version lands in version[0] and minor in version[1]; a failure throws before any
		// context exists.
		if (!eglInitialize(display, version, 0, version, 1)) {
			throw new IllegalStateException("eglInitialize failed: " + eglGetError());
		}
		int[] attributes = { EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL_SURFACE_TYPE, EGL_PBUFFER_BIT,
				EGL_RED_SIZE, 8, EGL_GREEN_SIZE, 8, EGL_BLUE_SIZE, 8, EGL_ALPHA_SIZE, 8, EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		// Only one config is requested; a count of 0 means nothing matched and also throws.
		if (!eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
			throw new IllegalStateException("no RGBA8888 pbuffer config: " + eglGetError());
		}
		context = eglCreateContext(display, configs[0], EGL_NO_CONTEXT,
				new int[] { EGL_CONTEXT_CLIENT_VERSION, 2, EGL_NONE }, 0);
		surface = eglCreatePbufferSurface(display, configs[0],
				new int[] { EGL_WIDTH, width, EGL_HEIGHT, height, EGL_NONE }, 0);
		// Later GL calls, getBitmap's included, reach this pbuffer only while it stays current
		// here.
		if (!eglMakeCurrent(display, surface, surface, context)) {
			throw new IllegalStateException("eglMakeCurrent failed: " + eglGetError());
		}
	}

	public void setRenderer(GlRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Returns a new mutable ARGB_8888 bitmap of width x height.
	 */
	public Bitmap getBitmap() {
		GLES20.glClearColor(0, 0, 0, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		// Draw sets the viewport to the full canvas, so the whole pbuffer is filled.
		renderer.draw(width, height);
		ByteBuffer rgba = ByteBuffer.allocateDirect(width * height * 4);
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
		int[] pixels = new int[width * height];
		// GlRenderer puts bitmap row 0 at the bottom, which glReadPixels returns first, so index i
		// maps straight to the output without flipping rows.
		for (int i = 0; i < pixels.length; i++) {
			// Memory order is R, G, B, A; bytes 0x12, 0x34, 0x56, 0xff become 0xff123456, the ARGB
			// int setPixels expects.
			pixels[i] = (rgba.get(4 * i + 3) & 0xff) << 24 | (rgba.get(4 * i) & 0xff) << 16
					| (rgba.get(4 * i + 1) & 0xff) << 8 | (rgba.get(4 * i + 2) & 0xff);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	public void destroy() {
		// Unbinding first lets the surface and context be destroyed at once instead of deferred
		// while current.
		eglMakeCurrent(display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
		eglDestroySurface(display, surface);
		eglDestroyContext(display, context);
		eglReleaseThread();
	}
}
