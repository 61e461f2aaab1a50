/*
 * Spacing panel. The seek bar's progress is the spacing value itself and is sent to the parent's
 * FontSpaceCallback on every change. A close button asks the parent to return to the tab bar. The
 * starting value comes from the arguments set by newInstance.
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

public class FontSpaceFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	
	private FontSpaceCallback spaceCallback;
	private int space;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getParentFragment() instanceof FontSpaceCallback) 
			spaceCallback = (FontSpaceCallback) getParentFragment();
		space = getArguments().getInt("param_key_font_space", 0);
	}
	
	public static Fragment newInstance(int space) {
		Bundle args = new Bundle();
		args.putInt("param_key_font_space", space);
		Fragment fragment = new FontSpaceFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_font_tool_space, container,false);
		ToastAttentionSeekBar seekBar = (ToastAttentionSeekBar) root.findViewById(2131755474);
		// Set before the listener is attached, so restoring the saved value is not echoed back to
		// the parent. No maximum is set here, so the bar's own limit bounds the spacing.
		seekBar.setProgress(space);
		seekBar.setOnSeekBarChangeListener(this);
		seekBar.setAttentionEnabled(false);
		root.findViewById(R.id.btnCloseSpace).setOnClickListener(this);
		return root;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is passed through as-is, unlike the opacity panel, which rescales it.
		spaceCallback.setSpace(progress);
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
		case R.id.btnCloseSpace:
			spaceCallback.closeSpacePanel();
			break;

		default:
			break;
		}
	}
	


	
}
