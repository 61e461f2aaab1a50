/*
 * Provides three seek bars, shown one at a time by the tab group, whose values become ColorMatrix
 * pieces that are combined into one matrix for the host activity. A user drag or a tap on the
 * reduce or add button goes through onProgressChanged. That method rebuilds the matching piece,
 * multiplies all three into mAllMatrix, and hands the result and the raw progress to the
 * OnEffectChangeListener. The matrices are created in initView, so onCreateView must run before
 * any setter is called. onActivityCreated then seeds the bars and the matrices from the fragment
 * arguments.
 */
package com.nordetix.fontphoto.fragment;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.nordetix.events.EventReporter;
import com.nordetix.fontphoto.R;

public class EffectFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	public static final int PICTURE = 0;
	public static final int MAX_WIDTH = 240;
	public static final int MAX_HEIGHT = 240;
	//实时调整选项标记
	public static final int FLAG_SATURATION = 0;
	public static final int FLAG_LUM = 1;
	/**
	 * Stored as the tag of the contrast seek bar, so onProgressChanged routes that bar's values to
	 * setHue and onContrastChange.
	 */
	public static final int FLAG_HUE = 2;

	private static final String EVENT_CATEGORY_EDIT = "edit";

	private static final int BRIGHT_MAX_VALUE = 100;
	private static final int BRIGHT_DEFAULT_VALUE = 50;
	private static final int SATURATION_MAX_VALUE = 100;
	private static final int SATURATION_DEFAULT_VALUE = 50;
	private static final int CONTRAST_MAX_VALUE = 100;
	private static final int CONTRAST_DEFAULT_VALUE = 50;
	/**
	 * Amount that one tap of the reduce or add button moves the visible bar; results are clamped
	 * to 0 and to that bar's max.
	 */
	private static final int COLOR_STEP = 5;

	private SeekBar saturationSeekBar = null;
	private SeekBar brightnessSeekBar = null;
	private SeekBar contrastSeekBar = null;
	/**
	 * Set only when the host activity implements the interface; every use checks it for null, so a
	 * host without it gets no callbacks.
	 */
	private OnEffectChangeListener mListener;

	private ColorMatrix mLightnessMatrix;
	private ColorMatrix mHueMatrix;
	private ColorMatrix mSaturationMatrix;
	/**
	 * Product of the three matrices above, rebuilt by handlerColorMatrix; the same instance is
	 * handed to the listener each time.
	 */
	private ColorMatrix mAllMatrix;
	private View mLightLine;
	private View mContrastLine;
	private View mSaturationLine;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnEffectChangeListener) {
			mListener = (OnEffectChangeListener) activity;
		}
	}

	public interface OnEffectChangeListener {
		void onSaturationChange(int progress);

		void onBirghtnessChange(int progress);

		void onContrastChange(int progress);

		public void onColorSeekbarChange(ColorMatrix matrix);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requires an arguments bundle; missing keys fall back to the defaults, and the default
		// saturation gives a factor of 1.0.
		Bundle args = getArguments();
		int brightness = args.getInt("brightness", BRIGHT_DEFAULT_VALUE);
		int saturation = args.getInt("saturation", SATURATION_DEFAULT_VALUE);
		int contrast = args.getInt("contrast", CONTRAST_DEFAULT_VALUE);

		// The matrices are built directly below to match these values, but no combined matrix is
		// sent here, so the host is not notified until the first change.
		brightnessSeekBar.setProgress(brightness);
		saturationSeekBar.setProgress(saturation);
		contrastSeekBar.setProgress(contrast);

		setSaturation(saturation);
		setLum(brightness);
		setHue(contrast);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.fragment_effect, container, false);
		initView(contentView);
		return contentView;
	}

	/**
	 * Moves all bars back to their defaults; the null checks allow a call before onCreateView has
	 * run.
	 */
	public void reset() {
		if (saturationSeekBar != null)
			saturationSeekBar.setProgress(SATURATION_DEFAULT_VALUE);
		if (brightnessSeekBar != null)
			brightnessSeekBar.setProgress(BRIGHT_DEFAULT_VALUE);
		if (contrastSeekBar != null)
			contrastSeekBar.setProgress(CONTRAST_DEFAULT_VALUE);
	}

	private void initView(View contentView) {
		saturationSeekBar = (SeekBar) contentView.findViewById(R.id.saturation_seekbar);
		brightnessSeekBar = (SeekBar) contentView.findViewById(R.id.brightness_seekbar);
		contrastSeekBar = (SeekBar) contentView.findViewById(R.id.contrast_seekbar);

		saturationSeekBar.setOnSeekBarChangeListener(this);
		brightnessSeekBar.setOnSeekBarChangeListener(this);
		contrastSeekBar.setOnSeekBarChangeListener(this);

		RadioGroup effectTabMenu = (RadioGroup) contentView.findViewById(R.id.effect_tab_menu);
		effectTabMenu.setOnCheckedChangeListener(this);
		
		RadioButton lightRadio = ((RadioButton)contentView.findViewById(R.id.effect_tab_light));

		contentView.findViewById(R.id.effect_reduce).setOnClickListener(this);
		contentView.findViewById(R.id.effect_add).setOnClickListener(this);

		// These must be assigned before lightRadio.setChecked below, because that check leads to
		// onCheckedChanged, which hides and shows these views.
		mLightLine = contentView.findViewById(R.id.light_line);
		mContrastLine = contentView.findViewById(R.id.contrast_line);
		mSaturationLine = contentView.findViewById(R.id.saturation_line);
		
		// Starts on the brightness tab, so onCheckedChanged leaves only the brightness bar and its
		// line visible.
		lightRadio.setChecked(true);

		saturationSeekBar.setMax(SATURATION_MAX_VALUE);
		saturationSeekBar.setProgress(SATURATION_DEFAULT_VALUE);
		// The tag identifies the bar to onProgressChanged and onStopTrackingTouch.
		saturationSeekBar.setTag(Integer.valueOf(FLAG_SATURATION));

		brightnessSeekBar.setMax(BRIGHT_MAX_VALUE);
		brightnessSeekBar.setProgress(BRIGHT_DEFAULT_VALUE);
		brightnessSeekBar.setTag(Integer.valueOf(FLAG_LUM));

		contrastSeekBar.setMax(CONTRAST_MAX_VALUE);
		contrastSeekBar.setProgress(CONTRAST_DEFAULT_VALUE);
		contrastSeekBar.setTag(Integer.valueOf(FLAG_HUE));

		// Each matrix starts as the identity, and the setters reset and refill it in place, so all
		// of them must exist before onActivityCreated calls the setters.
		mLightnessMatrix = new ColorMatrix();
		mHueMatrix = new ColorMatrix();
		mSaturationMatrix = new ColorMatrix();
		mAllMatrix = new ColorMatrix();
	}

	public void setSaturation(int progress) {
		mSaturationMatrix.reset();
		// Maps progress 0..100 to a saturation factor of 0.5..1.5: 50 gives 1.0 (no change), 0
		// gives 0.5 and 100 gives 1.5.
		mSaturationMatrix.setSaturation((float) ((progress + 50) / 100.0));
	}

	public void setHue(int progress) {
		mHueMatrix.reset();
		// A uniform scale applied to red, green and blue while alpha stays at 1: progress 0 gives
		// 84/128 = 0.656, 50 gives 1.047 and 100 gives 1.4375.
		float scale = (float) ((progress + 84) / 128.0);
		mHueMatrix.set(new float[] { scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, 1, 0, });
	}

	public void setLum(int progress) {
		mLightnessMatrix.reset();
		// Offset added to each of red, green and blue through the fifth column: progress 50 gives
		// -10, 0 gives -60 and 100 gives +40.
		float val = progress - 60;
		mLightnessMatrix.set(new float[] { 1, 0, 0, 0, val, 0, 1, 0, 0, val, 0, 0, 1, 0, val, 0, 0, 0, 1, 0, });
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags are handled. setProgress from reset and onActivityCreated arrives with
		// fromUser false and changes neither the matrices nor the listener; the +/- buttons call
		// this directly with fromUser true.
		if (fromUser) {
			// The tag set in initView picks the branch. Each branch rebuilds its own piece first,
			// so handlerColorMatrix combines the new value with the other two pieces unchanged.
			int flag = (Integer) seekBar.getTag();
			switch (flag) {
				case FLAG_LUM:
					setLum(progress);
					handlerColorMatrix(flag);
					if (mListener != null){
						mListener.onBirghtnessChange(progress);
					}
					break;
				case FLAG_HUE:
					setHue(progress);
					handlerColorMatrix(flag);
					if (mListener != null){
						mListener.onContrastChange(progress);
					}
					break;
				case FLAG_SATURATION:
					setSaturation(progress);
					handlerColorMatrix(flag);
					if (mListener != null){
						mListener.onSaturationChange(progress);
					}
					break;
				default:
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int flag = (Integer) seekBar.getTag();
		switch (flag) {
			case FLAG_SATURATION:
				break;
			case FLAG_LUM:
				break;
			case FLAG_HUE:
				break;
			default:
				break;
		}
	}

	private void handlerColorMatrix(int flag) {
		// postConcat applies its argument after the current matrix, so the result is lightness ×
		// saturation × scale: a color is scaled first, then its saturation is changed, then the
		// offset is added.
		mAllMatrix.reset();
		mAllMatrix.postConcat(mHueMatrix);
		mAllMatrix.postConcat(mSaturationMatrix);
		mAllMatrix.postConcat(mLightnessMatrix);
		if (mListener != null)
			mListener.onColorSeekbarChange(mAllMatrix);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// All bars and lines are hidden first, so at most one pair ends up visible; bars use GONE
		// while lines use INVISIBLE and keep their space.
		brightnessSeekBar.setVisibility(View.GONE);
		saturationSeekBar.setVisibility(View.GONE);
		contrastSeekBar.setVisibility(View.GONE);
		
		mLightLine.setVisibility(View.INVISIBLE);
		mContrastLine.setVisibility(View.INVISIBLE);
		mSaturationLine.setVisibility(View.INVISIBLE);
		
		switch (checkedId) {
			case R.id.effect_tab_light:
				EventReporter.report(getActivity(), EVENT_CATEGORY_EDIT, "edit_effect_brightness");
				brightnessSeekBar.setVisibility(View.VISIBLE);
				mLightLine.setVisibility(View.VISIBLE);
				break;
			case R.id.effect_tab_saturation:
				EventReporter.report(getActivity(), EVENT_CATEGORY_EDIT, "edit_effect_saturation");
				saturationSeekBar.setVisibility(View.VISIBLE);
				mSaturationLine.setVisibility(View.VISIBLE);
				
				break;
			case R.id.effect_tab_contrast:
				EventReporter.report(getActivity(), EVENT_CATEGORY_EDIT, "edit_effect_contrast");
				contrastSeekBar.setVisibility(View.VISIBLE);
				mContrastLine.setVisibility(View.VISIBLE);
				
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		int newColor;
		// The bar that onCheckedChanged left visible decides which value moves. The checks go
		// brightness, saturation, then contrast, and nothing happens if none is shown.
		switch (v.getId()) {
			case R.id.effect_reduce:
				if (brightnessSeekBar.isShown()) {
					newColor = brightnessSeekBar.getProgress() - COLOR_STEP;
					// Clamps at 0: brightness 3 minus 5 gives -2, which is stored as 0.
					if (newColor < 0) {
						newColor = 0;
					}
					brightnessSeekBar.setProgress(newColor);
					// Called by hand with fromUser true so that the new value reaches the matrices
					// and the listener.
					onProgressChanged(brightnessSeekBar, newColor, true);
				} else if (saturationSeekBar.isShown()) {
					newColor = saturationSeekBar.getProgress() - COLOR_STEP;
					if (newColor <= 0) {
						newColor = 0;
					}
					saturationSeekBar.setProgress(newColor);
					onProgressChanged(saturationSeekBar, newColor, true);
				} else if (contrastSeekBar.isShown()) {
					newColor = contrastSeekBar.getProgress() - COLOR_STEP;
					if (newColor <= 0) {
						newColor = 0;
					}
					contrastSeekBar.setProgress(newColor);
					onProgressChanged(contrastSeekBar, newColor, true);
				}
				break;
			case R.id.effect_add:
				if (brightnessSeekBar.isShown()) {
					newColor = brightnessSeekBar.getProgress() + COLOR_STEP;
					// Clamps at the max: 98 plus 5 gives 103, which is stored as 100.
					if (newColor >= BRIGHT_MAX_VALUE) {
						newColor = BRIGHT_MAX_VALUE;
					}
					brightnessSeekBar.setProgress(newColor);
					onProgressChanged(brightnessSeekBar, newColor, true);
				} else if (saturationSeekBar.isShown()) {
					newColor = saturationSeekBar.getProgress() + COLOR_STEP;
					if (newColor >= SATURATION_MAX_VALUE) {
						newColor = SATURATION_MAX_VALUE;
					}
					saturationSeekBar.setProgress(newColor);
					onProgressChanged(saturationSeekBar, newColor, true);
				} else if (contrastSeekBar.isShown()) {
					newColor = contrastSeekBar.getProgress() + COLOR_STEP;
					if (newColor >= CONTRAST_MAX_VALUE) {
						newColor = CONTRAST_MAX_VALUE;
					}
					contrastSeekBar.setProgress(newColor);
					onProgressChanged(contrastSeekBar, newColor, true);
				}
				break;

			default:
				break;
		}
	}
}
