/*
 * Routes each EGL14 call that this class implements to LWJGL's EGL bindings. Android handle
 * objects go in as raw native handles through handle(), and handles that come back are rewrapped
 * as EGLDisplay, EGLConfig, EGLContext or EGLSurface objects through wrap(). Methods that take
 * Android's array-plus-offset form copy between those arrays and the plain arrays or stack buffers
 * LWJGL expects. The only shared state is the GLES capabilities object, which must be installed on
 * a thread before that thread makes any GLES call.
 */
package com.nordetix.gl.shadow;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLObjectHandle;
import android.opengl.EGLSurface;

import org.lwjgl.PointerBuffer;
import org.lwjgl.egl.EGL10;
import org.lwjgl.egl.EGL12;
import org.lwjgl.opengles.GLES;
import org.lwjgl.opengles.GLESCapabilities;
import org.lwjgl.system.MemoryStack;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * GPU stand-in (tests only): the EGL14 calls of gl.util.BitmapCanvas, forwarded through LWJGL to
 * the machine's EGL (Mesa; EGL_PLATFORM=surfaceless makes pbuffers without a display server).
 * Replaces Robolectric's ShadowEGL14.
 */
@Implements(EGL14.class)
public class ShadowEGL14 {
	/**
	 * Built from the first context made current and then shared by every thread; written only
	 * inside the class lock in eglMakeCurrent.
	 */
	private static GLESCapabilities capabilities;

	/**
	 * Builds an Android EGL handle object around a native handle by calling the type's long-taking
	 * constructor through reflection; a zero handle from a failed create is wrapped the same way
	 * as any other.
	 */
	private static <T extends EGLObjectHandle> T wrap(Class<T> type, long handle) {
		return ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, handle));
	}

	/** EGL14's EGL_NO_* constants stay null without the platform's native init. */
	private static long handle(EGLObjectHandle object) {
		// Zero is EGL's no-object value, so a null argument reaches EGL as EGL_NO_DISPLAY,
		// EGL_NO_SURFACE or EGL_NO_CONTEXT.
		return object == null ? 0 : object.getNativeHandle();
	}

	@Implementation
	protected static int eglGetError() {
		return EGL10.eglGetError();
	}

	@Implementation
	protected static EGLDisplay eglGetDisplay(int displayId) {
		return wrap(EGLDisplay.class, EGL10.eglGetDisplay(displayId));
	}

	@Implementation
	protected static boolean eglInitialize(EGLDisplay display, int[] major, int majorOffset, int[] minor,
			int minorOffset) {
		// LWJGL fills one-element arrays without offsets, so the version numbers land in
		// temporaries and are then copied to the caller's offsets, even when initialisation fails.
		int[] a = new int[1], b = new int[1];
		boolean done = EGL10.eglInitialize(handle(display), a, b);
		major[majorOffset] = a[0];
		minor[minorOffset] = b[0];
		return done;
	}

	@Implementation
	protected static boolean eglChooseConfig(EGLDisplay display, int[] attributes, int attributesOffset,
			EGLConfig[] configs, int configsOffset, int size, int[] count, int countOffset) {
		// The found configs live in stack memory that is popped when the try block ends, so they
		// are wrapped into objects before it is left.
		try (MemoryStack stack = MemoryStack.stackPush()) {
			// The buffer has size slots, and LWJGL passes its remaining capacity as the config
			// limit, so at most size configs come back.
			PointerBuffer found = stack.mallocPointer(size);
			int[] n = new int[1];
			// The attribute list is cut to start at the offset; its tail must still end with
			// EGL_NONE, because no terminator is added here.
			boolean done = EGL10.eglChooseConfig(handle(display), java.util.Arrays.copyOfRange(attributes,
					attributesOffset, attributes.length), found, n);
			// Only the n[0] configs EGL reported are wrapped; slots past them in the caller's
			// array are left as they were.
			for (int i = 0; i < n[0]; i++) {
				configs[configsOffset + i] = wrap(EGLConfig.class, found.get(i));
			}
			count[countOffset] = n[0];
			return done;
		}
	}

	@Implementation
	protected static EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share,
			int[] attributes, int offset) {
		// A null share becomes zero through handle(), meaning no shared context; the attributes
		// are cut at the offset, as in eglChooseConfig.
		return wrap(EGLContext.class, EGL10.eglCreateContext(handle(display), handle(config), handle(share),
				java.util.Arrays.copyOfRange(attributes, offset, attributes.length)));
	}

	@Implementation
	protected static EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes,
			int offset) {
		return wrap(EGLSurface.class, EGL10.eglCreatePbufferSurface(handle(display), handle(config),
				java.util.Arrays.copyOfRange(attributes, offset, attributes.length)));
	}

	/** LWJGL's GLES calls need the capabilities on each thread that makes a context current. */
	@Implementation
	protected static boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
		boolean done = EGL10.eglMakeCurrent(handle(display), handle(draw), handle(read), handle(context));
		// A zero context means the thread is releasing its current context, so capabilities are
		// neither built nor installed.
		if (done && handle(context) != 0) {
			synchronized (ShadowEGL14.class) {
				// The lock keeps two threads making their first contexts current at the same time
				// from both building capabilities.
				if (capabilities == null) {
					capabilities = GLES.createCapabilities();
				}
			}
			// LWJGL keeps capabilities per thread, so each successful make-current installs the
			// shared object on the calling thread.
			GLES.setCapabilities(capabilities);
		}
		return done;
	}

	@Implementation
	protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
		return EGL10.eglDestroySurface(handle(display), handle(surface));
	}

	@Implementation
	protected static boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
		return EGL10.eglDestroyContext(handle(display), handle(context));
	}

	@Implementation
	protected static boolean eglReleaseThread() {
		// This is an EGL 1.2 call, so it comes from EGL12 rather than EGL10.
		return EGL12.eglReleaseThread();
	}
}
