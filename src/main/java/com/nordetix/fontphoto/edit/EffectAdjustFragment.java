/*
 * Adjusts the brightness, saturation and contrast of an image through three 0..100 seek bars, each
 * turned into its own ColorMatrix. A user change on a bar rebuilds that bar's matrix and
 * multiplies all three into combinedMatrix. It then hands that matrix, plus the raw progress, to
 * the host activity when the activity implements AdjustListener. A radio group picks which single
 * bar and panel is shown, and the left and right buttons step the shown bar by 5. onCreateView
 * must run before onActivityCreated, because the latter sets bars and matrices created in
 * initViews.
 */
package com.nordetix.fontphoto.edit;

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

public class EffectAdjustFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener {
	private SeekBar saturationBar = null;
	private SeekBar brightnessBar = null;
	private SeekBar contrastBar = null;

	/**
	 * Each is created once in initViews, then reset and refilled in place; combinedMatrix holds
	 * their product.
	 */
	private ColorMatrix brightnessMatrix, saturationMatrix, contrastMatrix, combinedMatrix;

	/**
	 * Null when the host activity does not implement AdjustListener; every call site checks for
	 * that.
	 */
	private AdjustListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof AdjustListener) {
			listener = (AdjustListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();

		// Missing keys default to 50, the centre of each 0..100 bar.
		int defaultBrightness = args.getInt("brightness", 50);
		int defaultSaturation = args.getInt("saturation", 50);
		int defaultContrast = args.getInt("contrast", 50);
		// These setProgress calls reach onProgressChanged with fromUser false and are ignored, so
		// the apply calls below build the matrices directly. applyColorMatrix is not called here,
		// so the listener gets nothing until the first change.
		brightnessBar.setProgress(defaultBrightness);
		saturationBar.setProgress(defaultSaturation);
		contrastBar.setProgress(defaultContrast);

		applySaturation(defaultSaturation);
		applyBrightness(defaultBrightness);
		applyContrast(defaultContrast);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.edit_fragment_adjust, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		saturationBar = (SeekBar) view.findViewById(R.id.bar_saturation);
		brightnessBar = (SeekBar) view.findViewById(R.id.bar_brightness);
		contrastBar = (SeekBar) view.findViewById(R.id.bar_contrast);

		saturationBar.setOnSeekBarChangeListener(this);
		brightnessBar.setOnSeekBarChangeListener(this);
		contrastBar.setOnSeekBarChangeListener(this);

		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.adjust_types);
		radioGroup.setOnCheckedChangeListener(this);
		RadioButton brightRadio = (RadioButton) view.findViewById(R.id.rdo_type_brightness);

		view.findViewById(R.id.btn_left).setOnClickListener(this);
		view.findViewById(R.id.btn_right).setOnClickListener(this);

		brightnessPanel = view.findViewById(R.id.brightess_panel);
		contrastPanel = view.findViewById(R.id.contrast_panel);
		saturationPanel = view.findViewById(R.id.saturation_panel);

		// seek bar tags: 0 saturation, 1 brightness, 2 contrast
		brightRadio.setChecked(true);
		// All three bars span 0..100 and sit at 50 until onActivityCreated applies the arguments.
		saturationBar.setMax(100);
		saturationBar.setProgress(50);
		saturationBar.setTag(0);

		brightnessBar.setMax(100);
		brightnessBar.setProgress(50);
		brightnessBar.setTag(1);

		contrastBar.setMax(100);
		contrastBar.setProgress(50);
		contrastBar.setTag(2);

		brightnessMatrix = new ColorMatrix();
		contrastMatrix = new ColorMatrix();
		saturationMatrix = new ColorMatrix();
		combinedMatrix = new ColorMatrix();
	}

	public void applySaturation(int saturation) {
		saturationMatrix.reset();

		// The 100.00 literal forces floating division: progress 0 gives 0.5, 50 gives 1.0 (no
		// change for setSaturation) and 100 gives 1.5.
		float sat = (float) ((saturation + 50) / 100.00);

		saturationMatrix.setSaturation(sat);
	}

	public void applyContrast(int contrast) {
		contrastMatrix.reset();
		// Scales R, G and B by (contrast+84)/128 with no offset and leaves alpha alone: 0 gives
		// about 0.66, 50 about 1.05 and 100 about 1.44.
		float scale = (float) ((contrast + 84) / 128.00);
		contrastMatrix.set(new float[] { scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, 1, 0, });
	}

	public void applyBrightness(int brightness) {
		brightnessMatrix.reset();

		// Offset added to R, G and B through the fifth column of the 4x5 row-major matrix: 0 gives
		// -60, 50 gives -10 and 100 gives +40 on the 0..255 channel scale.
		int brightnessValue = brightness - 60;

		float[] mat = new float[] { 1, 0, 0, 0, brightnessValue, 0, 1, 0, 0, brightnessValue, 0, 0, 1, 0, brightnessValue, 0, 0, 0, 1, 0, };

		brightnessMatrix.set(mat);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// setProgress calls come with fromUser false and stop here; onClick passes its ±5 steps on
		// itself as user changes.
		if (!fromUser)
			return;

		int type = (Integer) seekBar.getTag();

		// Each case rebuilds one matrix, recombines all three, then reports the raw progress; a
		// tag other than 0, 1 or 2 does nothing.
		switch (type) {

		case 0:
			applySaturation(progress);
			applyColorMatrix(type);

			if (listener != null) {
				listener.onSaturationChanged(progress);
			}

			break;

		case 1:
			applyBrightness(progress);
			applyColorMatrix(type);

			if (listener != null) {
				listener.onBrightnessChanged(progress);
			}

			break;

		case 2:
			applyContrast(progress);
			applyColorMatrix(type);

			if (listener != null) {
				listener.onContrastChanged(progress);
			}

			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// nothing to do
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int type = (Integer) seekBar.getTag();
		switch (type) {
		default:
			break;
		}

	}

	private void applyColorMatrix(int type) {
		// reset gives the identity, and each postConcat multiplies the next matrix on the left, so
		// a colour is transformed by contrast first, then saturation, then brightness.
		combinedMatrix.reset();
		combinedMatrix.postConcat(contrastMatrix);
		combinedMatrix.postConcat(saturationMatrix);
		combinedMatrix.postConcat(brightnessMatrix);

		// The same combinedMatrix object is passed on every change and is overwritten by the next
		// one.
		if (listener != null) {
			listener.onColorMatrixChanged(combinedMatrix);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * When deselected, panels are made INVISIBLE rather than GONE, so they keep their layout space
	 * while the bars collapse.
	 */
	private View brightnessPanel;
	private View contrastPanel;
	private View saturationPanel;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Hiding every bar first leaves exactly one bar shown for a known id, which the isShown
		// checks in onClick rely on.
		brightnessBar.setVisibility(View.GONE);
		saturationBar.setVisibility(View.GONE);
		contrastBar.setVisibility(View.GONE);

		brightnessPanel.setVisibility(View.INVISIBLE);
		contrastPanel.setVisibility(View.INVISIBLE);
		saturationPanel.setVisibility(View.INVISIBLE);

		switch (checkedId) {
		case R.id.rdo_type_brightness:
			EventReporter.reportEvent(getActivity(), "edit", "edit_effect_brightness");
			brightnessBar.setVisibility(View.VISIBLE);
			brightnessPanel.setVisibility(View.VISIBLE);
			break;
		case R.id.rdo_type_saturation:
			EventReporter.reportEvent(getActivity(), "edit", "edit_effect_saturation");
			saturationBar.setVisibility(View.VISIBLE);
			saturationPanel.setVisibility(View.VISIBLE);
			break;
		case R.id.rdo_type_contrast:
			EventReporter.reportEvent(getActivity(), "edit", "edit_effect_contrast");
			contrastBar.setVisibility(View.VISIBLE);
			contrastPanel.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int progress;
		switch (id) {
		case R.id.btn_left:
			// Only the first bar found shown is stepped; for example, brightness at 3 steps to -2
			// and is clamped to 0.
			if (brightnessBar.isShown()) {
				progress = brightnessBar.getProgress();
				progress -= 5;
				if (progress < 0) {
					progress = 0;
				}
				brightnessBar.setProgress(progress);
			} else if (saturationBar.isShown()) {
				progress = saturationBar.getProgress();
				progress -= 5;
				if (progress > 0) {
					saturationBar.setProgress(progress);
				} else {
					saturationBar.setProgress(0);
				}
			} else if (contrastBar.isShown()) {
				progress = contrastBar.getProgress();
				progress -= 5;
				if (progress > 0) {
					contrastBar.setProgress(progress);
				} else {
					contrastBar.setProgress(0);
				}
			}
			break;

		case R.id.btn_right:
			// At 97 the step gives 102, which is clamped to 100.
			if (brightnessBar.isShown()) {
				progress = brightnessBar.getProgress();
				progress += 5;
				if (progress < 100) {
					brightnessBar.setProgress(progress);
				} else {
					brightnessBar.setProgress(100);
				}
			} else if (saturationBar.isShown()) {
				progress = saturationBar.getProgress();
				progress += 5;
				if (progress < 100) {
					saturationBar.setProgress(progress);
				} else {
					saturationBar.setProgress(100);
				}
			} else if (contrastBar.isShown()) {
				progress = contrastBar.getProgress();
				progress += 5;
				if (progress < 100) {
					contrastBar.setProgress(progress);
				} else {
					contrastBar.setProgress(100);
				}

			}
			break;
		}
		// The same isShown order finds the bar just stepped; a click at a limit still dispatches
		// the unchanged value, and when no bar is shown no callback is sent.
		SeekBar shown = brightnessBar.isShown() ? brightnessBar : saturationBar.isShown() ? saturationBar
				: contrastBar.isShown() ? contrastBar : null;
		if (shown != null) {
			onProgressChanged(shown, shown.getProgress(), true);
		}
	}
}
