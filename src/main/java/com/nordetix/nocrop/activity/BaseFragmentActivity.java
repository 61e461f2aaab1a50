/*
 * Base activity for the tabbed screens. On creation it registers with the application and pins
 * small screens to portrait. It forwards pause, resume and destroy to an optional ad view and
 * reports pause and resume to the analytics agent. A subclass fills fragmentInfos and then calls
 * setupTabs, which builds a ViewPager and a tab strip from that list. Page-change events reach the
 * empty onPage* hooks through PageChangeForwarder, and orientation changes reach
 * onPortrait/onLandscape on large screens.
 */
package com.nordetix.nocrop.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.nordetix.fontphoto.FontApplication;
import com.nordetix.fontphoto.R;
import com.nordetix.nocrop.adapter.TabPagerAdapter;
import com.nordetix.nocrop.bean.FragmentInfo;
import com.nordetix.nocrop.callback.FragmentProvider;
import com.nordetix.nocrop.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class BaseFragmentActivity extends AppCompatActivity
  implements FragmentProvider
{
  /**
   * Set only by setAdmobLayout; while null, the lifecycle methods skip every ad call.
   */
  private AdView adView;
  /**
   * True from onCreate until onDestroy, so subclasses can tell whether the activity is still
   * alive.
   */
  protected boolean created;
  protected int defaultOrientation;
  private Dialog dialog;
  protected ArrayList<FragmentInfo> fragmentInfos;
  /**
   * Stays false until onCreate runs, so a configuration change delivered before that does not
   * reach the orientation hooks.
   */
  private boolean orientationHandled = false;
  protected TabPagerAdapter pagerAdapter;
  /**
   * Built as a field, so it exists before setupTabs attaches it to the tab strip.
   */
  protected ViewPager.OnPageChangeListener pageChangeListener = new PageChangeForwarder(this);
  protected PagerSlidingTabStrip tabStrip;
  protected ViewPager viewPager;

  /**
   * Valid only after setupTabs has assigned viewPager; calling it earlier throws a
   * NullPointerException.
   */
  protected int getCurrentPage()
  {
    return this.viewPager.getCurrentItem();
  }

  private boolean isLargeScreen()
  {
    // Large or extra-large; a normal phone screen fails.
    return (Configuration.SCREENLAYOUT_SIZE_MASK & getResources().getConfiguration().screenLayout)
        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  private void lockPortrait()
  {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  protected void back()
  {
  }

  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    // The orientation hooks run only on large screens, because smaller ones are pinned to portrait
    // in onCreate. They also need orientationHandled, which onCreate sets.
    if ((this.orientationHandled) && (isLargeScreen()))
    {
      if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        onPortrait();
      else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        onLandscape();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ((FontApplication)getApplication()).addActivity(this);
    this.created = true;
    this.orientationHandled = true;
    this.defaultOrientation = 1;
    if (!isLargeScreen())
      lockPortrait();
  }

  @Override
  protected void onDestroy()
  {
    // The ad is torn down before super.onDestroy, while the activity is still intact.
    if (this.adView != null)
      this.adView.destroy();
    super.onDestroy();
    dismissDialog();
    this.created = false;
  }

  protected void onLandscape()
  {
  }

  protected void onPageScrollStateChanged(int state)
  {
  }

  protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  protected void onPageSelected(int position)
  {
  }

  @Override
  protected void onPause()
  {
    if (this.adView != null)
      this.adView.pause();
    super.onPause();
    com.umeng.analytics.MobclickAgent.onPause(this);
  }

  protected void onPortrait()
  {
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (this.adView != null)
      this.adView.resume();
    com.umeng.analytics.MobclickAgent.onResume(this);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Up/home calls the back() hook, which does nothing here. This method returns false in every
    // case, so a subclass that handles an item must return its own value.
    switch (item.getItemId())
    {
    case android.R.id.home:
      back();
      return false;
    }
    return false;
  }

  /**
   * Requires a layout with tab_strip and viewpager ids and a fragmentInfos list that is already
   * filled. A null list leaves the adapter with its empty default, so no tabs appear.
   */
  protected void setupTabs()
  {
    this.tabStrip = ((PagerSlidingTabStrip)findViewById(R.id.tab_strip));
    this.tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.tab_text_size));
    this.tabStrip.setIndicatorColorResource(R.color.tab_strip_color);
    this.tabStrip.setIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.tab_strip_height));
    this.tabStrip.setShouldExpand(true);
    this.tabStrip.setUnderlineHeight(0);
    this.viewPager = ((ViewPager)findViewById(R.id.viewpager));
    this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    // The activity is passed as the FragmentProvider, so createFragment decides which fragment
    // each page gets.
    this.pagerAdapter.setFragments(this.fragmentInfos, this);
    this.viewPager.setAdapter(this.pagerAdapter);
    this.tabStrip.setViewPager(this.viewPager);
    // The listener goes on the tab strip, not the pager, because setViewPager gives the strip the
    // pager's page events.
    this.tabStrip.setOnPageChangeListener(this.pageChangeListener);
  }

  @Override
  public Fragment createFragment(int position)
  {
    return null;
  }

  public void dismissDialog()
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
  }

  public int getOrientation()
  {
    return getResources().getConfiguration().orientation;
  }

  public boolean isLandscape()
  {
    // Configuration.ORIENTATION_LANDSCAPE is 2, so this is true only in landscape.
    return getOrientation() == 2;
  }

  public void setAdmobLayout(View view)
  {
    // Expects a ViewGroup whose first child is the AdView. A null view leaves any earlier ad view
    // in place.
    if (view != null)
      this.adView = ((AdView)((ViewGroup)view).getChildAt(0));
  }
}
