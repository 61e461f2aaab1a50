package com.nordetix.fontphoto.fontpanel;

/**
 * Implemented by the host activity; FontContainerFragment forwards every panel's choices here.
 */
public interface FontContainerCallback {

	/**
	 * 设置透明度
	 * @param opacity 0～255
	 */
	void applyOpacity(int opacity);
	/**
	 * 设置间距
	 * @param space 间距值
	 */
	void applySpace(int space);
	//样式
	void applyStyleOne();//阴影Shadow
	void applyStyleTwo();//泡泡Bubble
	void applyStyleThree();//空心Hollow
	void applyStyleFour();//描边Stroke
	void applyStyleFive();//实心Solid
	//颜色
	void applyColor(int color);
}
