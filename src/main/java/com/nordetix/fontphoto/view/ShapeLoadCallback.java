/*
 * Callback reporting a shape load's progress, its completion, or an error code.
 */
package com.nordetix.fontphoto.view;

public interface ShapeLoadCallback {
	public void onError(int errorCode);
	public void onFinish();
	public void onProgress(int progress);
}
