/*
 * Hosts the sticker panels in one child container and switches among a type picker, a list of
 * sticker asset paths, and an opacity and colour panel. Arguments may preselect a type, a sticker
 * and an opacity. Child panels call back through the interfaces implemented here, and each
 * callback either forwards to the StickerHost activity or replaces the current child. Opacity and
 * the loaded paths are kept so that a rebuilt list shows the same state.
 */
package com.nordetix.fontphoto.sticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;
import com.nordetix.nocrop.activity.ChartletsActivity;

/**
 * The main panel of stickers
 * 
 */
public class StickerContainerFragment extends Fragment implements
		StickerItemSelectListener, StickerOpacityListener,
		StickerBackListener, StickerTypeListener, StickerTypeListener2 {

	/** The request code of the sticker picker ("more"); the activity adds the sticker it returns. */
	public static final int REQUEST_MORE_STICKERS = 7899;

	/**
	 * Uses a 0 to 255 scale and is passed to each new list or opacity panel.
	 */
	private int opacity = 0;
	/**
	 * Set only when the activity implements StickerHost; every forwarding callback goes through
	 * it.
	 */
	private StickerHost host;
	private String[] stickers;
	private String stickerType = "";
	private String selectedSticker = "";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof StickerHost) {
			host = (StickerHost) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			stickerType = args.getString("param_key_sticker_type");
			selectedSticker = args.getString("param_key_selected_sticker_index");
			opacity = args.getInt("param_key_selected_sticker_alpha", 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ly_sticker, container, false);
		// With no type given, the type picker is shown; otherwise the list for that type is shown,
		// which needs the activity's assets.
		if ("".equals(stickerType)) {
			replaceFragment(new StickerTypeFragment(), true);
		} else {
			if (getActivity() == null) {
				replaceFragment(new StickerTypeFragment(), true);
			} else {
				replaceFragment(StickerListFragment.newInstance(
						listStickers(stickerType), opacity, selectedSticker),
						true);
			}
		}

		return view;
	}

	/**
	 * Supports type codes 01 to 05 and prefixes each asset name with its folder, so a.png under 02
	 * becomes sticker_type/02/a.png; StickerListFragment reads the type code back from that
	 * prefix. Any other code leaves list null, the length read throws, and the catch makes the
	 * method return null.
	 */
	private String[] listStickers(String num) {
		String[] list = null;
		try {
			if (num.equals("01")) {
				list = getActivity().getAssets().list("sticker_type/01");
			} else if (num.equals("02")) {
				list = getActivity().getAssets().list("sticker_type/02");
			} else if (num.equals("03")) {
				list = getActivity().getAssets().list("sticker_type/03");
			} else if (num.equals("04")) {
				list = getActivity().getAssets().list("sticker_type/04");
			} else if (num.equals("05")) {
				list = getActivity().getAssets().list("sticker_type/05");
			}
			int length = list.length;
			for (int i = 0; i < length; i++) {
				list[i] = "sticker_type/" + num + "/" + list[i];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	private boolean isActivityAlive() {
		final Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return false;
		} else {
			return true;
		}
	}

	private void replaceFragment(Fragment fragment, boolean res) {
		// Does nothing without a live activity. The res flag turns on the slide animation, and a
		// null fragment removes the current child.
		if (isActivityAlive()) {
			FragmentManager manager = getChildFragmentManager();
			Fragment oldFragment = manager
					.findFragmentById(R.id.sticker_fragment_container);
			FragmentTransaction t = manager.beginTransaction();
			if (res) {
				t.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
			}
			if (fragment != null) {
				t.replace(R.id.sticker_fragment_container, fragment).commit();
			} else if (oldFragment != null) {
				t.remove(oldFragment).commit();
			}
		}
	}

	@Override
	public void onItemSelected(int color) {
		host.onItemSelected(color);
	}

	@Override
	public void onOpacityChanged(int opacity) {
		// Kept so the next list or opacity panel opens at this value.
		this.opacity = opacity;
		host.onOpacityChanged(opacity);
	}

	@Override
	public void onClose() {
		// back to the sticker list
		replaceFragment(
				StickerListFragment.newInstance(stickers, opacity,
						selectedSticker), true);
	}

	/**
	 * Passing true makes the opacity panel report colour, opacity and close to the activity rather
	 * than to this container.
	 */
	@Override
	public void onBackRequested() {
		// show the opacity and color panel
		replaceFragment(StickerOpacityFragment.newInstance(opacity, true), true);
	}

	@Override
	public void onStickerSelected(String path) {
		host.onStickerSelected(path);
	}

	@Override
	public void onClearRequested() {
		replaceFragment(new StickerTypeFragment(), true);
	}

	public void onCloseClicked() {
		host.onStickerPanelClosed();
	}

	@Override
	public void onStickersLoaded(String[] tList) {
		this.stickers = tList;
		replaceFragment(
				StickerListFragment.newInstance(stickers, opacity,
						selectedSticker), true);
	}

	@Override
	public void onMoreStickers() {
		// Started from the activity, so the result for REQUEST_MORE_STICKERS arrives in the
		// activity's onActivityResult, not in this fragment.
		getActivity().startActivityForResult(new Intent(getActivity(), ChartletsActivity.class), REQUEST_MORE_STICKERS);
	}
}
