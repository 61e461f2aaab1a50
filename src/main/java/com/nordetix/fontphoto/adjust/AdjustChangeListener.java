package com.nordetix.fontphoto.adjust;

import com.nordetix.filter.Filter;
import com.nordetix.fontphoto.bean.ImageAdjust;

/**
 * Adjust change callback for Adjust panels
 * 
 */
public interface AdjustChangeListener {

	/**
	 * Gets the edited adjust and the filter configured from it.
	 */
	void onAdjustChanged(ImageAdjust imageAdjust, Filter filter);
}
