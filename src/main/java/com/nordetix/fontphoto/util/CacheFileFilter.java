/*
 * Filters a directory listing down to names with the "cache_" prefix, e.g. accepting "cache_a1"
 * and rejecting "a1_cache". DiskImageCache holds one shared instance of it.
 */
package com.nordetix.fontphoto.util;

import java.io.File;
import java.io.FilenameFilter;

final class CacheFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("cache_");
	}
	
}
