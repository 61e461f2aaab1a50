package com.nordetix.moreapp.util;

import java.util.Locale;

/**
 * Device queries of the more-apps module; RCAppUtilsV2 adds to them.
 */
public class RCAppUtils {

	/** The language code of the default locale, without the country. */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
