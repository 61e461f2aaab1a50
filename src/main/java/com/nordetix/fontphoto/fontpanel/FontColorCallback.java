package com.nordetix.fontphoto.fontpanel;

/**
 * 颜色工具面板的回调<br>
 * 定义与<code>FontColorFragment</code>相关的操作<br>
 * 1.<code>selectColor</code>选中颜色时的操作；<br>
 * 2.<code>closeColorPanel</code>关闭颜色面板时的操作；<br>
 * 实现该接口的需要在父级中实现同名的回调方法
 */
public interface FontColorCallback{
	/**
	 * 选中了颜色时做的一些关于文字颜色的需要在此执行
	 * @param color 选中的颜色
	 */
	void selectColor(int color);
	
	/**
	 * 关闭颜色工具面板时后进行的操作和关于颜色值相关的收尾都可以在此实现
	 */
	void closeColorPanel();
}
