/*
 * Hosts the style panel: font, color and alignment tabs swap a child fragment into one container,
 * and an edit button reports to the host activity. Children go through the child fragment manager
 * with fixed tags, which isFragmentVisible checks so that tapping the tab already shown does not
 * rebuild it. The host sends color and alignment back in through setSelectedColor and setGravity.
 */
package com.nordetix.rcfont.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.helper.DisplayUtils;
import com.nordetix.rcfont.helper.FontEditLog;
import com.nordetix.rcfont.widget.CenteredRadioImageButton;

public class EditStyleFragment extends Fragment implements OnClickListener {
	private StyleListener callback;
	/**
	 * Last child passed to replace; setGravity forwards to it only when it is a GravityFragment.
	 * An unhandled class in showFragment sets it to null.
	 */
	private Fragment currentFragment;// 当前显示的Fragment

	private FragmentManager fragmentManager;
	// style categorys
	private CenteredRadioImageButton fontButton;
	private CenteredRadioImageButton colorButton;
	private CenteredRadioImageButton gravityButton;

	private int selectedStyle = 0;
	private int selectedColor = Color.WHITE;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof StyleListener) {
			callback = (StyleListener) activity;
		}
		// Obtained here, before onCreateView, because initViews immediately shows the font list
		// through it.
		fragmentManager = getChildFragmentManager();
		selectedStyle = DisplayUtils.getDensityDpi(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.activity_edit_font_style, container, false);
		initViews(root);
		return root;
	}

	private void initViews(View root) {
		root.findViewById(R.id.btn_edit_text).setOnClickListener(this);
		fontButton = (CenteredRadioImageButton) root.findViewById(R.id.btn_edit_font);
		fontButton.setOnClickListener(this);
		colorButton = (CenteredRadioImageButton) root.findViewById(R.id.btn_edit_color);
		colorButton.setOnClickListener(this);
		gravityButton = (CenteredRadioImageButton) root.findViewById(R.id.btn_text_gravity);
		gravityButton.setOnClickListener(this);
		LinearLayout styleContent = (LinearLayout) root.findViewById(R.id.ll_font_style);
		int statusBarHeight = DisplayUtils.getStatusBarHeight(root.getContext());
		int width = DisplayUtils.getScreenWidth(root.getContext());
		// For example, a 1920 screen height with a 75 status bar, a 168 action bar and 1080 width
		// gives 597.
		int height = DisplayUtils.getScreenHeight(root.getContext()) - statusBarHeight - width
				- DisplayUtils.getActionBarHeight(root.getContext());
		// The panel spans the screen width and takes the height left after the status bar, the
		// action bar and a band one screen width tall.
		LayoutParams params = styleContent.getLayoutParams();
		params.width = DisplayUtils.getScreenWidth(root.getContext());
		params.height = height;
		styleContent.setLayoutParams(params);
		showFragment(FontListFragment.class);
		updateTabSelection(true, false, false);
	}

	/**
	 * Each call builds a new instance and replaces the container's content, so the previous child
	 * and its selection state are discarded. Because commit() is asynchronous, the new child has
	 * no views yet when this returns.
	 */
	private void showFragment(Class<? extends Fragment> type) {
		Fragment toShow = null;
		if (type == FontListFragment.class) {
			toShow = new FontListFragment();
			fragmentManager.beginTransaction().replace(R.id.fm_style_content, toShow, "font_tag").commit();
		} else if (type == TextColorFragment.class) {
			toShow = TextColorFragment.newInstance(selectedColor);
			fragmentManager.beginTransaction().replace(R.id.fm_style_content, toShow, "color_tag").commit();
		} else if (type == GravityFragment.class) {
			toShow = new GravityFragment();
			fragmentManager.beginTransaction().replace(R.id.fm_style_content, toShow, "gravity_tag").commit();
		}
		currentFragment = toShow;
	}

	/**
	 * Returns true while the manager is unset, so tab taps made then never swap content. Otherwise
	 * it returns true only if a fragment with this tag exists and is visible.
	 */
	private boolean isFragmentVisible(String tag) {
		if (fragmentManager == null) {
			return true;
		}
		Fragment frag = fragmentManager.findFragmentByTag(tag);
		return frag != null && frag.isVisible();
	}

	/**
	 * Always rebuilds the color child, even when it is already shown, so that it opens with the
	 * new color.
	 */
	public void setSelectedColor(int color) {
		selectedColor = color;
		showFragment(TextColorFragment.class);
	}

	/**
	 * The value is dropped unless the alignment child is current, and that child also ignores it
	 * until its views exist.
	 */
	public void setGravity(int gravity) {
		if (currentFragment != null && currentFragment instanceof GravityFragment) {
			((GravityFragment) currentFragment).setGravity(gravity);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_edit_text){
			if (callback != null) {
				FontEditLog.logEdit(v.getContext());
				callback.onEditTextClick();
			}
		} else if (id == R.id.btn_edit_font) {
			updateTabSelection(true, false, false);
			FontEditLog.logFontButton(v.getContext());
			if(!isFragmentVisible("font_tag")){
				showFragment(FontListFragment.class);
			}
		} else if (id == R.id.btn_edit_color) {
			updateTabSelection(false, true, false);
			FontEditLog.logColor(v.getContext());
			// Unlike the other tabs, this branch never shows TextColorFragment itself; that child
			// appears only through setSelectedColor.
			if(!isFragmentVisible("color_tag")){
				if (callback != null) {
					callback.onColorClick();
				}			
			}
		} else if(id == R.id.btn_text_gravity){
			updateTabSelection(false, false, true);
			FontEditLog.logAlignment(v.getContext());
			if(!isFragmentVisible("gravity_tag")){
				showFragment(GravityFragment.class);
			}
			// The host is told of every alignment tab tap, even when the alignment child was
			// already visible.
			if (callback != null) {
				callback.onGravityClick();
			}
		}

	}

	/**
	 * Exactly one flag is true in every call here, which keeps the three tabs mutually exclusive.
	 */
	private void updateTabSelection(boolean isFontSelected, boolean isColorSelected, boolean isGravitySelected) {
		fontButton.setSelected(isFontSelected);
		colorButton.setSelected(isColorSelected);
		gravityButton.setSelected(isGravitySelected);

	}
}
