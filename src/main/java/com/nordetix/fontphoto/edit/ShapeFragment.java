/*
 * Panel for picking a shape overlay, its color and its opacity. onCreate reads the last shape
 * index and alpha, and onCreateView inflates the views and sets the opacity bar. onActivityCreated
 * fills the shape and color lists and wires ShapeItemClickListener and ShapeColorClickListener,
 * which write selection state and the addon container back into this fragment. At start, index 0
 * means no shape, so the color button and opacity bar are disabled and the container is hidden.
 * Choices go to the host activity when it implements ShapeListener.
 */
package com.nordetix.fontphoto.edit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.nordetix.events.EventReporter;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.config.IntConstants;
import com.nordetix.fontphoto.constant.Constant;
import com.nordetix.fontphoto.adapter.ColorArrayAdapter;
import com.nordetix.fontphoto.adapter.ImagePathAdapter;
import com.nordetix.fontphoto.view.ToastAttentionSeekBar;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class ShapeFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private HListView shapeList;
	private HListView colorList;
	private ToastAttentionSeekBar opacityBar;
	/**
	 * Alpha on the 0..255 scale; the bar shows it in tenths.
	 */
	private int shapeAlpha = 0;

	private List<String> shapeNames;
	LinearLayout container;
	String selectedShape;

	ShapeListener listener;
	/**
	 * -1 until a color is tapped; written by ShapeColorClickListener.
	 */
	int selectedColorIndex = -1;
	/**
	 * List position; 0 is the no-shape entry.
	 */
	int selectedShapeIndex = 0;

	private View colorPanel;
	private View shapePanel;
	private View colorButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.selectedShapeIndex = getArguments().getInt("param_key_last_selected_shape", 0);
		this.shapeAlpha = getArguments().getInt("param_key_last_selected_shape_alpha", Constant.DEFAULT_SHAPE_ALPHA);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.fragment_shape, container, false);
		opacityBar = (ToastAttentionSeekBar) content.findViewById(R.id.opacity_bar);
		opacityBar.setMax(10);
		opacityBar.setAttentionEnabled(true);
		// Truncates to tenths: alpha 255 gives 10, and alpha 128 gives 5.02, which becomes 5.
		opacityBar.setProgress((int) (shapeAlpha / 255f * 10));

		colorPanel = content.findViewById(R.id.color_panel);
		shapePanel = content.findViewById(R.id.shape_panel);

		content.findViewById(R.id.shape_list_btn).setOnClickListener(this);

		colorButton = content.findViewById(R.id.choose_color);
		colorButton.setOnClickListener(this);

		shapeList = (HListView) content.findViewById(R.id.shapes_list);
		colorList = (HListView) content.findViewById(R.id.color_list);
		this.container = (LinearLayout) content.findViewById(R.id.shape_addon_container);

		// For the no-shape entry the addon container starts hidden with a transparent background.
		if (getActivity() != null && this.selectedShapeIndex == 0) {
			this.container.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			this.container.setVisibility(View.INVISIBLE);
		}

		return content;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ShapeListener) {
			listener = (ShapeListener) activity;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		shapeNames = new ArrayList<String>();
		populateShapeNames();
		ImagePathAdapter adapter = new ImagePathAdapter(getActivity(), shapeNames);
		shapeList.setAdapter(adapter);
		shapeList.setOnItemClickListener(new ShapeItemClickListener(this));
		shapeList.setItemChecked(selectedShapeIndex, true);

		ColorArrayAdapter carrAdapter = new ColorArrayAdapter(getActivity());
		colorList.setAdapter(carrAdapter);
		colorList.setOnItemClickListener(new ShapeColorClickListener(this));

		// The listener is attached after the setProgress in onCreateView, so the initial value is
		// not sent to the host.
		opacityBar.setOnSeekBarChangeListener(this);
		// Both controls start disabled, then setOpacityEnabled turns them on only for a real
		// shape.
		opacityBar.setEnabled(false);
		colorButton.setEnabled(false);
		if (getArguments() != null) {
			shapeList.setSelection(selectedShapeIndex);
			shapeList.setItemChecked(selectedShapeIndex, true);
			if (selectedShapeIndex == 0) {
				setOpacityEnabled(false);
			} else {
				setOpacityEnabled(true);
			}
		} else {
			setOpacityEnabled(false);
		}

	}

	private void populateShapeNames() {
		// The bound is inclusive, giving primarySizes[0]+1 paths; for example, i=7 gives
		// "shape/0/07_120.png" and i=12 gives "shape/0/12_120.png".
		for (int i = 0; i <= IntConstants.primarySizes[0]; i++) {
			String fix = i < 10 ? ("0" + i) : ("" + i);
			String n = "shape/%p/%i_120.png".replace("%p", "" + 0).replace("%i", fix);
			shapeNames.add(n);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (listener != null) {
			// Maps 0..10 back to 0..255 with truncation: 5 gives 127 and 10 gives 255.
			listener.onOpacityChanged((int) (progress / 10f * 255));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		EventReporter.reportEvent(getActivity(), "edit", "edit_shape_opacity");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.shape_list_btn:
			showShapeList();
			break;
		case R.id.choose_color:
			EventReporter.reportEvent(getActivity(), "edit", "edit_shape_color");
			colorPanel.setVisibility(View.VISIBLE);
			shapePanel.setVisibility(View.GONE);
			break;

		}
	}

	/**
	 * Public and null-guarded because it can be called before onCreateView has set the panels.
	 */
	public void showShapeList() {
		if (colorPanel != null && shapePanel != null) {
			this.colorPanel.setVisibility(View.GONE);
			this.shapePanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume switches back to the shape list, even if the color panel was open.
		showShapeList();
	}

	public void setOpacityEnabled(boolean enabled) {
		colorButton.setEnabled(enabled);
		opacityBar.setEnabled(enabled);
	}

	public int getSelectedShapeIndex() {
		return selectedShapeIndex;
	}

	public int getSelectedColorIndex() {
		return selectedColorIndex;
	}

	@Override
	public void onDestroyView() {
		// getResources needs an attached activity, so the container is hidden only while one is
		// present.
		if (getActivity() != null) {
			this.container.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			this.container.setVisibility(View.INVISIBLE);
		}
		super.onDestroyView();
	}
}
