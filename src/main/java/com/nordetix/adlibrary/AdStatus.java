/*
 * States an ad can be in: pending, requesting, loaded, failed or shown.
 */
package com.nordetix.adlibrary;

public enum AdStatus {
	PENDING, REQUESTING, LOADED, FAILED, BE_SHOWN
}
