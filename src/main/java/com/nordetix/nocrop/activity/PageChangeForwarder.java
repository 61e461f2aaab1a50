package com.nordetix.nocrop.activity;

import android.support.v4.view.dk;

/**
 * Forwards each pager callback to the matching protected hook of the activity, passing the
 * arguments through unchanged.
 */
class PageChangeForwarder
  implements dk
{
  final BaseFragmentActivity activity;

  PageChangeForwarder(BaseFragmentActivity baseFragmentActivity)
  {
    this.activity = baseFragmentActivity;
  }

  @Override
  public void a(int state)
  {
    this.activity.onPageScrollStateChanged(state);
  }

  @Override
  public void a(int page, float positionOffset, int positionOffsetPixels)
  {
    this.activity.onPageScrolled(page, positionOffset, positionOffsetPixels);
  }

  @Override
  public void b(int page)
  {
    this.activity.onPageSelected(page);
  }
}
