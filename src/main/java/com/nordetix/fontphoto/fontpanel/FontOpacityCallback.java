package com.nordetix.fontphoto.fontpanel;

/**
 * 透明度工具面板的回调<br>
 * 定义与<code>FontOpacityFragment</code>相关的回调<br>
 * 1.<code>setOpacity</code>透明度值改变时所做的操作<br>
 * 2.<code>closeOpacityPanel</code>关闭透明度工具面板时执行的操作。<br>
 */
public interface FontOpacityCallback {

	/**
	 * 更改字体的透明度时做一些必要的操作
	 * 透明度会通过参数传递
	 * @param opacity 0～255
	 */
	void setOpacity(int opacity);
	
	/**
	 * 关闭透明度工具面板
	 */
	void closeOpacityPanel();
}
