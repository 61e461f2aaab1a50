/*
 * Opacity panel. A seek bar with ten steps stands for opacity 0 to 255. Each change is converted
 * and sent to the parent's FontOpacityCallback, as is a press of the close button. The starting
 * opacity arrives through the arguments set by newInstance.
 */
package com.nordetix.fontphoto.fontpanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.view.ToastAttentionSeekBar;

public class FontOpacityFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	private FontOpacityCallback opacityCallback;
	private int opacity;

	public static Fragment newInstance(int opacity) {
		Bundle args = new Bundle();
		args.putInt("param_key_font_opacity", opacity);
		Fragment fragment = new FontOpacityFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getParentFragment() instanceof FontOpacityCallback)
			opacityCallback = (FontOpacityCallback) getParentFragment();
		opacity = getArguments().getInt("param_key_font_opacity", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_font_tool_opacity,
				container, false);
		ToastAttentionSeekBar seekBar = (ToastAttentionSeekBar) root.findViewById(2131755472);
		seekBar.setMax(10);
		// Maps 0 to 255 onto 0 to 10 with truncation. For example, an opacity of 200 gives
		// 200/255*10 = 7.84, so the bar starts at 7. Because this runs before the listener is
		// attached, the parent is not called back.
		seekBar.setProgress((int) (opacity / 255f * 10));
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setAttentionEnabled(false);
		root.findViewById(R.id.btnCloseOpacity).setOnClickListener(this);
		return root;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Reverse mapping, also truncated: step 7 sends 7/10*255 = 178.5, so 178, and step 10
		// sends the full 255. fromUser is not checked, so any progress change is reported.
		opacityCallback.setOpacity((int) (progress / 10f * 255));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCloseOpacity:
			opacityCallback.closeOpacityPanel();
			break;

		default:
			break;
		}
		
	}

}
