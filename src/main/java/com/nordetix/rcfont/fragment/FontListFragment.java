/*
 * Shows a grid of the fonts a user can switch to, plus a button that opens the font download
 * screen. On view creation it reads local and downloaded fonts from FontDatabase on the calling
 * thread. It keeps every local font and only those downloads whose file still exists, then hands
 * the list to a FontTextAdapter. Taps on cells go through FontItemClickListener to the host's
 * FontSelectListener.
 */
package com.nordetix.rcfont.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.activity.FontDownLoadActivity;
import com.nordetix.rcfont.adapter.FontTextAdapter;
import com.nordetix.rcfont.database.FontDatabase;
import com.nordetix.rcfont.helper.FontEditLog;
import com.nordetix.rcfont.helper.FontPathUtils;
import com.nordetix.rcfont.model.FontBean2;

import java.io.File;
import java.util.ArrayList;

public class FontListFragment extends Fragment implements OnClickListener {
	/**
	 * Package-private so that FontItemClickListener can read it; null when the host activity does
	 * not implement FontSelectListener.
	 */
	FontSelectListener listener;
	private TextView localFontsButton;
	private GridView gridView;

	private FontTextAdapter fontAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof FontSelectListener) {
			listener = (FontSelectListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.switch_font_list, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		localFontsButton = (TextView) view.findViewById(R.id.tv_local_fonts);
		localFontsButton.setOnClickListener(this);

		ArrayList<FontBean2> localFontList = FontDatabase.getInstance(view.getContext()).getLocalFonts(true);
		ArrayList<FontBean2> downloadFontList = FontDatabase.getInstance(view.getContext()).getDownloadFonts(true);

		// Local fonts come first, then the surviving downloads, each in the order the database
		// returns them.
		ArrayList<FontBean2> fontList = new ArrayList<FontBean2>();
		fontList.addAll(localFontList);

		// 将不存在的字体排除
		for (FontBean2 fontBean : downloadFontList) {
			String configPath = fontBean.getConfigPath();
			File fontFile = new File(configPath);
			if (!FontPathUtils.isFileMissing(fontFile)) {
				fontList.add(fontBean);
			}

		}

		gridView = (GridView) view.findViewById(R.id.lv_switch_font);
		fontAdapter = new FontTextAdapter(view.getContext(), false);
		gridView.setAdapter(fontAdapter);
		// The list is appended and the grid refreshed right away, since the data was loaded
		// synchronously above.
		fontAdapter.appendItems(fontList);
		fontAdapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new FontItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_local_fonts) {// 下载字体
			FontEditLog.logDownload(getActivity());
			startActivity(new Intent(getActivity(), FontDownLoadActivity.class));
		}
	}
}
