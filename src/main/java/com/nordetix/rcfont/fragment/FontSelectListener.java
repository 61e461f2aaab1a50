package com.nordetix.rcfont.fragment;

/**
 * Implemented by the host activity; receives the config path of the clicked font.
 */
public interface FontSelectListener {
	/**
	 * 选择切换字体回调
	 * @param configPath 字体路径
	 */
	void onFontSelected(String configPath);
}
