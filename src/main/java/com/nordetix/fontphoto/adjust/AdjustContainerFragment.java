/*
 * Hosts the adjust panels in one child container and swaps between them. It starts with the type
 * list, opens a value panel for the type the user picks, and returns to the type list on reset.
 * The ImageAdjust reaches each new child through fragment arguments. The value panel reports edits
 * back here, the latest object is kept for the next child, and the edit and its filter are
 * forwarded to the activity.
 */
package com.nordetix.fontphoto.adjust;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.filter.Filter;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ImageAdjust;

/**
 * Adjust panel container
 * 
 */
public class AdjustContainerFragment extends Fragment implements
		AdjustTypeListener, AdjustPanelListener {

	/**
	 * Set only when the activity implements AdjustChangeListener; onAdjustChanged forwards to it.
	 */
	private AdjustChangeListener adjustCallback;
	private ImageAdjust imageAdjust;

	/**
	 * @param imageAdjust
	 *            the adjust use to bind to child panels
	 * @return the instance of AdjustContainerFragment
	 */
	public static Fragment newInstance(ImageAdjust imageAdjust) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("image_adjust", imageAdjust);
		Fragment result = new AdjustContainerFragment();
		result.setArguments(arguments);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadAdjust();
	}

	/**
	 * Reads the object stored by newInstance; onCreate runs this before onCreateView builds the
	 * first child panel.
	 */
	private void loadAdjust() {
		imageAdjust = (ImageAdjust) getArguments().getSerializable(
				"image_adjust");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof AdjustChangeListener) {
			adjustCallback = (AdjustChangeListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.panel_adjust_container,
				container, false);
		replaceFragment(AdjustTypeFragment.newInstance(imageAdjust));
		return view;
	}

	private boolean isActivityAlive() {
		final Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return false;
		} else {
			return true;
		}
	}

	private void replaceFragment(Fragment fragment) {
		// Skips the swap when there is no activity or it is finishing; a null fragment removes the
		// current child instead of replacing it.
		if (isActivityAlive()) {
			FragmentManager manager = getChildFragmentManager();
			Fragment oldFragment = manager
					.findFragmentById(R.id.container_view);
			FragmentTransaction t = manager.beginTransaction();
			t.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
			if (fragment != null) {
				t.replace(R.id.fragment_container, fragment).commit();
			} else if (oldFragment != null) {
				t.remove(oldFragment).commit();
			}
		}
	}

	@Override
	public void onTypeChanged(int type) {
		replaceFragment(AdjustValueFragment.newInstance(imageAdjust, type));
	}

	@Override
	public void onAdjustChanged(ImageAdjust imageAdjust, Filter filter) {
		// Kept so that panels built later by onTypeChanged or onResetClicked are handed this
		// object.
		this.imageAdjust = imageAdjust;
		adjustCallback.onAdjustChanged(imageAdjust, filter);
	}

	@Override
	public void onResetClicked() {
		// Returns to the type list; no adjust value is changed here.
		replaceFragment(AdjustTypeFragment.newInstance(imageAdjust));
	}
}
