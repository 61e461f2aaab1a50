/*
 * Base for filters identified by an integer type, whose JSON config is loaded from a raw resource
 * named after that type and cached for the whole process. create builds the filter, fetches the
 * JSON and runs parseConfig. parseConfig reads the optional progress range and then hands the
 * whole object to the subclass through parseExtra.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.nordetix.gl.util.GlUtil;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Filter implements Serializable {
	/**
	 * Static cache keyed by filter type and shared by every instance. Entries are added only for
	 * resources that were found.
	 */
	private static SparseArray<String> configCache = new SparseArray<String>();

	private int filterType;
	private FilterConfig config;

	private int defaultPercent = 100;
	private int defaultProgress = 100;
	private int startProgress = 0;
	private int endProgress = 100;

	public Filter(int filterType, FilterConfig config) {
		this.filterType = filterType;
		this.config = config;
	}

	public static Filter create(Context context, int filterType, FilterConfig config)
			throws IOException, JSONException {
		return createInternal(context, filterType, config);
	}

	private static Filter createInternal(Context context, int filterType, FilterConfig config) throws IOException,
			JSONException {
		Log.e("FILTER", "START INIT FILTER " + filterType);
		Filter filter;
		// Every type becomes a non-file-based TextureFilter, and the type only decides which
		// config resource is read.
		filter = new TextureFilter(filterType, false, config);

		String configJson = loadConfigJson(context, filterType);
		if (configJson == null) {
			throw new IOException("No config resource for filter type " + filterType);
		}
		filter.parseConfig(context, configJson);
		Log.e("FILTER", "INIT FILTER OVER " + filterType);
		return filter;
	}

	public int getFilterType() {
		return filterType;
	}

	public abstract Bitmap apply(Context context, final Bitmap bitmap, boolean recycle);

	public abstract boolean isGpuBased();

	public float getDefaultProgress() {
		return defaultProgress;
	}

	public void parseConfig(final Context context, final String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		// Without progressConfig, the defaults stay: a range of 0 to 100 with a default of 100.
		if (jsonObject.has("progressConfig")) {
			JSONObject progressConfig = jsonObject.getJSONObject("progressConfig");
			if (progressConfig != null) {
				int start = progressConfig.optInt("startProgress", 0);
				int end = progressConfig.optInt("endProgress", 100);
				int defaultProgress = progressConfig.optInt("defaultProgress", 100);

				// Example: start 0, end 200 and default 50 give defaultPercent (50 - 0) / 200 *
				// 100 = 25.
				this.startProgress = start;
				this.endProgress = end;
				this.defaultProgress = defaultProgress;
				// position of the default progress within [start, end], as a percentage
				defaultPercent = (int) (((float) (defaultProgress - start))
						/ (float) (end - start) * 100);
			}
		}
		// parseExtra runs even when no progress data exists, so subclasses always receive the
		// parsed object.
		parseExtra(context, jsonObject);
	}

	protected abstract void parseExtra(Context context, JSONObject jsonObject) throws JSONException;

	public static final String loadConfigJson(Context context, int filterId) throws IOException {
		String config = configCache.get(filterId);
		// A missing or empty cache entry triggers a lookup of the raw resource
		// com_nordetix_filter_config_ plus the id. If no such resource exists, null is returned
		// and nothing is cached, so the next call looks again.
		if (TextUtils.isEmpty(config)) {
			String filterIdStr = "com_nordetix_filter_config_" + filterId;
			int resId = context.getResources().getIdentifier(filterIdStr, "raw", context.getPackageName());
			if (resId != 0) {
				config = GlUtil.readRawResource(context, resId);
				configCache.put(filterId, config);
			}
		}
		return config;
	}
}
