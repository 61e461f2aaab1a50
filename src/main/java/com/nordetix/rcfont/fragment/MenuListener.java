/*
 * Host callbacks for MenuFragment's photo and camera buttons and its font list adapter.
 */
package com.nordetix.rcfont.fragment;

public interface MenuListener {
	void onFileSelected(String filePath);

	void onPhotoClick();

	void onCameraClick();

	void onEditClick();
}
