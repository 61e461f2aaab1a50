/*
 * Page-change listener that passes each ViewPager callback unchanged to the matching protected
 * hook on the BaseFragmentActivity it was built with.
 */
package com.nordetix.nocrop.activity;

import android.support.v4.view.ViewPager;

class PageChangeForwarder
  implements ViewPager.OnPageChangeListener
{
  /**
   * Lives in the same package, so it can call the activity's protected hooks.
   */
  final BaseFragmentActivity activity;

  PageChangeForwarder(BaseFragmentActivity baseFragmentActivity)
  {
    this.activity = baseFragmentActivity;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    this.activity.onPageScrollStateChanged(state);
  }

  @Override
  public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels)
  {
    this.activity.onPageScrolled(page, positionOffset, positionOffsetPixels);
  }

  @Override
  public void onPageSelected(int page)
  {
    this.activity.onPageSelected(page);
  }
}
