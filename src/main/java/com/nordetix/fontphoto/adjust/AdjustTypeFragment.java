/*
 * Shows the adjust types as radio buttons and, when one is checked, reports a type code to the
 * parent fragment, which opens the matching value panel. The codes match the switches in
 * AdjustValueFragment: 0 brightness, 1 contrast, 2 saturation, 3 temperature, 4 sharpen.
 */
package com.nordetix.fontphoto.adjust;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.nordetix.events.EffectReporter;
import com.nordetix.filter.ColorAdjustFilter;
import com.nordetix.filter.ConfigBuilder;
import com.nordetix.filter.FilterConfig;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.bean.ImageAdjust;
import com.nordetix.fontphoto.util.ShaderReader;

/**
 * Adjust Type Panel.
 * 
 */
public class AdjustTypeFragment extends Fragment implements
		OnCheckedChangeListener {

	public static final FilterConfig DISPLAY_OPTIONS = new ConfigBuilder()
			.setEffect(new ShaderReader()).build();

	private ColorAdjustFilter imageLoader;
	private AdjustTypeListener listener;
	private ImageAdjust imageAdjust;

	public AdjustTypeFragment() {
		imageLoader = new ColorAdjustFilter(DISPLAY_OPTIONS);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageAdjust = (ImageAdjust) getArguments().getSerializable(
				"image_adjust");
		// Only a parent fragment implementing AdjustTypeListener receives type changes; the lookup
		// happens once, at creation.
		if (getParentFragment() instanceof AdjustTypeListener) {
			listener = (AdjustTypeListener) getParentFragment();
		}
	}

	/**
	 * Hands the adjust to the fragment through its arguments, so onCreate can read it back.
	 */
	public final static Fragment newInstance(ImageAdjust imageAdjust) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("image_adjust", imageAdjust);
		Fragment result = new AdjustTypeFragment();
		result.setArguments(arguments);
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.panel_adjust_type, container,
				false);
		bindViews(view);
		return view;
	}

	@SuppressWarnings("ResourceType")
	private void bindViews(View view) {
		RadioGroup radios = (RadioGroup) view
				.findViewById(R.id.adjust_type_list);
		radios.setOnCheckedChangeListener(this);
	}

	@SuppressWarnings("ResourceType")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stays 0 for an unknown radio id, so such a change opens the brightness panel.
		int type = 0;
		// Each known id logs the chosen effect through EffectReporter before its code is set.
		switch (checkedId) {
		case R.id.function_brightness:
			EffectReporter.brightness(getActivity());
			type = 0;
			break;
		case R.id.function_saturation:
			EffectReporter.saturation(getActivity());
			type = 2;
			break;
		case R.id.function_contract:
			EffectReporter.contrast(getActivity());
			type = 1;
			break;
		case R.id.function_temperature:
			EffectReporter.color(getActivity());
			type = 3;
			break;
		case R.id.function_sharpen:
			EffectReporter.sharpness(getActivity());
			type = 4;
			break;
		default:
			break;
		}
		listener.onTypeChanged(type);
	}
}
