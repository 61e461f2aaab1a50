package com.nordetix.adlibrary;

import android.view.ViewGroup;

/**
 * A group of BaseAds configured by AdInfo2 entries. nextConfig hands out the configs in the order
 * set by reset.
 */
public interface AdPool {
	/**
	 * 添加一个广告
	 */
	void add(BaseAd ad);

	boolean isReady();

	/**
	 * 初始化广告请求顺序
	 */
	void reset();

	/**
	 * 加载所有广告
	 */
	void loadAll();

	/**
	 * 释放掉无用的广告
	 */
	void cleanup();

	/**
	 * 检查一个广告
	 */
	boolean isAvailable(AdInfo2 info);

	boolean hasConfig(AdInfo2 info);

	boolean isEmpty();

	void remove(BaseAd ad);

	void replaceAt(int loc, BaseAd ad);

	void addAt(int loc, BaseAd ad);

	int size();

	AdInfo2 nextConfig();

	void showIn(ViewGroup parent);
}
