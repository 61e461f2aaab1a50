/*
 * Edits one adjust value with a 0 to 100 seek bar and, when a drag ends, loads the ImageAdjust's
 * values into a ColorAdjustFilter and passes both to the parent container. The adjust and its type
 * code come from arguments in onCreate. syncSeekBar sets the bar from the stored percent,
 * onProgressChanged writes user moves back as a fraction, and onStopTrackingTouch fills the
 * filter.
 */
package com.nordetix.fontphoto.adjust;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.nordetix.filter.ColorAdjustFilter;
import com.nordetix.filter.ConfigBuilder;
import com.nordetix.filter.FilterConfig;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ImageAdjust;
import com.nordetix.fontphoto.util.ShaderReader;
import com.nordetix.fontphoto.view.ToastAttentionSeekBar;

/**
 * The panel to adjust the value of a specified adjust type
 * 
 */
public class AdjustValueFragment extends Fragment implements
		OnSeekBarChangeListener {
	public static final FilterConfig DISPLAY_OPTIONS = new ConfigBuilder()
			.setEffect(new ShaderReader()).build();

	private ImageAdjust adjust;
	private ColorAdjustFilter imageLoader;
	private ToastAttentionSeekBar seekBar;

	/**
	 * Package-private so AdjustValueClickListener can reach it; null unless the parent fragment
	 * implements AdjustPanelListener.
	 */
	AdjustPanelListener container;

	private int adjustType;

	/**
	 * Create a AdjustValueFragment to adjust a specified adjust type
	 * 
	 * @param imageAdjust
	 *            the panel will bind to imageAdjust to allow user to adjust its
	 *            value
	 * @param adjustType
	 *            the type panel is going to adjust
	 * @return the instance of AdjustValueFragment
	 */
	public final static Fragment newInstance(ImageAdjust imageAdjust,
			int adjustType) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("image_adjust", imageAdjust);
		arguments.putInt("image_adjust_type", adjustType);
		Fragment result = new AdjustValueFragment();
		result.setArguments(arguments);
		return result;
	}

	public AdjustValueFragment() {
		imageLoader = new ColorAdjustFilter(DISPLAY_OPTIONS);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adjust = (ImageAdjust) getArguments().getSerializable("image_adjust");
		adjustType = getArguments().getInt("image_adjust_type", 0);
		// Only a parent implementing AdjustPanelListener is used; without one, finished drags are
		// not reported.
		if (getParentFragment() instanceof AdjustPanelListener) {
			container = (AdjustPanelListener) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.panel_adjust_value, container,
				false);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		seekBar = (ToastAttentionSeekBar) view
				.findViewById(R.id.adjust_item_seekbar);
		// The 0 to 100 range matches the percent scale, so progress / 100 gives the stored
		// fraction.
		seekBar.setMax(100);
		// Syncing before the change listener is attached keeps the initial position out of
		// onProgressChanged.
		syncSeekBar();
		seekBar.setAttentionEnabled(true);
		seekBar.setOnSeekBarChangeListener(this);
		view.findViewById(R.id.adjust_reset).setOnClickListener(
				new AdjustValueClickListener(this));
	}

	private void syncSeekBar() {
		int index = 0;
		// Types 0 to 3 give the bar an attention offset of -50, while sharpen and unknown types
		// give 0. For example, a brightness percent of 0.75 sets progress 75.
		int offset = 50;
		switch (adjustType) {
		case 0:
			index = (int) (adjust.getBrightnessPercent() * 100);
			break;
		case 1:
			index = (int) (adjust.getContrastPercent() * 100);
			break;
		case 2:
			index = (int) (adjust.getSaturationPercent() * 100);
			break;
		case 3:
			index = (int) (adjust.getTemperaturePercent() * 100);
			break;
		case 4:
			index = (int) (adjust.getSharpenPercent() * 100);
			offset = 0;
			break;
		default:
			offset = 0;
			break;
		}
		seekBar.setAttentionNumberOffset(-offset);
		seekBar.setProgress(index);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user moves are written back; programmatic setProgress calls leave the adjust
		// untouched. For example, progress 30 stores 0.3 for the current type.
		if (fromUser) {
			float percent = progress / 100.0f;
			switch (adjustType) {
			case 0:
				adjust.setBrightnessPercent(percent);
				break;
			case 1:
				adjust.setContrastPercent(percent);
				break;
			case 2:
				adjust.setSaturationPercent(percent);
				break;
			case 3:
				adjust.setTemperaturePercent(percent);
				break;
			case 4:
				adjust.setSharpenPercent(percent);
				break;
			case R.id.function_blur:
				adjust.setBlurPercent(percent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Runs once per drag, when the finger lifts, so the filter is refilled and the container
		// notified once, not on every step. Every value is copied, not only the current type.
		imageLoader.setShadows(adjust.getBlur());
		imageLoader.setBrightness(adjust.getBrightness());
		imageLoader.setContrast(adjust.getContrast());
		imageLoader.setSaturation(adjust.getSaturation());
		imageLoader.setTint(adjust.getSharpen());
		imageLoader.setExposure(adjust.getTemperature());
		if (container != null) {
			container.onAdjustChanged(adjust, imageLoader);
		}
	}
}
