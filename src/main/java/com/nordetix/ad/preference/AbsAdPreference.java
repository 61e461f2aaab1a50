/*
 * Base for per-ad-type stores that persist an ad's on/off switch and daily show limit and track
 * how often it has shown, each subclass using its own SharedPreferences file through
 * getPreference. Callers build a store with getInstance, then read or write properties and counts
 * through the abstract methods. setPlacementId and setSessionById do nothing here and only take
 * effect in subclasses that override them.
 */
package com.nordetix.ad.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordetix.ad.bean.AdProperty;

import java.lang.reflect.InvocationTargetException;

/**
 * 广告属性本地存储的抽象类
 * 
 */
public abstract class AbsAdPreference {

	/**
	 * 获取SP
	 * 
	 * @param name SP名称
	 */
	public static final SharedPreferences getPreference(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static final AbsAdPreference getInstance(Class<? extends AbsAdPreference> clazz)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		// Needs a public no-argument constructor; otherwise the reflection exceptions propagate to
		// the caller.
		return clazz.getConstructor().newInstance((Object[]) null);
	}

	// 获取广告属性
	public abstract AdProperty getAdProperty(Context context);

	// 存储广告属性
	public abstract void setAdProperty(Context context, AdProperty property);

	// 广告今日显示次数
	public abstract int getAdShownTimeToday(Context context);

	// 获取一天中广告显示的最大次数
	public abstract int getAdShownTimeOneday(Context context);

	// 增长广告显示次数
	public abstract void addShowTime(Context context);

	/**
	 * 设置PlacementId
	 */
	public void setPlacementId(Context context, String placementId) {
	}

	/**
	 * 根据PlacementId设置最大显示次数
	 */
	public void setSessionById(Context context, String placementId, int showTimeOneDay) {
	}
}
