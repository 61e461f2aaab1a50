/*
 * Common contract for native ad implementations. Callers read the ad's text fields, have it draw
 * its icon, image and rating into their own views, bind a container view, and release that
 * container when they are done with it.
 */
package com.nordetix.ad.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;


import java.util.List;

public interface NativeAd {
	/**
	 * 返回广告的标题
	 */
	public String getAdTitle();

	/**
	 * 返回广告的描述
	 */
	public String getAdBody();

	/**
	 * 获取安装按钮的文字
	 */
	public String getAdCallToAction();

	/**
	 * 获取广告的副标题
	 */
	public String getAdSocialContext();

	/**
	 * 显示广告的icon
	 */
	public void showIcon(ImageView iv);

	/**
	 * 显示广告的大图
	 */
	public void showImage(ImageView iv);

	/**
	 * @param view
	 *            原生广告条目
	 * @param clickViews
	 *            所有想点击安装的控件
	 */
	@Deprecated
	public void applyAdView(View view, List<View> clickViews);


	/**
	 * 绑定原生广告视图
	 */
	public void applyAdView(View mContainer);

	/**
	 * 显示广告的星级图标
	 */
	public void showRating(RatingBar adRating);

	/**
	 * 释放原生广告复用资源
	 */
	public void unregisteView(View mAdContainer);
}
