/*
 * Shader filter whose program comes from the vertex and fragment resources named in its JSON. It
 * also takes named float uniforms from argumentConfig and named textures from textureConfig.
 * parseExtra stores these as parallel name and value arrays. Each createRenderer call then builds
 * a new ShaderProgram, applies the uniforms and decodes the textures afresh.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.image.filter.shader.BaseShaderFilter;
import com.nordetix.image.filter.shader.FilterStage;
import com.nordetix.image.filter.shader.ShaderProgram;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextureFilter extends ShaderFilter {
	private String[] argumentNames;
	private float[] argumentValues;
	private String[] textureNames;
	private String[] textureIds;

	private boolean loaded = false;

	@Override
	protected FilterStage createRenderer(Context context) throws IOException {
		return createProgramRenderer(context);
	}

	public TextureFilter(int filterType, boolean fileBased, FilterConfig config) {
		super(filterType, fileBased, config);
	}

	@Override
	public boolean isGpuBased() {
		return true;
	}

	protected BaseShaderFilter createProgramRenderer(Context context) throws IOException {
		final ShaderProgram renderer = createProgram(context);
		// Uniforms are applied only when argumentConfig was present with at least one key.
		if (argumentValues != null && argumentNames != null) {
			renderer.setUniforms(argumentNames, argumentValues);
		}
		if (textureNames != null) {
			renderer.setTextures(textureNames, loadTextures(context));
		}
		return renderer;
	}

	protected ShaderProgram createProgram(Context context) throws IOException {
		return new ShaderProgram(readVertexSource(context), readFragmentSource(context));
	}

	@Override
	protected void parseExtra(Context context, JSONObject jsonObject) throws JSONException {
		// Reads the vertex and fragment names first, so a missing key throws JSONException before
		// any arguments are parsed.
		super.parseExtra(context, jsonObject);
		if (jsonObject.has("argumentConfig")) {
			JSONObject argumentConfig = jsonObject.getJSONObject("argumentConfig");
			final JSONArray names = argumentConfig.names();
			if (names != null) {
				argumentNames = new String[names.length()];
				argumentValues = new float[names.length()];
				// Index i pairs each name with its value in both arrays, in the order names()
				// returns the keys. A non-numeric value throws.
				for (int i = 0; i < names.length(); i++) {
					final String name = names.getString(i);
					final float value = (float) argumentConfig.getDouble(name);
					argumentNames[i] = name;
					argumentValues[i] = value;
				}
			}
		}
		if (jsonObject.has("textureConfig")) {
			JSONObject textureConfig = jsonObject.getJSONObject("textureConfig");
			final JSONArray names = textureConfig.names();
			if (names != null) {
				textureNames = new String[names.length()];
				textureIds = new String[names.length()];
				for (int i = 0; i < names.length(); i++) {
					final String name = names.getString(i);
					final String value = textureConfig.getString(name);
					// A drawable found by name is stored as its decimal id string, which
					// decodeBitmap parses back. A name that matches no drawable is stored as "0".
					textureNames[i] = name;
					// file paths are kept as they are, resource names become drawable ids
					textureIds[i] = isFileBased() ? value : ("" + context.getResources().getIdentifier(value,
							"drawable",
							context.getPackageName()));
				}
			}
		}
	}

	private Bitmap[] loadTextures(Context context) {
		// Bitmaps are decoded on every call, one per texture id, in the same order as
		// textureNames.
		final Bitmap[] textures = new Bitmap[textureIds.length];
		for (int i = 0; i < textures.length; i++) {
			textures[i] = decodeBitmap(context, textureIds[i]);
		}
		return textures;
	}
}
