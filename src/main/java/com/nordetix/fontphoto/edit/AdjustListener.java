/*
 * Host callbacks from the adjust panel: the combined color matrix, and each bar's raw 0..100
 * progress.
 */
package com.nordetix.fontphoto.edit;

import android.graphics.ColorMatrix;

public interface AdjustListener {
	public void onColorMatrixChanged(ColorMatrix matrix);

	public void onBrightnessChanged(int progress);

	public void onSaturationChanged(int progress);

	public void onContrastChanged(int progress);
}
