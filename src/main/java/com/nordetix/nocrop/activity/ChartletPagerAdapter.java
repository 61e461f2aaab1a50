/*
 * Pager adapter for the sticker screen that gives each tab in the activity's fragmentInfos its own
 * StickerPanel. All panels are built up front. Each time a page is instantiated, every panel's
 * loading flag is reset according to how close it is to the current page, and the panel's root
 * view is put back into the pager.
 */
package com.nordetix.nocrop.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.nordetix.nocrop.bean.FragmentInfo;
import com.nordetix.nocrop.sticker.StickerPanel;

import java.util.ArrayList;

class ChartletPagerAdapter extends PagerAdapter
{
  final ChartletsActivity activity;
  ArrayList<StickerPanel> pages = new ArrayList();

  ChartletPagerAdapter(ChartletsActivity chartletsActivity)
  {
    this.activity = chartletsActivity;
    // Four sticker columns in portrait and six in landscape, fixed when the adapter is built.
    int columns = 4;
    if (chartletsActivity.isLandscape())
      columns = 6;
    for (int j = 0; j < chartletsActivity.fragmentInfos.size(); j++)
    {
      FragmentInfo fragmentInfo = chartletsActivity.fragmentInfos.get(j);
      // The tab's id tells the panel which sticker category it shows.
      StickerPanel stickerPanel = new StickerPanel(chartletsActivity, fragmentInfo.id, true, columns);
      stickerPanel.setLoading(true);
      this.pages.add(stickerPanel);
    }
  }

  /**
   * Views are never removed here, so a root view can still be attached when its page is
   * instantiated again.
   */
  @Override
  public void destroyItem(View container, int position, Object object)
  {
  }

  @Override
  public int getCount()
  {
    return this.activity.fragmentInfos.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  @Override
  public Object instantiateItem(View container, int position)
  {
    StickerPanel stickerPanel = this.pages.get(position);
    int current = this.activity.getCurrentPage();
    int size = this.pages.size();
    // Example with 6 pages and the current page at 1: k=0 is the left edge beside page 1, and k=1
    // is current, so both get false, while pages 2 to 5 get true.
    for (int k = 0; k < this.pages.size(); k++)
    {
      StickerPanel otherPanel = this.pages.get(k);
      // false only for the current page, and for an edge page right next to it
      if ((k != current) && ((k != 0) || (current != 1)) && ((k != size - 1) || (current != size - 2)))
        otherPanel.setLoading(true);
      else
        otherPanel.setLoading(false);
    }
    // The first time, the view is added and the panel is marked selectable. Later, it is removed
    // before being re-added, because addView throws if the child already has a parent.
    if (!stickerPanel.isSelectable())
    {
      ((ViewPager)container).addView(stickerPanel.getRootView());
      stickerPanel.setSelectable(true);
    }
    else
    {
      ((ViewPager)container).removeView(stickerPanel.getRootView());
      ((ViewPager)container).addView(stickerPanel.getRootView());
    }
    return stickerPanel.getRootView();
  }
}
