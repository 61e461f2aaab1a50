/*
 * Bottom tab bar of the font tool. A RadioGroup's checked button decides which panel the parent
 * fragment shows through FragmentSwitcher. The color, spacing and opacity tabs also call
 * TextReporter with the activity before switching; the style tab does not.
 */
package com.nordetix.fontphoto.fontpanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.nordetix.events.TextReporter;
import com.nordetix.fontphoto.R;

/**
 * 字体工具面板的底部
 *
 */
public class FontTabFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
	
	private RadioGroup tabGroup;
	//点击tab时控制面板
	private FragmentSwitcher switcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The switcher must be the parent fragment; FontContainerFragment fills that role.
		if (getParentFragment() instanceof FragmentSwitcher) {
			switcher = (FragmentSwitcher) getParentFragment();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_font_tool_tab, container,false);
		tabGroup = (RadioGroup) root.findViewById(R.id.radioGroup);
		tabGroup.setOnCheckedChangeListener(this);
		return root;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		//实现点击动作（布局底部的颜色样式等按钮时，根据选中的按钮切换面板）
		switch (checkedId) {
		// Each tab passes only a panel class, and the parent builds the panel itself. A class the
		// parent does not handle therefore clears the panel area.
		case R.id.btnColor:
			//点击颜色时进行的动作
			TextReporter.color(getActivity());
			switcher.showFragment(FontColorFragment.class);
			break;
		case R.id.btnStyle:
			switcher.showFragment(FontActionsFragment.class);
			break;
		case R.id.btnSpacing:
			TextReporter.distance(getActivity());
			switcher.showFragment(FontSpaceFragment.class);
			break;
		case R.id.btnTransparency:
			TextReporter.opacity(getActivity());
			switcher.showFragment(FontOpacityFragment.class);
			break;
		default:
			break;
		}
	}
	
}
