/*
 * FragmentPagerAdapter whose page count and titles come from a FragmentInfo list. Each page's
 * fragment comes from the supplied FragmentProvider, so the adapter itself never chooses a
 * fragment type. setFragments must be called before the adapter is used; until then the count is
 * 0.
 */
package com.nordetix.nocrop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nordetix.nocrop.bean.FragmentInfo;
import com.nordetix.nocrop.callback.FragmentProvider;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
  private ArrayList<FragmentInfo> fragmentInfos = new ArrayList();
  private FragmentProvider fragmentProvider;

  public TabPagerAdapter(FragmentManager fragmentManager)
  {
    super(fragmentManager);
  }

  /**
   * A null list is ignored, and the provider is then left unchanged too.
   */
  public void setFragments(ArrayList<FragmentInfo> infos, FragmentProvider provider)
  {
    if (infos != null)
    {
      this.fragmentInfos = infos;
      this.fragmentProvider = provider;
    }
  }

  @Override
  public int getCount()
  {
    return this.fragmentInfos.size();
  }

  /**
   * FragmentPagerAdapter calls getItem only for a position that has no fragment yet, so the
   * provider's createFragment runs at most once per page while the manager keeps that fragment.
   */
  @Override
  public Fragment getItem(int position)
  {
    return this.fragmentProvider.createFragment(position);
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    // Titles come straight from the list, so an index out of range throws.
    return this.fragmentInfos.get(position).title;
  }
}
