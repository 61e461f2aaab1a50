/*
 * Holds application-wide switches as static fields with fixed defaults: debug off, release off, no
 * location mode, network off and image cache disabled. Only the debug flag can be changed at run
 * time, through its setter.
 */
package com.nordetix.fontphoto.util;

public class AppConfig {
	
	/**是否是调试模式*/
	private static boolean DEBUG_ENABLED = false;
	
	/**是否是发布版*/
	private static boolean RELEASE_MODE = false;
	
	/**启动时位置信息模式*/
	private static LocationMode LOCATION_MODE = LocationMode.none;
	
	/**是否打开网络*/
	private static boolean NETWORK_ENABLED = false;
	
	/**是否关闭图片缓存*/
	private static boolean IMAGE_CACHE_DISABLE = true;
	
	/**
	 * 开启/关闭调试模式
	 * 						
	 * @param enabled
	 */
	public static void setDebugEnabled(boolean enabled){
		// Static and unsynchronized, so the new value is shared by every caller in the process.
		DEBUG_ENABLED = enabled;
	}

}
