/*
 * Host callbacks for the shape panel: shape path and position, opacity 0..255, and color.
 */
package com.nordetix.fontphoto.edit;

public interface ShapeListener {
	public void onShapeSelected(String shape, int position);

	public void onOpacityChanged(int opacity);

	public void onColorSelected(int color);

}
