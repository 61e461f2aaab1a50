/*
 * Shows the main menu: a list of available fonts plus photo and camera buttons that report to a
 * MenuListener host. The adapter is made in onCreate so that the list can be bound at once.
 * MenuLoadRunnable then reads the fonts through TaskExecutor, and MenuUpdateRunnable appends them
 * on the UI thread. The two package-private fields are the state those runnables share with this
 * fragment.
 */
package com.nordetix.rcfont.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nordetix.rcfont.R;
import com.nordetix.rcfont.adapter.FontTextAdapter;
import com.nordetix.rcfont.helper.DisplayUtils;
import com.nordetix.rcfont.helper.TaskExecutor;
import com.nordetix.rcfont.model.FontBean2;

import java.util.ArrayList;

public class MenuFragment extends Fragment implements OnClickListener {
	ArrayList<FontBean2> fontList;
	FontTextAdapter adapter;

	private ListView listView;
	private MenuListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MenuListener) {
			listener = (MenuListener) activity;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FontTextAdapter(getActivity(), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.activity_edit_menu, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// The load is queued before the list is bound; its results go to the shared adapter, which
		// already exists from onCreate.
		TaskExecutor.getInstance().execute(new MenuLoadRunnable(this, view));
		listView = (ListView) view.findViewById(R.id.lv_rc_text);
		listView.setAdapter(adapter);

		View llPhoto = view.findViewById(R.id.ll_photo);  
		llPhoto.setOnClickListener(this);

		View llCamera = view.findViewById(R.id.ll_camera);
		llCamera.setOnClickListener(this);

		LinearLayout menuContent = (LinearLayout) view.findViewById(R.id.ll_menu);
		int statusBarHeight = DisplayUtils.getStatusBarHeight(view.getContext());
		int width = DisplayUtils.getScreenWidth(view.getContext());
		// For example, a 1920 screen height with a 75 status bar, a 168 action bar and 1080 width
		// gives 597.
		int height = DisplayUtils.getScreenHeight(view.getContext()) - statusBarHeight - width
				- DisplayUtils.getActionBarHeight(view.getContext());
		LayoutParams params = menuContent.getLayoutParams();
		params.width = DisplayUtils.getScreenWidth(view.getContext());
		params.height = height;
		menuContent.setLayoutParams(params);

		LinearLayout menubar = (LinearLayout) view.findViewById(R.id.ll_menubar);
		LayoutParams menuParams = menubar.getLayoutParams();
		
		// Sets the menu bar height by screen density. Below 160 dpi it is 25 dp, and from 160 to
		// 240 dpi it is 35 dp; above 240 dpi the layout's own height is kept. For example, 240 dpi
		// falls in the second range.
		if (DisplayUtils.getDensityDpi((Context) getActivity()) < 160) {
			menuParams.height = DisplayUtils.dpToPx(getActivity(), 25.0F);
		} else if(DisplayUtils.getDensityDpi((Context) getActivity()) <= 240) {
			menuParams.height = DisplayUtils.dpToPx(getActivity(), 35.0F);
		}
		menubar.setLayoutParams(menuParams);
		
		// Passes null when the host does not implement MenuListener.
		adapter.setPageFragment(listener);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_photo) {
			if (listener != null) {
				listener.onPhotoClick();
			}
		} else if (v.getId() == R.id.ll_camera) {
			if (listener != null) {
				listener.onCameraClick();
			}
		}
	}
}
