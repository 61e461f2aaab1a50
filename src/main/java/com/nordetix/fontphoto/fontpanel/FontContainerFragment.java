/*
 * Hosts the font tool. Its child area shows the tab bar first, and picking a tab swaps in the
 * color, style, opacity or spacing panel; closing any panel brings the tab bar back. The child
 * panels report through the four panel callback interfaces, and this fragment forwards their
 * values to the activity as a FontContainerCallback. It keeps the last opacity and spacing so that
 * a reopened slider panel starts from the current value. Create it through newInstance, because
 * onCreate reads both values from the arguments bundle.
 */
package com.nordetix.fontphoto.fontpanel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;

/**
 * 字体工具的总的容器<br>
 * 实现各个控制面板接口，并回调父级中的相关方法<br>
 * 管理各个控制面板<br>
 * 实现点击触发显示相应的控制面板<br>
 */
public class FontContainerFragment extends Fragment implements FontColorCallback,FontOpacityCallback,FontSpaceCallback,FontStyleCallback,FragmentSwitcher {
	
	/**
	 * Last known opacity (0 to 255) and spacing. They are seeded from the arguments and updated on
	 * every slider change.
	 */
	private int opacity = 0;
	private int space = 0;
	/**
	 * Set in onActivityCreated, which runs after onCreateView. It stays null if the activity does
	 * not implement FontContainerCallback.
	 */
	private FontContainerCallback containerCallback;

	/**
	 * 获取容器面板实体<br>
	 * 传递空间间距以及透明度，颜色和样式没有初始状态。
	 */
	public static Fragment newInstance(int space,int opacity) {
		Bundle args = new Bundle();
		// This key must match the one read back in onCreate.
		args.putInt("param_key_font_spcae", space);
		args.putInt("param_key_font_opacity", opacity);
		Fragment fragment = new FontContainerFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() instanceof FontContainerCallback) {
			containerCallback = (FontContainerCallback) getActivity();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		space = getArguments().getInt("param_key_font_spcae", 0);
		opacity = getArguments().getInt("param_key_font_opacity", 0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_font_tool_container, container, false);
		//显示TabFragment
		showChildFragment(new FontTabFragment());
		return root;
	}
	
	/**
	 * Replaces whatever sits in fKeyBoardContainer with the given fragment, or removes the current
	 * one when null is passed. It does nothing once the activity is gone or finishing, so no
	 * transaction is committed against a dead host. Every swap uses the same grow and shrink
	 * animations.
	 */
	private void showChildFragment(Fragment fragment){
	    if (isActivityAlive()) {
				FragmentManager fragmentManager = getChildFragmentManager();
				Fragment lastFragment = fragmentManager.findFragmentById(R.id.fKeyBoardContainer);
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.setCustomAnimations(R.anim.grow_from_top, R.anim.shrink_to_top);
				// showFragment passes null for a class it does not handle, which clears the panel
				// area instead of showing a panel.
				if (fragment != null) {
					transaction.replace(R.id.fKeyBoardContainer, fragment).commit();
				} else if(lastFragment!=null){
					transaction.remove(lastFragment).commit();
				}
			}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void showFragment(Class<? extends android.support.v4.app.Fragment> fragmentClass) {
		Fragment nFragment = null;
		if (fragmentClass == FontColorFragment.class) {
			//显示颜色面板
			nFragment = new FontColorFragment();
		} else if (fragmentClass == FontActionsFragment.class) {
			//显示样式面板
			nFragment = new FontActionsFragment();
		} else if(fragmentClass == FontOpacityFragment.class){
			//显示透明度面板
			nFragment = FontOpacityFragment.newInstance(opacity);
		} else if (fragmentClass ==FontSpaceFragment.class) {
			//显示间距面板
			nFragment = FontSpaceFragment.newInstance(space);
		}
		//显示面板fragment
		showChildFragment(nFragment);
	}
	
	private boolean isActivityAlive(){
		 Activity activity = getActivity();
		 return activity != null && !activity.isFinishing();
	}

	@Override
	public void selectColor(int color) {
		//设置颜色
		containerCallback.applyColor(color);
	}

	@Override
	public void closeColorPanel() {
		//关闭颜色面板
		showChildFragment(new FontTabFragment());
	}

	@Override
	public void applyStyleOne() {
		containerCallback.applyStyleOne();
	}

	@Override
	public void applyStyleTwo() {
		containerCallback.applyStyleTwo();
	}

	@Override
	public void applyStyleThree() {
		containerCallback.applyStyleThree();
	}

	@Override
	public void applyStyleFour() {
		containerCallback.applyStyleFour();
	}

	@Override
	public void applyStyleFive() {
		containerCallback.applyStyleFive();
	}

	@Override
	public void closeStylePanel() {
		showChildFragment(new FontTabFragment());
	}

	@Override
	public void setOpacity(int opacity) {
		this.opacity = opacity;
		containerCallback.applyOpacity(opacity);
	}

	@Override
	public void closeOpacityPanel() {
		showChildFragment(new FontTabFragment());
	}
	@Override
	public void setSpace(int space) {
		this.space = space;
		//设置字符的间距
		containerCallback.applySpace(space);
	}
	
	@Override
	public void closeSpacePanel() {
		//关闭间距面板
		showChildFragment(new FontTabFragment());
	}
	
}
