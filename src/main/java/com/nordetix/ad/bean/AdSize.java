/*
 * Enumerates ad kinds and maps each to the preference object that keeps its show counts and
 * placement, fetched by class through AbsAdPreference.getInstance. Every Ad constructor calls
 * getPreference, and isNativeAd groups the four native kinds.
 */
package com.nordetix.ad.bean;

import com.nordetix.ad.preference.AbsAdPreference;
import com.nordetix.ad.preference.CustomAdPreference;
import com.nordetix.ad.preference.CustomNativeAdPreference;
import com.nordetix.ad.preference.FBNativeAdHomePreference;
import com.nordetix.ad.preference.FBNativeAdSharePreference;
import com.nordetix.ad.preference.FullScreenAdSharePreference;
import com.nordetix.ad.preference.NoControllCustomNativeAdPreference;

import java.lang.reflect.InvocationTargetException;

public enum AdSize {
	FACEBOOK_FULL_SCREEN,
	ADMOB_FULL_SCREEN,
	CUSTOM_FULL_SCREEN,
	CUSTOM_POPUP,
	FACEBOOK_NATIVE_HOME,
	FACEBOOK_NATIVE_SHARE,
    CUSTOM_NATIVE,
    NO_CONTROLL_CUSTOM_NATIVE;

	/**
	 * For the kinds that are not full-screen, the first preference fetched is kept here and
	 * returned on later calls.
	 */
	private AbsAdPreference preference;

	public AbsAdPreference getPreference() throws IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		// The three full-screen kinds fetch FullScreenAdSharePreference again on every call, so
		// all three use that one preference class; the other kinds fetch only while the field is
		// still null, and a kind matched by no branch returns null.
		if (this == FACEBOOK_FULL_SCREEN
				|| this == ADMOB_FULL_SCREEN
				|| this == CUSTOM_FULL_SCREEN) {
			preference = AbsAdPreference
					.getInstance(FullScreenAdSharePreference.class);
		} else if (preference == null) {
			if (this == CUSTOM_POPUP) {
				preference = AbsAdPreference
						.getInstance(CustomAdPreference.class);
			} else if(this==FACEBOOK_NATIVE_HOME){
				preference = AbsAdPreference
						.getInstance(FBNativeAdHomePreference.class);
			}else if(this==FACEBOOK_NATIVE_SHARE){
				preference = AbsAdPreference
						.getInstance(FBNativeAdSharePreference.class);
			}else if(this==CUSTOM_NATIVE){
				preference = AbsAdPreference
						.getInstance(CustomNativeAdPreference.class);
			}else if(this==NO_CONTROLL_CUSTOM_NATIVE){
				preference = AbsAdPreference
						.getInstance(NoControllCustomNativeAdPreference.class);
			}
		}
		return preference;
	}
	
	public boolean isNativeAd(){
		if(this == FACEBOOK_NATIVE_HOME||this == FACEBOOK_NATIVE_SHARE
				||this == CUSTOM_NATIVE||this == NO_CONTROLL_CUSTOM_NATIVE){
			return true;
		}
		return false;
	}
}
