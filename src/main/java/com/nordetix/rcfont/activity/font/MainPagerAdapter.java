/*
 * Feeds a ViewPager with fragments built from a list of TabInfo entries. It labels pages from a
 * parallel titles array, so titles needs at least as many entries as fragments. Each created
 * fragment receives the activity's titleName. The adapter keeps every TabInfo's fragment field in
 * step with the pages the pager instantiates and destroys. Returning POSITION_NONE makes the pager
 * drop and rebuild all pages whenever notifyDataSetChanged is called.
 */
package com.nordetix.rcfont.activity.font;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.nordetix.layoutlib.bean.TabInfo;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter
{
	final MainFontActivity activity;
	ArrayList<TabInfo> fragments = null;
	String[] titles = null;

	public MainPagerAdapter(MainFontActivity activity, FragmentManager fm, ArrayList f, String[] t)
	{
		super(fm);
		this.activity=activity;
		fragments = f;
		titles = t;
	}
	
	@Override
	public CharSequence getPageTitle(int pos) 
	{
		return titles[pos];
	}

	@Override
	public Fragment getItem(int pos) 
	{
		Fragment f = null;
		// Returns null when there is no tab at pos. Each new fragment gets the activity's titleName
		// as "name".
		if (fragments != null && pos < fragments.size())
		{
			f = fragments.get(pos).createFragment();
			Bundle data = new Bundle();
			data.putString("name", activity.titleName);
			f.setArguments(data);
		}
			
		return f;
	}

	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}
	
	@Override
	public int getCount() 
	{
		// A null or empty fragments list yields zero pages.
		int nCount = 0;
		if (fragments != null && fragments.size() > 0)
			nCount = fragments.size();
		
		return nCount;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The TabInfo releases its fragment before FragmentPagerAdapter detaches it.
		fragments.get(position).destroyFragment();
		super.destroyItem(container, position, object);
	}
	
	@Override  
	public Object instantiateItem(ViewGroup container, int position) {  
	    // super may hand back a fragment the FragmentManager already holds without calling
	    // getItem, so the live fragment is recorded here rather than in getItem.
	    Fragment frag=(Fragment)super.instantiateItem(container, position);  
	  
	    fragments.get(position).fragment = frag;
	    return frag;  
	}
}
