/*
 * Lists the modes for location info at startup; AppConfig starts with none.
 */
package com.nordetix.fontphoto.util;

/**
 * 位置信息模式
 *
 */
public enum LocationMode {
	
	none,
	location,
	weather

}
