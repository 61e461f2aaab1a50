package com.nordetix.image.filter.shader;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;

import com.nordetix.gl.util.GlUtil;

/**
 * A pass from a vertex and a fragment source, with float uniforms and extra textures by name.
 */
public class ShaderProgram extends BaseShaderFilter {
	private String[] uniformNames;
	private float[] uniformValues;
	private String[] samplerNames;
	private Bitmap[] bitmaps;
	private int[] textures;

	public ShaderProgram(String vertexSource, String fragmentSource) {
		super(vertexSource, fragmentSource);
	}

	public void setUniforms(String[] names, float[] values) {
		uniformNames = names;
		uniformValues = values;
	}

	/**
	 * bitmaps[i] is sampled as samplerNames[i], on texture unit i + 1 (unit 0 is the source).
	 */
	public void setTextures(String[] samplerNames, Bitmap[] bitmaps) {
		this.samplerNames = samplerNames;
		this.bitmaps = bitmaps;
	}

	@Override
	protected void onDraw() {
		if (uniformNames != null) {
			for (int i = 0; i < uniformNames.length; i++) {
				glUniform1f(uniform(uniformNames[i]), uniformValues[i]);
			}
		}
		if (samplerNames != null) {
			if (textures == null) {
				textures = new int[bitmaps.length];
				for (int i = 0; i < textures.length; i++) {
					textures[i] = GlUtil.loadTexture(bitmaps[i], -1);
				}
			}
			for (int i = 0; i < textures.length; i++) {
				glActiveTexture(GL_TEXTURE1 + i);
				glBindTexture(GL_TEXTURE_2D, textures[i]);
				glUniform1i(uniform(samplerNames[i]), 1 + i);
			}
		}
	}

	@Override
	public void destroy() {
		if (textures != null) {
			GlUtil.deleteTextures(textures);
			textures = null;
		}
		super.destroy();
	}
}
