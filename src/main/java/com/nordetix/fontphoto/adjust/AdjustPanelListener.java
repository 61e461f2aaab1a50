/*
 * Lets a value panel report reset clicks and finished adjustments to its container.
 */
package com.nordetix.fontphoto.adjust;

import com.nordetix.filter.Filter;
import com.nordetix.fontphoto.bean.ImageAdjust;

/**
 * Listen to adjust change
 * 
 */
public interface AdjustPanelListener {

	void onResetClicked();

	void onAdjustChanged(ImageAdjust imageAdjust, Filter filter);
}
