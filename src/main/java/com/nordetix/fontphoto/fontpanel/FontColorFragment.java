/*
 * Color panel. A horizontal list backed by ColorArrayAdapter shows the colors, and picking one or
 * pressing close is reported to the parent fragment through FontColorCallback. The callback is
 * taken from the parent in onCreate, before the view exists, so this panel is meant to be added as
 * a child of a FontColorCallback implementer such as FontContainerFragment.
 */
package com.nordetix.fontphoto.fontpanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;
import com.nordetix.fontphoto.adapter.ColorArrayAdapter;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

public class FontColorFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private HListView listView;
	private FontColorCallback colorCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getParentFragment() instanceof FontColorCallback){
			colorCallback = (FontColorCallback) getParentFragment();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_font_tool_color, container, false);
		initViews(root);
		return root;
	}

	private void initViews(View root) {
		listView = (HListView) root.findViewById(R.id.list);
		ColorArrayAdapter adapter = new ColorArrayAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		root.findViewById(R.id.btnCloseColor).setOnClickListener(this);//点击面板中的close时
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("FontToolColorFragment", position + "");
		// The adapter's items are boxed ints, so the cast yields the color value itself, which is
		// passed on unchanged.
		int color = (Integer) parent.getItemAtPosition(position);
		colorCallback.selectColor(color);//选中颜色时
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCloseColor:
			// The parent responds by swapping this panel back for the tab bar.
			colorCallback.closeColorPanel();
			break;

		default:
			break;
		}
		
	}

}
