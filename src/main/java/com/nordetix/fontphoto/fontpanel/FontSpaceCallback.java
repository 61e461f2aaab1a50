package com.nordetix.fontphoto.fontpanel;

/**
 * 间距工具面板的定义<br>
 * 定义与<code>FontSpaceFragment</code>相关的操作<br>
 * 1.<code>setSpace</code>改变间距值时的操作，间距值通过参数传递<br>
 * 2.<code>closeSpacePanel</code>关闭间距工具面板时的操作<br>
 * 实现该接口的父类需要在相应的方法中回调父级中的相关的方法
 */
public interface FontSpaceCallback {
	/**
	 * 设置间距
	 * @param space 间距值
	 */
	void setSpace(int space);
	
	/**
	 * 关闭间距工具面板时的操作
	 */
	void closeSpacePanel();
}
