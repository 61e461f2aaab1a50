/*
 * Builds MenuFragment's font list from FontDatabase, keeping every local font and only those
 * downloads whose file still exists. It then posts MenuUpdateRunnable to the UI thread to show the
 * list.
 */
package com.nordetix.rcfont.fragment;

import android.app.Activity;
import android.view.View;

import com.nordetix.rcfont.helper.FontPathUtils;
import com.nordetix.rcfont.database.FontDatabase;
import com.nordetix.rcfont.model.FontBean2;

import java.io.File;
import java.util.ArrayList;

class MenuLoadRunnable implements Runnable{
	
	final MenuFragment outer;
	final View view;

	MenuLoadRunnable(MenuFragment menuFragment, View view) {
		this.outer = menuFragment;
		this.view = view;
	}

	@Override
	public void run() {
		ArrayList<FontBean2> localFontList = FontDatabase.getInstance(view.getContext()).getLocalFonts(true);
		ArrayList<FontBean2> downloadFontList = FontDatabase.getInstance(view.getContext()).getDownloadFonts(true);
		outer.fontList = new ArrayList<FontBean2>();
		outer.fontList.addAll(localFontList);
		for(FontBean2 fontBean : downloadFontList){
			String configPath = fontBean.getConfigPath();
			File fontFile = new File(configPath);
			if(!FontPathUtils.isFileMissing(fontFile)){
				outer.fontList.add(fontBean);
			}
			
		}
		
		// If the fragment has been detached by the time loading ends, the list stays in the field
		// but is never shown.
		Activity activity = outer.getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new MenuUpdateRunnable(this));
	}
}
