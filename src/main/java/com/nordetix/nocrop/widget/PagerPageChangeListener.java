/*
 * Relays ViewPager page events to a PagerSlidingTabStrip and forwards each one to the strip's
 * delegate listener when one is set. While scrolling, it stores the position and offset on the
 * strip, scrolls the strip to match and redraws it. When the pager goes idle, it realigns the
 * strip with the pager's current item.
 */
package com.nordetix.nocrop.widget;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PagerSlidingTabStrip strip;
	
	PagerPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		// Converts the fractional page offset into pixels of the current tab's width; e.g. an
		// offset of 0.5 on a 200-pixel tab scrolls 100 pixels past that tab.
		strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
		strip.invalidate();
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// idle state: align the strip with the current page
		if (state == 0) {
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (strip.delegatePageListener != null) {
			strip.delegatePageListener.onPageSelected(position);
		}
	}
}
