/*
 * Shows the sticker images of one type in a horizontal list, with an opacity bar, a reset button
 * and an action button. The asset paths, opacity and selection come from arguments. The type code
 * is cut from the first path to pick a background colour and a per-type reporter. Item taps,
 * opacity moves and reset go to the parent as a StickerTypeListener, and the action button asks
 * it, as a StickerBackListener, to open the opacity panel.
 */
package com.nordetix.fontphoto.sticker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.nordetix.events.Sticker1Reporter;
import com.nordetix.events.Sticker2Reporter;
import com.nordetix.events.Sticker3Reporter;
import com.nordetix.events.Sticker4Reporter;
import com.nordetix.events.Sticker5Reporter;
import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.ImagePathAdapter;
import com.nordetix.fontphoto.util.DeviceUtil;
import com.nordetix.fontphoto.view.ToastAttentionSeekBar;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.AdapterView.OnItemClickListener;
import it.sephiroth.android.library.widget.HListView;

import java.util.Arrays;

/**
 * The list of the stickers by giving its name list
 * 
 */
public class StickerListFragment extends Fragment implements OnClickListener,
		OnSeekBarChangeListener, OnItemClickListener {
	private HListView listView;

	private int opacity = 0;
	private String[] stickerNames;
	private String selectedSticker = "";
	/**
	 * Used for the reset button when there is no live activity to read the type's colour resource.
	 */
	private int backgroundColor = Color.parseColor("#4D435258");

	private StickerTypeListener typeListener;
	private StickerBackListener backListener;

	private ImageView actionButton;
	/**
	 * Two-character type code such as 02, taken from the first sticker path.
	 */
	private String typeName;
	private LinearLayout layout;
	private ToastAttentionSeekBar seekBar;

	/**
	 * Create the list of stickers
	 * 
	 * @param stickerNames
	 *            the path to stickers
	 * @param opacity
	 *            the opacity to show
	 * @param selectedSticker
	 *            the selected sticker, empty if none is selected
	 * @return the instance of StickerListFragment
	 */
	public static Fragment newInstance(String[] stickerNames, int opacity,
			String selectedSticker) {
		// The paths are stored as a serializable array; onCreate needs at least one entry.
		Fragment sticker_opacity = new StickerListFragment();
		Bundle args = new Bundle();
		args.putSerializable("param_key_stickers", stickerNames);
		args.putInt("param_key_sticker_opacity", opacity);
		args.putString("param_key_selected_sticker_index", selectedSticker);
		sticker_opacity.setArguments(args);
		return sticker_opacity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stickerNames = (String[]) getArguments().getSerializable("param_key_stickers");
		// Relies on the prefix added by StickerContainerFragment.listStickers. Because
		// sticker_type/ is 13 characters long, sticker_type/02/a.png gives characters 13 to 14,
		// the code 02.
		typeName = stickerNames[0].substring("sticker_type/".length(),"sticker_type/".length()+2);
		String stickerColorIdName = "sticker_type_" + typeName + "_color";
		// Builds a colour resource name per type, such as sticker_type_02_color, and asks
		// DeviceUtil for its id in this package.
		int resourceId = DeviceUtil.getResourceId(getActivity().getPackageName(), "color",
				stickerColorIdName);
		if (isActivityAlive()) {
			backgroundColor = getResources().getColor(resourceId);
		}
		opacity = getArguments().getInt("param_key_sticker_opacity");
		selectedSticker = getArguments().getString(
				"param_key_selected_sticker_index", "");
		if (getParentFragment() instanceof StickerTypeListener) {
			typeListener = (StickerTypeListener) getParentFragment();
		}
		if (getParentFragment() instanceof StickerBackListener) {
			backListener = (StickerBackListener) getParentFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.panel_sticker, container, false);
		bindViews(view);
		return view;
	}

	@SuppressWarnings("ResourceType")
	private void bindViews(View view) {
		layout = (LinearLayout) view.findViewById(R.id.ll_line_dis_layout);
		seekBar = (ToastAttentionSeekBar) view
				.findViewById(R.id.line_dis_seekbar);
		seekBar.setMax(10);
		seekBar.setAttentionEnabled(true);
		// Bar steps 0 to 10 stand for opacity 0 to 255, so opacity 102 gives step 4. The value is
		// set before the listener is attached, so it is not reported back.
		seekBar.setProgress((int) (opacity / 255f * 10f));
		seekBar.setOnSeekBarChangeListener(this);
		actionButton = (ImageView) view.findViewById(R.id.font_item_action);
		actionButton.setOnClickListener(this);
		// The action button works only once a sticker is selected; onItemClick enables it.
		if("".equals(selectedSticker)){
			actionButton.setEnabled(false);
		}else{
			actionButton.setEnabled(true);
		}
		ImageView clearButton = (ImageView) view.findViewById(R.id.font_reset);
		clearButton.setBackgroundColor(backgroundColor);
		clearButton.setOnClickListener(this);

		listView = (HListView) view.findViewById(R.id.hlistview_padding_color);
		setupStickerList();
	}

	private void setupStickerList() {
		ImagePathAdapter adapter = new ImagePathAdapter(getActivity(),
				Arrays.asList(stickerNames));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Reports every change, whether from the user or not, scaled to 0 to 255; step 4 gives
		// 102.
		typeListener.onOpacityChanged((int) (progress / 10f * 255));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@SuppressWarnings("ResourceType")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.font_item_action:
			if (isActivityAlive()) {
				// The container responds by opening the opacity panel.
				backListener.onBackRequested();
			}
			break;
		case R.id.font_reset:
			if (isActivityAlive()) {
				// Clears and hides the layout row before the parent is told to show the type
				// picker. The parent call happens even without a live activity.
				layout.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				layout.setVisibility(View.INVISIBLE);
			}
			typeListener.onClearRequested();
			break;
		default:
			break;
		}
	}

	private boolean isActivityAlive() {
		final Activity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		actionButton.setEnabled(true);
		// Logs the pick with this type's reporter using a 1-based position, so the first item is
		// logged as 1.
		if("01".equals(typeName)){
			Sticker1Reporter.sticker(getActivity(),position+1);
		}else if("02".equals(typeName)){
			Sticker2Reporter.sticker(getActivity(),position+1);
		}else if("03".equals(typeName)){
			Sticker3Reporter.sticker(getActivity(),position+1);
		}else if("04".equals(typeName)){
			Sticker4Reporter.sticker(getActivity(),position+1);
		}else if("05".equals(typeName)){
			Sticker5Reporter.sticker(getActivity(),position+1);
		}
		
		// Sends the full asset path, as stored in the arguments, to the parent.
		typeListener.onStickerSelected(stickerNames[position]);
	}
}
