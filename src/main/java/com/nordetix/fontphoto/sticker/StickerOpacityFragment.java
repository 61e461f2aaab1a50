/*
 * Lets the user pick a sticker colour from a horizontal list and an opacity with a 0 to 10 bar,
 * and offers a close button. The fromActivity argument decides whether the helper listeners and
 * onClick report to the activity or to the parent fragment. Both sets of listeners are captured:
 * the activity ones in onAttach and the parent ones in onCreate.
 */
package com.nordetix.fontphoto.sticker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.ColorArrayAdapter;
import com.nordetix.fontphoto.view.ToastAttentionSeekBar;

import it.sephiroth.android.library.widget.HListView;

/**
 * The sticker opacity panel
 * 
 */
public class StickerOpacityFragment extends Fragment implements OnClickListener {

	private int opacity = 0;

	private HListView listView;

	/**
	 * Package-private so StickerItemClickListener and StickerOpacityChangeListener can route
	 * through them; each is null unless the parent or activity implements the interface.
	 */
	StickerOpacityListener fragmentOpacityListener;
	StickerOpacityListener activityOpacityListener;
	StickerItemSelectListener fragmentItemListener;
	StickerItemSelectListener activityItemListener;

	/**
	 * Read from arguments in onCreate; true routes colour, opacity and close to the activity
	 * listeners.
	 */
	boolean fromActivity = false;

	/**
	 * Create the panel
	 * 
	 * @param opacity
	 *            the opacity of selected sticker
	 * @param fromActivity
	 *            true to report to the hosting activity instead of the parent
	 *            fragment
	 * @return the instance of StickerOpacityFragment
	 */
	public static Fragment newInstance(int opacity, boolean fromActivity) {
		Bundle arguments = new Bundle();
		arguments.putInt("param_key_sticker_opacity", opacity);
		arguments.putBoolean("param_key_from_activity", fromActivity);
		Fragment sticker_opacity = new StickerOpacityFragment();
		sticker_opacity.setArguments(arguments);
		return sticker_opacity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		opacity = getArguments().getInt("param_key_sticker_opacity");
		fromActivity = getArguments().getBoolean("param_key_from_activity");
		if (getParentFragment() instanceof StickerItemSelectListener) {
			fragmentItemListener = (StickerItemSelectListener) getParentFragment();
		}
		if (getParentFragment() instanceof StickerOpacityListener) {
			fragmentOpacityListener = (StickerOpacityListener) getParentFragment();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getActivity() instanceof StickerOpacityListener) {
			activityOpacityListener = (StickerOpacityListener) getActivity();
		}
		if (getActivity() instanceof StickerItemSelectListener) {
			activityItemListener = (StickerItemSelectListener) getActivity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.panel_color_menu, container,
				false);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		view.findViewById(R.id.color_close).setOnClickListener(this);

		listView = (HListView) view.findViewById(R.id.hlistview);
		ColorArrayAdapter adapter = new ColorArrayAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StickerItemClickListener(this));

		ToastAttentionSeekBar seekBar = (ToastAttentionSeekBar) view
				.findViewById(R.id.line_dis_seekbar);
		seekBar.setMax(10);
		// Unlike on the sticker list, the attention display is turned off here.
		seekBar.setAttentionEnabled(false);
		// Opacity 0 to 255 becomes step 0 to 10, so 102 gives 4. Setting it before the listener is
		// attached keeps it from being reported.
		seekBar.setProgress((int) ((opacity / 255f) * 10));
		seekBar.setOnSeekBarChangeListener(new StickerOpacityChangeListener(
				this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.color_close:
			// Close goes to the chosen listener; the container answers by showing the sticker list
			// again.
			if (fromActivity) {
				activityOpacityListener.onClose();
			} else {
				fragmentOpacityListener.onClose();
			}
			break;
		default:
			break;
		}
	}
}
