/*
 * Wraps a BitmapEffect subclass, creating a new instance reflectively each time a renderer is
 * needed and copying the reversed, animated and overlay-or-frames settings onto it. Rendering goes
 * through the ShaderFilter pipeline with filter type -1.
 */
package com.nordetix.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.image.filter.shader.BitmapEffect;
import com.nordetix.image.filter.shader.FilterStage;

public class EffectFilter extends ShaderFilter {
	private Class<? extends BitmapEffect> effectClass;
	private boolean animated = false;
	private boolean reversed;
	private Bitmap overlay;
	private Bitmap[] frames;
	private int frameDelay;

	public EffectFilter(
			Class<? extends BitmapEffect> effectClass) {
		super(-1, false);
		this.effectClass = effectClass;
	}

	@Override
	protected FilterStage createRenderer(Context context) throws IllegalAccessException, InstantiationException {
		// The class needs an accessible no-argument constructor. Reflection failures propagate
		// from here and are caught by apply, which then returns the input bitmap.
		final BitmapEffect bitmapEffect = effectClass.newInstance();
		bitmapEffect.setReversed(reversed);
		bitmapEffect.setAnimated(animated);
		// An overlay takes precedence over frames, and setOverlay also clears frames, so only one
		// of them is kept.
		if (overlay != null) {
			bitmapEffect.setOverlay(overlay);
		} else if (frames != null) {
			bitmapEffect.setFrames(frames, frameDelay);
		}
		return bitmapEffect;
	}

	@Override
	public Bitmap apply(Context context, Bitmap bitmap, boolean recycle) {
		try {
			return renderBitmap(context, prepareRenderer(context), bitmap, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public boolean isGpuBased() {
		return true;
	}

	public void setOverlay(Bitmap overlay) {
		this.frames = null;
		this.overlay = overlay;
	}
}
