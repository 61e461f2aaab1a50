/*
 * Forwards each GLES20 method this class implements to LWJGL's GLES20 binding, which acts on the
 * context ShadowEGL14.eglMakeCurrent made current on the calling thread; that call must come first
 * or LWJGL has no capabilities for the thread. Most methods pass their arguments straight through.
 * Those in Android's array-plus-offset form copy the relevant slice into or out of a plain array,
 * because LWJGL sizes its calls from the array length. The Buffer-taking methods cast to the one
 * concrete buffer type LWJGL is given.
 */
package com.nordetix.gl.shadow;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GPU stand-in (tests only): the GLES20 calls the engine (gl.util, image.filter) makes, forwarded
 * to Mesa's software renderer through LWJGL. Replaces Robolectric's ShadowGLES20, so a call not
 * listed here does nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {

	@Implementation
	protected static int glCreateShader(int type) {
		// GL returns 0 when it cannot create the shader.
		return org.lwjgl.opengles.GLES20.glCreateShader(type);
	}

	@Implementation
	protected static void glShaderSource(int shader, String source) {
		org.lwjgl.opengles.GLES20.glShaderSource(shader, source);
	}

	@Implementation
	protected static void glCompileShader(int shader) {
		org.lwjgl.opengles.GLES20.glCompileShader(shader);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int name, int[] params, int offset) {
		// LWJGL returns the single value, which is stored at the caller's offset; for example,
		// GL_COMPILE_STATUS puts GL_TRUE or GL_FALSE there.
		params[offset] = org.lwjgl.opengles.GLES20.glGetShaderi(shader, name);
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader) {
		// The whole info log comes back as one String.
		return org.lwjgl.opengles.GLES20.glGetShaderInfoLog(shader);
	}

	@Implementation
	protected static void glDeleteShader(int shader) {
		org.lwjgl.opengles.GLES20.glDeleteShader(shader);
	}

	@Implementation
	protected static int glCreateProgram() {
		// GL returns 0 when it cannot create the program.
		return org.lwjgl.opengles.GLES20.glCreateProgram();
	}

	@Implementation
	protected static void glAttachShader(int program, int shader) {
		org.lwjgl.opengles.GLES20.glAttachShader(program, shader);
	}

	@Implementation
	protected static void glLinkProgram(int program) {
		org.lwjgl.opengles.GLES20.glLinkProgram(program);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int name, int[] params, int offset) {
		// Uses the same single-value pattern as glGetShaderiv, for example GL_LINK_STATUS.
		params[offset] = org.lwjgl.opengles.GLES20.glGetProgrami(program, name);
	}

	@Implementation
	protected static void glDeleteProgram(int program) {
		org.lwjgl.opengles.GLES20.glDeleteProgram(program);
	}

	@Implementation
	protected static void glUseProgram(int program) {
		// Program 0 leaves no program in use.
		org.lwjgl.opengles.GLES20.glUseProgram(program);
	}

	@Implementation
	protected static int glGetAttribLocation(int program, String name) {
		// GLES returns -1 when the name is not an active attribute of the linked program.
		return org.lwjgl.opengles.GLES20.glGetAttribLocation(program, name);
	}

	@Implementation
	protected static int glGetUniformLocation(int program, String name) {
		// GLES returns -1 when the name is not an active uniform of the linked program.
		return org.lwjgl.opengles.GLES20.glGetUniformLocation(program, name);
	}

	@Implementation
	protected static void glEnableVertexAttribArray(int index) {
		org.lwjgl.opengles.GLES20.glEnableVertexAttribArray(index);
	}

	@Implementation
	protected static void glDisableVertexAttribArray(int index) {
		org.lwjgl.opengles.GLES20.glDisableVertexAttribArray(index);
	}

	/** Client-side arrays: the engine passes direct FloatBuffers. */
	@Implementation
	protected static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride,
			Buffer pointer) {
		// Only a FloatBuffer is accepted, and any other Buffer subclass throws ClassCastException
		// here. With no array buffer bound, LWJGL gives GL the buffer's address at its current
		// position, so the caller's position selects the first vertex.
		org.lwjgl.opengles.GLES20.glVertexAttribPointer(index, size, type, normalized, stride, (FloatBuffer) pointer);
	}

	@Implementation
	protected static void glUniform1f(int location, float value) {
		org.lwjgl.opengles.GLES20.glUniform1f(location, value);
	}

	@Implementation
	protected static void glUniform1i(int location, int value) {
		org.lwjgl.opengles.GLES20.glUniform1i(location, value);
	}

	@Implementation
	protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
		// LWJGL takes the matrix count as the array length divided by 16, so exactly count
		// matrices are sliced from the offset; for example, count 1 at offset 16 sends
		// value[16..32).
		org.lwjgl.opengles.GLES20.glUniformMatrix4fv(location, transpose,
				Arrays.copyOfRange(value, offset, offset + 16 * count));
	}

	@Implementation
	protected static void glActiveTexture(int texture) {
		// texture is GL_TEXTURE0 plus the unit index, not the bare index.
		org.lwjgl.opengles.GLES20.glActiveTexture(texture);
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		// LWJGL generates one name per array slot, so a temporary of length n is filled and then
		// copied to the caller's offset.
		int[] made = new int[n];
		org.lwjgl.opengles.GLES20.glGenTextures(made);
		System.arraycopy(made, 0, textures, offset, n);
	}

	@Implementation
	protected static void glBindTexture(int target, int texture) {
		// Texture 0 binds the default texture of the target.
		org.lwjgl.opengles.GLES20.glBindTexture(target, texture);
	}

	@Implementation
	protected static void glTexParameterf(int target, int name, float value) {
		org.lwjgl.opengles.GLES20.glTexParameterf(target, name, value);
	}

	@Implementation
	protected static void glDeleteTextures(int n, int[] textures, int offset) {
		// Exactly n names are sliced from the offset, because LWJGL deletes every name in the
		// array it is given.
		org.lwjgl.opengles.GLES20.glDeleteTextures(Arrays.copyOfRange(textures, offset, offset + n));
	}

	@Implementation
	protected static void glViewport(int x, int y, int width, int height) {
		org.lwjgl.opengles.GLES20.glViewport(x, y, width, height);
	}

	@Implementation
	protected static void glClearColor(float red, float green, float blue, float alpha) {
		org.lwjgl.opengles.GLES20.glClearColor(red, green, blue, alpha);
	}

	@Implementation
	protected static void glClear(int mask) {
		org.lwjgl.opengles.GLES20.glClear(mask);
	}

	@Implementation
	protected static void glDrawArrays(int mode, int first, int count) {
		org.lwjgl.opengles.GLES20.glDrawArrays(mode, first, count);
	}

	/** The engine reads into a direct ByteBuffer. */
	@Implementation
	protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
		// Only a ByteBuffer is accepted. GL writes from its current position, which must leave
		// room for every pixel; GL_RGBA with GL_UNSIGNED_BYTE takes 4 bytes each, so a 10×10 read
		// needs 400.
		org.lwjgl.opengles.GLES20.glReadPixels(x, y, width, height, format, type, (ByteBuffer) pixels);
	}
}
