/*
 * Lets the user pick a font color from a horizontal palette and set opacity with a seek bar. Color
 * taps and user drags are forwarded to the host activity when it implements
 * OnFontColorClickListener. Each color tap and each finished drag is also reported as an event.
 */
package com.nordetix.fontphoto.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.nordetix.events.EventReporter;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.ShapeColorAdapter;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

/**
 * 字体效果界面, 可修改字体颜色以及透明度 透明度回调方法
 * {@link OnFontColorClickListener#onFontOpacitiyChange(int)} 颜色回调方法
 * {@link OnFontColorClickListener#onFontColorClick(int)}
 */
public class FontFragment extends Fragment implements AdapterView.OnItemClickListener,SeekBar.OnSeekBarChangeListener {

	public static final String EVENT_CATEGORY_TEXT = "text";
	private HListView mFontColorList;
	private SeekBar mOpacity;
	private OnFontColorClickListener mListener;
	private int mInitAlpha;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof OnFontColorClickListener){
			mListener=(OnFontColorClickListener)activity;
		}
	}

	public interface OnFontColorClickListener {
		void onFontColorClick(int color);

		void onFontOpacitiyChange(int opacity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.fragment_font, container, false);
		mFontColorList = (HListView) root.findViewById(R.id.hlist_fontcolor);
		mOpacity = (SeekBar)root.findViewById(R.id.font_opacity);
		mOpacity.setOnSeekBarChangeListener(this);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Requires an arguments bundle; this setProgress is not from the user, so no opacity
		// callback fires.
		mInitAlpha = getArguments().getInt("init_alpha", 0);
		mOpacity.setProgress(mInitAlpha);
		super.onActivityCreated(savedInstanceState);
		ShapeColorAdapter adapter = new ShapeColorAdapter(getActivity());
		mFontColorList.setAdapter(adapter);
		mFontColorList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int color = (Integer) parent.getItemAtPosition(position);
		if(mListener!=null){
			mListener.onFontColorClick(color);
		}
		// Event names use the 1-based position padded to two digits: position 0 gives
		// text_color_01, and position 11 gives text_color_12.
		int pos = position + 1;
		String name = pos < 10 ? "0" + pos : pos+"";
		EventReporter.report(getActivity(), EVENT_CATEGORY_TEXT, "text_color_"+name);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if(mListener!=null&&fromUser){
			mListener.onFontOpacitiyChange(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * Stores the inverse of alpha: 1.0 gives 0, 0.5 gives 255 - 127 = 128, and 0.0 gives 255. This
	 * is not a user change, so no callback fires, and the null check allows a call before
	 * onCreateView.
	 */
	public void setAlpha(float alpha){
		if(mOpacity!=null)
			mOpacity.setProgress(255-(int)(255f*alpha));
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Reported once per finished drag, not for each progress step.
		EventReporter.report(getActivity(), EVENT_CATEGORY_TEXT, "text_opacity");
	}
	
}
