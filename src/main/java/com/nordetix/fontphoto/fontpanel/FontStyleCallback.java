package com.nordetix.fontphoto.fontpanel;

/**
 * 样式面板的回调定义<br>
 * 定义<code>FontActionsFragment</code>中的样式的回调<br>
 * 定义1～5种的样式操作<br>
 * 实现该接口的父类需要实现该六个方法
 */
public interface FontStyleCallback {
	/**
	 * 实现样式一
	 */
	void applyStyleOne();
	/**
	 * 实现样式二
	 */
	void applyStyleTwo();
	/**
	 * 实现样式三
	 */
	void applyStyleThree();
	/**
	 * 实现样式四
	 */
	void applyStyleFour();
	/**
	 * 实现样式五
	 */
	void applyStyleFive();
	/**
	 * 关闭样式工具面板时进行的操作
	 */
	void closeStylePanel();
}
