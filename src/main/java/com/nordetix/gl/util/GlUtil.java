/*
 * Helpers for OpenGL ES 2.0 that compile and link shader programs, upload or update 2D textures
 * from bitmaps, delete textures and read a raw resource as text, such as shader source. The GL
 * calls act on the context that is current on the calling thread, so they belong on the GL thread.
 * A handle of 0 from the shader and program builders signals failure.
 */
package com.nordetix.gl.util;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class GlUtil {

    public static final int createProgram(String vertexSource, String fragmentSource) {
        final int vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource);
        final int fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource);
        final int program = linkProgram(vertexShader, fragmentShader);
        // The shaders are no longer needed once the program is linked; deleting them while
        // attached only marks them, and GL frees them along with the program. A 0 handle from a
        // failed compile is silently ignored here.
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
        return program;
    }

    public static int compileShader(int type, String shaderCode) {
        final int shaderHandle = glCreateShader(type);
        // glCreateShader returns 0 on error, and that 0 is returned unchanged.
        if (shaderHandle != 0) {
            // Pass in the shader source.
            glShaderSource(shaderHandle, shaderCode);

            // Compile the shader.
            glCompileShader(shaderHandle);

            // Get the compilation status.
            final int[] compileStatus = new int[1];
            glGetShaderiv(shaderHandle, GL_COMPILE_STATUS, compileStatus, 0);

            // If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) {
                Log.d("Load Shader Failed", "Compilation\n" + glGetShaderInfoLog(shaderHandle));
                glDeleteShader(shaderHandle);

                return 0;
            }
        }
        return shaderHandle;
    }

    public static int linkProgram(int vertexShaderHandle, int fragmentShaderHandle) {
        final int programHandle = glCreateProgram();

        if (programHandle != 0) {
            glAttachShader(programHandle, vertexShaderHandle);
            glAttachShader(programHandle, fragmentShaderHandle);

            final int[] linkStatus = new int[1];

            glLinkProgram(programHandle);

            glGetProgramiv(programHandle, GL_LINK_STATUS, linkStatus, 0);
            // On link failure the program is deleted and 0 is returned, with no log, unlike
            // compileShader.
            if (linkStatus[0] == 0) {
                glDeleteProgram(programHandle);
                return 0;
            }
        }
        return programHandle;
    }

    public static int loadTexture(Bitmap bitmap, int currentTexure) {

        Log.e("opengl", bitmap.getWidth() + "..." + bitmap.getHeight());
        int[] texture = new int[1];
        // -1 asks for a new texture; any other value names an existing texture to overwrite in
        // place.
        if (currentTexure == -1) {
            glGenTextures(1, texture, 0);
            if (texture[0] != 0) {
                glBindTexture(GL_TEXTURE_2D, texture[0]);
                // Linear filtering without mipmaps, together with clamp-to-edge wrapping, lets
                // non-power-of-two bitmaps be used under ES 2.0.
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
                glBindTexture(GL_TEXTURE_2D, 0);
            }
        } else {
            glBindTexture(GL_TEXTURE_2D, currentTexure);
            // texSubImage2D keeps the existing storage, so the bitmap must fit inside the
            // texture's size; the texture stays bound afterwards.
            GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, bitmap);
            texture[0] = currentTexure;
        }

        return texture[0];
    }

    public static String readRawResource(Context context, int resourceId) throws IOException {
        final InputStream inputStream = context.getResources().openRawResource(resourceId);
        return readStream(inputStream);
    }

    private static String readStream(InputStream inputStream) throws IOException {
        final StringBuilder body = new StringBuilder();

        int ch;
        byte buffer[] = new byte[1024 * 10];
        // read may fill less than the 10 KB buffer; ch counts the bytes actually read, and each
        // chunk is decoded with the default charset.
        while ((ch = inputStream.read(buffer)) != -1) {
            body.append(new String(buffer, 0, ch));
        }
        inputStream.close();
        return body.toString();
    }

    public static void deleteTexture(int texture) {
        int[] textures = {
                texture
        };
        glDeleteTextures(1, textures, 0);
    }

    public static void deleteTextures(int[] textures) {
        // GL skips 0 and any names that are not textures.
        glDeleteTextures(textures.length, textures, 0);
    }

}
