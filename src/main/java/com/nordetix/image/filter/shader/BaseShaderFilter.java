package com.nordetix.image.filter.shader;

import static android.opengl.GLES20.*;

import com.nordetix.gl.util.GlUtil;

import java.nio.FloatBuffer;

/**
 * A pass drawn by one GLSL program. The vertex shader takes the attributes "position" and
 * "inputTextureCoordinate"; the fragment shader samples the source as "inputImageTexture".
 */
public abstract class BaseShaderFilter extends FilterStage {
	private static final float[] IDENTITY = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	private final String vertexSource;
	private final String fragmentSource;
	private int program;

	protected BaseShaderFilter(String vertexSource, String fragmentSource) {
		this.vertexSource = vertexSource;
		this.fragmentSource = fragmentSource;
	}

	@Override
	public void draw(int texture, FloatBuffer positions, FloatBuffer coords) {
		if (program == 0) {
			program = GlUtil.createProgram(vertexSource, fragmentSource);
			if (program == 0) {
				throw new IllegalStateException("shader program failed to compile or link");
			}
		}
		glUseProgram(program);
		int position = glGetAttribLocation(program, "position");
		int coord = glGetAttribLocation(program, "inputTextureCoordinate");
		glEnableVertexAttribArray(position);
		glVertexAttribPointer(position, 2, GL_FLOAT, false, 0, positions);
		glEnableVertexAttribArray(coord);
		glVertexAttribPointer(coord, 2, GL_FLOAT, false, 0, coords);
		onDraw();

		glActiveTexture(GL_TEXTURE0);
		glBindTexture(GL_TEXTURE_2D, texture);
		glUniform1i(uniform("inputImageTexture"), 0);
		glUniform1f(uniform("filterValue"), filterValue);
		glUniformMatrix4fv(uniform("uMatrix"), 1, false, active && matrix != null ? matrix : IDENTITY, 0);

		glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
		glDisableVertexAttribArray(position);
		glDisableVertexAttribArray(coord);
	}

	/**
	 * Location of a uniform of the program, -1 (ignored by glUniform*) when it has none.
	 */
	protected int uniform(String name) {
		return glGetUniformLocation(program, name);
	}

	/**
	 * Sets the subclass's own uniforms and textures; the program is in use, and the source is
	 * bound to unit 0 after this.
	 */
	protected void onDraw() {
	}

	@Override
	public void destroy() {
		if (program != 0) {
			glDeleteProgram(program);
			program = 0;
		}
	}
}
