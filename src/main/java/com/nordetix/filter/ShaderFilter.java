/*
 * Adds shader rendering to Filter. parseExtra records the vertex and fragment resource names,
 * loadSource turns them into source text through a static cache, and subclasses build a
 * FilterStage in createRenderer. prepareRenderer then applies progress, uniforms and a transform
 * to that stage. renderTransformed draws the input bitmap through the stage into an offscreen
 * canvas sized from the crop and rotation. apply and applyWithAlpha wrap this whole path and
 * return the input bitmap if anything fails.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nordetix.image.filter.render.GlRenderer;
import com.nordetix.image.filter.shader.FilterStage;
import com.nordetix.gl.util.BitmapCanvas;
import com.nordetix.gl.util.GlUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShaderFilter extends Filter {
	private String vertexResource;
	private String fragmentResource;
	private List<Object> uniforms;
	private boolean fileBased;
	/**
	 * Shared by all instances and keyed by resource name, so filters naming the same shader read
	 * it once.
	 */
	protected static Map<String, String> sourceCache = new HashMap<String, String>();
	private String cacheKey;
	private float[] transform;
	private FilterConfig config;

	public ShaderFilter(int filterType, boolean fileBased) {
		this(filterType, fileBased, null);
	}

	public ShaderFilter(
			int filterType, boolean fileBased, FilterConfig config) {
		super(filterType, config);
		uniforms = new ArrayList<Object>();
		this.fileBased = fileBased;
		this.config = config;
	}

	/**
	 * These steps run in this order on a freshly created stage. Progress is set only for GPU-based
	 * filters, parameters only when the list is non-empty, and the matrix only when a transform
	 * exists.
	 */
	public FilterStage prepareRenderer(Context context) throws IOException, IllegalAccessException,
			InstantiationException {
		final FilterStage renderer = createRenderer(context);
		if (isGpuBased()) {
			renderer.setFilterValue(getDefaultProgress());
		}
		if (!uniforms.isEmpty()) {
			renderer.setParameters(uniforms);
		}
		if (transform != null) {
			renderer.setActive(true);
			renderer.setMatrix(transform);
		}
		return renderer;
	}

	protected abstract FilterStage createRenderer(Context context) throws IOException, IllegalAccessException,
			InstantiationException;

	protected String readFragmentSource(Context context) throws IOException {
		return loadSource(context, fragmentResource);
	}

	protected String readVertexSource(Context context) throws IOException {
		return loadSource(context, vertexResource);
	}

	private String loadSource(Context context, String resource) throws IOException {
		String source = sourceCache.get(resource);
		// Empty results are not cached, so a later call tries the resource again.
		if (TextUtils.isEmpty(source)) {
			if (!fileBased) {
				source = openSource(context, resource);
			} else {
				source = openSource(context, resource);
			}

			if (!TextUtils.isEmpty(source)) {
				sourceCache.put(resource, source);
			}
		}
		return source;
	}

	// Reads through the configured source reader when one is set, otherwise as plain raw text.
	private String openSource(Context context, String resource) throws IOException {
		// The name is resolved as a raw resource in the app package. When the config has a reader,
		// that reader receives the opened stream instead of the id.
		int id = context.getResources().getIdentifier(resource, "raw", context.getPackageName());
		return config != null
				? (config.getEffect() != null
						? config.getEffect().readSource(context, context.getResources().openRawResource(id)) :
						readRawSource(context, id)) : readRawSource(context, id);
	}

	private String readRawSource(Context context, int id) throws IOException {
		return GlUtil.readRawResource(context, id);
	}

	public boolean isFileBased() {
		return fileBased;
	}

	@Override
	protected void parseExtra(Context context, JSONObject jsonObject) throws JSONException {
		vertexResource = jsonObject.getString("vertex");
		fragmentResource = jsonObject.getString("fragment");

	}

	@Override
	public boolean equals(Object o) {
		return o != null && o instanceof ShaderFilter && ((ShaderFilter) o).getFilterType() == getFilterType();
	}

	@Override
	public int hashCode() {
		return getFilterType();
	}

	@Override
	public float getDefaultProgress() {
		// Converts the stored percentage into a factor; for example, 75 becomes 0.75.
		return super.getDefaultProgress() / 100;
	}

	protected Bitmap decodeBitmap(Context context, String resource) {
		// File-based filters treat the string as a path. Otherwise it must be a numeric resource
		// id, as TextureFilter stores it, or parseInt throws.
		if (isFileBased()) {
			return BitmapFactory.decodeFile(resource);
		}
		return BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(resource));
	}

	protected Bitmap renderBitmap(Context context, FilterStage effect, Bitmap bitmap, boolean hasAlpha) {
		return renderTransformed(context, effect, bitmap, 0, 0, new RectF(0, 0, 1, 1), hasAlpha);
	}

	protected Bitmap renderTransformed(Context context, FilterStage effect, Bitmap bitmap, float orientation, float flip,
			RectF crop,
			boolean hasAlpha) {
		// The output size is the crop's fraction of the input. For example, a 1000x600 input with
		// a 0.5 by 1 crop gives 500x600, and an orientation of 90 or 270 swaps that to 600x500.
		int width = Math.round(Math.abs(crop.width()) * bitmap.getWidth());
		int height = Math.round(Math.abs(crop.height()) * bitmap.getHeight());
		if (Math.abs(orientation) == 90 || Math.abs(orientation) == 270) {
			final int t = width;
			width = height;
			height = t;
		}
		BitmapCanvas frameBuffer = new BitmapCanvas(
				width, height);
		GlRenderer renderer = new GlRenderer(bitmap, (int) orientation, (int) flip, crop);
		renderer.setFilter(effect);
		frameBuffer.setRenderer(renderer);
		// The result is read before the renderer and the canvas are destroyed.
		Bitmap result = frameBuffer.getBitmap();
		if (!hasAlpha) {
			result.setHasAlpha(false);
		}
		renderer.destroy();
		frameBuffer.destroy();
		return result;
	}

	@Override
	public Bitmap apply(Context context, final Bitmap bitmap, boolean recycled) {
		Bitmap result = null;
		try {
			result = renderBitmap(context, prepareRenderer(context), bitmap, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result != null ? result : bitmap;
	}

	/**
	 * Works like apply, but the caller decides whether the result keeps its alpha channel.
	 */
	public Bitmap applyWithAlpha(Context context, final Bitmap bitmap, boolean recycled, boolean alpha) {
		Bitmap result = null;
		try {
			result = renderBitmap(context, prepareRenderer(context), bitmap, alpha);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result != null ? result : bitmap;
	}
}
